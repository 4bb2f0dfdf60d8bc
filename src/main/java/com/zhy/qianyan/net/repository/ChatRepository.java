/*
 * Wraps every chat, group, club, gift, red-packet, emoticon, dice and payment request in one
 * callback-style method that the rest of the app calls. Each method builds its input in one of
 * three ways: a URL path string, query arguments, or a JSON object serialized into a UTF-8
 * `application/json` request body. It then hands the resulting call from the shared `ChatApi`
 * proxy to `RepositoryUtils.extractDataAsynchronous`, together with the expected result type, so
 * the response reaches the caller only through the callback. Callers obtain the single instance
 * through `getInstance()` and need no setup or call order beyond that. When building a JSON body
 * throws `JSONException`, the method reports `onFailure(null)` instead of sending anything.
 */
package com.zhy.qianyan.net.repository;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zhy.qianyan.bean.AlipayAuthBean;
import com.zhy.qianyan.bean.AlipayRedPacketCreateOrderResultBean;
import com.zhy.qianyan.bean.AlipayRedPacketOpenResultBean;
import com.zhy.qianyan.bean.AlipayRedPacketParamBean;
import com.zhy.qianyan.bean.AlipayRedPacketReceiveListBean;
import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.bean.GiftBean;
import com.zhy.qianyan.bean.GiftBeans;
import com.zhy.qianyan.bean.GiftRedBeans;
import com.zhy.qianyan.bean.GoodData;
import com.zhy.qianyan.bean.UserBean;
import com.zhy.qianyan.bean.UserBeans;
import com.zhy.qianyan.bean.VipRedPacketList;
import com.zhy.qianyan.bean.VipRedPacketResult;
import com.zhy.qianyan.chatroom.bean.ChatAdvertData;
import com.zhy.qianyan.chatroom.bean.ChatRanksData;
import com.zhy.qianyan.chatroom.bean.ChatRoomAddOrExitResultBean;
import com.zhy.qianyan.chatroom.bean.ChatRoomInfoData;
import com.zhy.qianyan.chatroom.bean.ChatRoomMemberBean;
import com.zhy.qianyan.chatroom.bean.ClubChatDetailBean;
import com.zhy.qianyan.chatroom.bean.ClubMemberBean;
import com.zhy.qianyan.chatroom.bean.ClubTitleBean;
import com.zhy.qianyan.chatroom.bean.CreateGroupResponseBean;
import com.zhy.qianyan.chatroom.bean.GroupDetailBean;
import com.zhy.qianyan.chatroom.bean.GroupNewMessageBean;
import com.zhy.qianyan.chatroom.bean.GuessYouLikeBean;
import com.zhy.qianyan.chatroom.bean.RedDotBean;
import com.zhy.qianyan.chatroom.util.ChatUtil;
import com.zhy.qianyan.im.bean.ClubGiftData;
import com.zhy.qianyan.im.bean.CreateGiftRedPacketResponseBean;
import com.zhy.qianyan.im.bean.DiceData;
import com.zhy.qianyan.im.bean.DiceRulesData;
import com.zhy.qianyan.im.bean.EmoticonData;
import com.zhy.qianyan.im.bean.GiftRedPacketStatusResponseBean;
import com.zhy.qianyan.im.bean.RandomWarmUpEmoticon;
import com.zhy.qianyan.im.bean.SendClubGiftResult;
import com.zhy.qianyan.im.bean.TopicPkData;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.RepositoryUtils;
import com.zhy.qianyan.net.api.ChatApi;
import com.zhy.qianyan.net.http.RetrofitClient;
import com.zhy.qianyan.pay.VipRedOrderBean;
import com.zhy.qianyan.pay.candy.bean.CandyOrderResult;
import com.zhy.qianyan.pay.candy.bean.CandyPriceData;
import com.zhy.qianyan.pay.coin.bean.CoinOrder;
import com.zhy.qianyan.pay.coin.bean.CoinOrderCommitResult;
import com.zhy.qianyan.pay.coin.bean.CoinPriceData;
import com.zhy.qianyan.utils.LogUtil;
import com.zhy.qianyan.utils.StringUtils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless apart from the API proxy created once in the constructor. Methods never keep request
 * data between calls, so the same instance can serve any number of independent requests.
 */
public class ChatRepository {
    /**
     * Lazily created singleton. It stays null until the first `getInstance()` call and is never
     * reset afterwards.
     */
    private static ChatRepository mInstance;
    /**
     * Monitor held while the singleton is constructed inside `getInstance()`.
     */
    private static final Object LOCK = new Object();
    /**
     * Retrofit-generated proxy for `ChatApi`. Every public method goes through it, so it must be
     * ready before any request method runs.
     */
    private ChatApi mApi;

    /**
     * Private so that instances only come from `getInstance()`. It asks the shared
     * `RetrofitClient` to create the `ChatApi` implementation once for the lifetime of this
     * object.
     */
    private ChatRepository() {
        mApi = RetrofitClient.Companion.getInstance().createApi(ChatApi.class);
    }

    /**
     * Because the method itself is `synchronized` on the class, two threads calling it for the
     * first time cannot both see null and build two repositories. Each later call returns the same
     * object.
     */
    public static synchronized ChatRepository getInstance() {
        if (mInstance == null) {
            synchronized (LOCK) {
                mInstance = new ChatRepository();
            }
        }
        return mInstance;
    }

    /**
     * Paged request for followed users; `p` and `pageSize` are forwarded unchanged and the result
     * is parsed as `UserBeans` via a `TypeToken`.
     */
    public void getMyFollowUser(int p, int pageSize, OnRepositoryCallback<UserBeans> callback){
        RepositoryUtils.extractDataAsynchronous(mApi.getMyFollowUser(p, pageSize), new TypeToken<UserBeans>(){}, callback);
    }

    /**
     * Forwards the page, page size and search text straight to the `searchQY` endpoint; no
     * trimming or empty check is done here, unlike `getCityUser`.
     */
    public void searchQY(int p, int pageSize,String text, OnRepositoryCallback<UserBeans> callback){
        RepositoryUtils.extractDataAsynchronous(mApi.searchQY(p, pageSize,text), new TypeToken<UserBeans>(){}, callback);
    }

    /**
     * Same shape as `searchQY` but hits the `searchCPQY` endpoint; the arguments pass through
     * untouched.
     */
    public void searchCPQY(int p, int pageSize,String text, OnRepositoryCallback<UserBeans> callback){
        RepositoryUtils.extractDataAsynchronous(mApi.searchCPQY(p, pageSize,text), new TypeToken<UserBeans>(){}, callback);
    }

    /**
     * Picks the endpoint from the search text. Empty text (as judged by `StringUtils.isEmpty`)
     * lists users of `cityId`, while non-empty text calls `searchCityUser`, which receives no
     * `cityId`. For example `cityId` 5 with text "ab" searches without any city restriction.
     */
    public void getCityUser(int page, int pageSize, long cityId,String searchText, OnRepositoryCallback<UserBeans> callback) {
        RepositoryUtils.extractDataAsynchronous(StringUtils.isEmpty(searchText) ? mApi.getCityUser(page, pageSize, cityId)
                : mApi.searchCityUser(page, pageSize, searchText), new TypeToken<UserBeans>(){}, callback);
    }

    /**
     * Paged request for the ranking list; both paging values are passed through and parsed as
     * `UserBeans`.
     */
    public void getRankUser(int page, int pageSize, OnRepositoryCallback<UserBeans> callback) {
        RepositoryUtils.extractDataAsynchronous(mApi.getRankUser(page, pageSize), new TypeToken<UserBeans>(){}, callback);
    }

    /**
     * Sends `{"members":[{"user_id":..},..],"pay_flag":..}`. Each id becomes its own object rather
     * than a bare number. An empty list sends `"members":[]`, and a null list throws
     * `NullPointerException` from the loop, which the `JSONException` handler does not catch.
     */
    public void createGroupChat(List<Integer> num,int pay_flag, OnRepositoryCallback<CreateGroupResponseBean> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray JsonArray = new JSONArray();
            for (Integer nums : num) {
                JSONObject object = new JSONObject();
                object.put("user_id", nums);
                JsonArray.put(object);
            }
            jsonObject.put("members", JsonArray);
            jsonObject.put("pay_flag",pay_flag);
            // Every JSON body in this class uses this same media type string, so the server always
            // receives UTF-8 JSON.
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            // Only reached if all `put` calls succeeded, so the request is never sent with a
            // half-built body.
            RepositoryUtils.extractDataAsynchronous(mApi.createGroupChat(body), new TypeToken<CreateGroupResponseBean>(){}, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * Group detail is addressed by path: `group_id` "g1" becomes `/api/ryim/group/g1`. It is
     * parsed with the `Class` overload and an explicit `false` flag, which the default
     * three-argument calls do not pass.
     */
    public void getGroupChatDetail(String group_id,  OnRepositoryCallback<GroupDetailBean> callback) {
        String url = "/api/ryim/group/"+group_id;
        RepositoryUtils.extractDataAsynchronous(mApi.getGroupChatDetail(url), GroupDetailBean.class, callback,false);
    }

    /**
     * Builds the quit path from the id, e.g. "g1" gives `/api/ryim/group/quit/g1`; no body is
     * sent.
     */
    public void quitGroupChat(String groupId,  OnRepositoryCallback<BaseApiBean> callback){
        String url = "/api/ryim/group/quit/"+groupId;
        RepositoryUtils.extractDataAsynchronous(mApi.quitGroupChat(url), new TypeToken<BaseApiBean>(){}, callback);
    }

    /**
     * Uses the same path as `getGroupChatDetail` but through the `removeGroupChat` API method, so
     * what the request does comes from that method's declaration, not from the URL.
     */
    public void removeGroupChat(String groupId,  OnRepositoryCallback<BaseApiBean> callback){
        String url = "/api/ryim/group/"+groupId;
        RepositoryUtils.extractDataAsynchronous(mApi.removeGroupChat(url), new TypeToken<BaseApiBean>(){}, callback);
    }

    /**
     * Like `createGroupChat`, but takes `UserBean` objects, reads each member's `getUser_id()`,
     * and adds `group_id` beside the members array.
     */
    public void removeGroupChatMember(String groupId, List<UserBean> members, OnRepositoryCallback<BaseApiBean> callback){
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray JsonArray = new JSONArray();
            for (UserBean nums : members) {
                JSONObject object = new JSONObject();
                object.put("user_id", nums.getUser_id());
                JsonArray.put(object);
            }
            jsonObject.put("group_id", groupId);
            jsonObject.put("members", JsonArray);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.removeGroupChatMember(body), new TypeToken<BaseApiBean>(){}, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * The body carries `group_id` plus `group_name`. `ChatUtil.isClub(groupId)` decides whether it
     * goes to `editClubInfo` or `editGroupInfo`; the same routing is shared by
     * `editNicknameInGroup`, `editMicrophoneStatus` and `editMuted`.
     */
    public void editGroupName(String groupId,String groupName,OnRepositoryCallback<BaseApiBean> callback){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("group_id", groupId);
            // With Android's `org.json`, putting a null value removes the key, so a null
            // `groupName` sends only `group_id`.
            jsonObject.put("group_name", groupName);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(ChatUtil.isClub(groupId) ? mApi.editClubInfo(body)
                    : mApi.editGroupInfo(body), BaseApiBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * Same routing as `editGroupName`; only the second key differs (`nickname`), so the server
     * tells the edit kinds apart by which field is present.
     */
    public void editNicknameInGroup(String groupId,String nickname,OnRepositoryCallback<BaseApiBean> callback){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("group_id", groupId);
            jsonObject.put("nickname", nickname);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(ChatUtil.isClub(groupId) ? mApi.editClubInfo(body)
                    : mApi.editGroupInfo(body), BaseApiBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * Builds the same `{"user_id":..}` member objects as `createGroupChat`, together with the
     * target `group_id`, for the `inviteMember` endpoint.
     */
    public void inviteMember(List<Integer> num,String groupId, OnRepositoryCallback<BaseApiBean> callback){
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray JsonArray = new JSONArray();
            for (Integer nums : num) {
                JSONObject object = new JSONObject();
                object.put("user_id", nums);
                JsonArray.put(object);
            }
            jsonObject.put("group_id", groupId);
            jsonObject.put("members", JsonArray);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.inviteMember(body), new TypeToken<BaseApiBean>(){}, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * Paged fetch of new group messages; the paging values pass straight through.
     */
    public void getNewMessage(int p, int pageSize, OnRepositoryCallback<GroupNewMessageBean> callback) {
        RepositoryUtils.extractDataAsynchronous(mApi.getNewMessage(p, pageSize), new TypeToken<GroupNewMessageBean>(){}, callback);
    }

    /**
     * No parameters; the result is parsed as `RedDotBean`.
     */
    public void getGroupMessageReddot(OnRepositoryCallback<RedDotBean> callback) {
        RepositoryUtils.extractDataAsynchronous(mApi.getGroupMessageReddot(), new TypeToken<RedDotBean>(){}, callback);
    }

    /**
     * First of four `getClubMembers` overloads. This one picks the API overload by the search
     * string `s`. `TextUtils.isEmpty` treats both null and "" as empty, so either calls the
     * three-argument form without `s`.
     */
    public void getClubMembers(int clubId, int p, int type, String s, OnRepositoryCallback<UserBeans> callback) {
        RepositoryUtils.extractDataAsynchronous(TextUtils.isEmpty(s) ? mApi.getClubMembers(clubId, p, type)
                : mApi.getClubMembers(clubId, p, type, s), new TypeToken<UserBeans>(){}, callback);
    }

    /**
     * Overload that forwards an `audit` int in place of search text; there is no empty check
     * because the value is primitive.
     */
    public void getClubMembers(int clubId, int p, int type, int audit, OnRepositoryCallback<UserBeans> callback) {
        RepositoryUtils.extractDataAsynchronous(mApi.getClubMembers(clubId, p, type,audit), new TypeToken<UserBeans>(){}, callback);
    }

    /**
     * Overload with only the club id and `s`, forwarded without any empty check.
     */
    public void getClubMembers(int clubId, String s, OnRepositoryCallback<UserBeans> callback) {
        RepositoryUtils.extractDataAsynchronous(mApi.getClubMembers(clubId,s), new TypeToken<UserBeans>(){}, callback);
    }

    /**
     * Each removed member becomes `{"user_id","blacklist_flag","club_id"}`, repeating the same
     * flag and club id in every entry. Two members therefore produce two objects that differ only
     * in `user_id`.
     */
    public void removeClubMembers(int clubId,int blacklist_flag, List<ClubMemberBean> members, OnRepositoryCallback<BaseApiBean> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray JsonArray = new JSONArray();
            for (ClubMemberBean nums : members) {
                JSONObject object = new JSONObject();
                object.put("user_id", nums.getUser_id());
                object.put("blacklist_flag", blacklist_flag);
                object.put("club_id",clubId);
                JsonArray.put(object);
            }
            jsonObject.put("club_users", JsonArray);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.removeClubMembers(body), new TypeToken<BaseApiBean>(){}, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * Same path as `getClubMembers(String, ..)` below; this one passes the fixed values 1000 and 0
     * to `getClubDetail`, whereas the overload passes 100 and the caller's `p`.
     */
    public void getClubDetail(String groupId, OnRepositoryCallback<ClubChatDetailBean> callback) {
        String url = "/api/club/ryim/group/"+groupId;
        RepositoryUtils.extractDataAsynchronous(mApi.getClubDetail(url,1000,0), ClubChatDetailBean.class, callback,false);
    }

    /**
     * Callback comes before `p` in this overload's parameter list; the request reuses the club
     * detail path with 100 and `p`.
     */
    public void getClubMembers(String groupId, OnRepositoryCallback<ClubChatDetailBean> callback,int p) {
        String url = "/api/club/ryim/group/"+groupId;
        RepositoryUtils.extractDataAsynchronous(mApi.getClubDetail(url,100,p), ClubChatDetailBean.class, callback,false);
    }

    /**
     * Each invited id becomes `{"user_id":id,"club_id":clubId}` inside `club_users`, mirroring the
     * entry shape of `removeClubMembers` without the blacklist flag.
     */
    public void inviteClubMember(List<Integer> num,int clubId, OnRepositoryCallback<BaseApiBean> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray JsonArray = new JSONArray();
            for (Integer nums : num) {
                JSONObject object = new JSONObject();
                object.put("user_id", nums);
                object.put("club_id",clubId);
                JsonArray.put(object);
            }
            jsonObject.put("club_users", JsonArray);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.inviteClubMember(body), new TypeToken<BaseApiBean>(){}, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }

    }

    /**
     * Empty or null `text` calls the three-argument `getFriends`; otherwise the text is forwarded
     * as a fourth argument. `focus_type` is passed in both cases.
     */
    public void getFriends(int page, int pageSize,int focus_type,String text, OnRepositoryCallback<UserBeans> callback){
        RepositoryUtils.extractDataAsynchronous(TextUtils.isEmpty(text) ? mApi.getFriends(page, pageSize,focus_type)
                : mApi.getFriends(page, pageSize,focus_type,text), new TypeToken<UserBeans>(){}, callback);
    }

    /**
     * The path prefix depends on `ChatUtil.isClub`. A club id "c1" with user "9" gives
     * `/api/club/ryim/group/c1/9`, and any other id gives `/api/ryim/group/<id>/<user>`. Both
     * paths share the `false` flag.
     */
    public void getGroupUserInfo(String groupId,String userId,  OnRepositoryCallback<GroupDetailBean> callback) {
        String url;
        if (ChatUtil.isClub(groupId)){
            url = "/api/club/ryim/group/" + groupId+"/"+userId;
        }else{
            url = "/api/ryim/group/" + groupId+"/"+userId;
        }
        RepositoryUtils.extractDataAsynchronous(mApi.getGroupUserInfo(url), GroupDetailBean.class, callback,false);
    }

    /**
     * Paged gift catalogue, parsed with the `Class` overload as `GiftBeans`.
     */
    public void getGiftList(int page,int pageSize,OnRepositoryCallback<GiftBeans> callback){
        RepositoryUtils.extractDataAsynchronous(mApi.getGiftList(page,pageSize), GiftBeans.class, callback);
    }

    /**
     * `totalPrice` and `totalNum` come from the caller as given; they are not recomputed from
     * `list`, so the caller keeps them consistent with the gifts chosen.
     */
    public void createRedGift(List<GiftBean> list,int refType,String ryUserId,int count,int price,OnRepositoryCallback<CreateGiftRedPacketResponseBean> callback){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("refType", refType);
            jsonObject.put("refVal", ryUserId);
            jsonObject.put("totalPrice",price);
            jsonObject.put("totalNum",count);

            JSONArray JsonArray = new JSONArray();
            for (GiftBean gift : list) {
                // Gifts with a chosen count of 0 are left out. Counts 2, 0 and 1 yield a
                // `giftList` of two entries, and if every count is 0 the array is empty while the
                // totals are still sent.
                if(gift.getChooseNum()==0){
                    continue;
                }
                JSONObject object = new JSONObject();
                object.put("giftId", gift.getGift_id());
                object.put("giftNum", gift.getChooseNum());
                object.put("price", gift.getVal());
                JsonArray.put(object);
            }
            jsonObject.put("giftList", JsonArray);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.createRedGift(body), CreateGiftRedPacketResponseBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * The body is `refType`/`refVal`/`redId`, the same three keys that `openGiftRedPacket` sends,
     * but to the status endpoint with a different result type.
     */
    public void getRedStatus(int refType, String refVal, String redId, OnRepositoryCallback<GiftRedPacketStatusResponseBean> callback){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("refType", refType);
            jsonObject.put("refVal", refVal);
            jsonObject.put("redId",redId);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.getRedStatus(body), GiftRedPacketStatusResponseBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * `type` fills `refType` and `von` fills `refVal`, matching the key layout of `getRedStatus`.
     */
    public void openGiftRedPacket(String redId,int type,String von, OnRepositoryCallback<GiftRedBeans> callback){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("refType", type);
            jsonObject.put("refVal", von);
            jsonObject.put("redId",redId);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.openGiftRedPacket(body), GiftRedBeans.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }

    }

    public void getGiftRedDetailList(int p, int rn, OnRepositoryCallback<GiftRedBeans> callback) {

    }

    /**
     * Parameterless fetch parsed as `GuessYouLikeBean`.
     */
    public void getGuessYouLikeList(OnRepositoryCallback<GuessYouLikeBean> callback){
        RepositoryUtils.extractDataAsynchronous(mApi.guessYouLike(), GuessYouLikeBean.class, callback);
    }

    /**
     * Differs from `getGroupChatDetail` only by the `?joind=0` query appended to the path string,
     * e.g. `/api/ryim/group/g1?joind=0`.
     */
    public void getGroupChatDetailForNotJoind(String groupId,  OnRepositoryCallback<GroupDetailBean> callback) {
        String url = "/api/ryim/group/"+groupId+"?joind=0";
        RepositoryUtils.extractDataAsynchronous(mApi.getGroupChatDetail(url), GroupDetailBean.class, callback,false);
    }

    /**
     * Keys here are camelCase (`groupId`, `createUserId`), unlike the snake_case `group_id` used
     * by the group edit calls.
     */
    public void applyJoinGroup(int createUserId,String groupId, OnRepositoryCallback<BaseApiBean> callback) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("groupId",groupId);
            jsonObject.put("createUserId",createUserId);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.applyJoinGroup(body), BaseApiBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * The voice flag travels as `ifVoice` next to `group_id` and is routed by club or group like
     * the other edit methods.
     */
    public void editMicrophoneStatus(String groupId, int ifVoice, OnRepositoryCallback<BaseApiBean> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("group_id",groupId);
            jsonObject.put("ifVoice",ifVoice);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(ChatUtil.isClub(groupId) ? mApi.editClubInfo(body)
                    : mApi.editGroupInfo(body), BaseApiBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * Sends `is_muted` with `group_id`. Routing follows `ChatUtil.isClub`, so a club id reaches
     * `editClubInfo` even though the key says group.
     */
    public void editMuted(String groupId, int isMuted, OnRepositoryCallback<BaseApiBean> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("group_id",groupId);
            jsonObject.put("is_muted",isMuted);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(ChatUtil.isClub(groupId) ? mApi.editClubInfo(body)
                    : mApi.editGroupInfo(body), BaseApiBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * Page size is fixed at 10 in the path; only the page varies, e.g. page 2 gives
     * `/api/account/focusme?rn=10&p=2`.
     */
    public void getMineFriend(int page,OnRepositoryCallback<UserBeans> callback){
        String url = "/api/account/focusme?rn=10&p="+page;
        RepositoryUtils.extractDataAsynchronous(mApi.getMineFriend(url), UserBeans.class, callback);
    }

    /**
     * Page size and page are inserted into the path while `col_id` stays constant. With page 1 and
     * size 20 the path is `/api/market/goods?rn=20&col_id=11&p=1`.
     */
    public void getChatBackground(int page,int pageSize,OnRepositoryCallback<GoodData> callback){
        String url = "/api/market/goods?rn="+pageSize+"&col_id=11&p="+page;
        RepositoryUtils.extractDataAsynchronous(mApi.getChatBackground(url), GoodData.class, callback);
    }

    /**
     * Sends the goods id together with the room type and room id in camelCase keys to
     * `setChatBackground`.
     */
    public void setChatBackground(int bgGoodsId, int chatroomType,int chatroomId,OnRepositoryCallback<BaseApiBean> callback){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bgGoodsId", bgGoodsId);
            jsonObject.put("chatroomType", chatroomType);
            jsonObject.put("chatroomId",chatroomId);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.setChatBackground(body), BaseApiBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * `roomId` is sent under the key `chatroomId`; parsed as `ChatRoomInfoData` with the `false`
     * flag.
     */
    public void chatRoomInfoSearch(int chatroomType,int roomId, OnRepositoryCallback<ChatRoomInfoData> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("chatroomType", chatroomType);
            jsonObject.put("chatroomId", roomId);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.chatRoomInfoSearch(body), ChatRoomInfoData.class, callback,false);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * The parameter names do not match the keys: `chatroomType` is sent as `advertType` and
     * `roomId` as `imObjId`.
     */
    public void getChatAdvertCard(int chatroomType,int roomId, OnRepositoryCallback<ChatAdvertData> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("advertType", chatroomType);
            jsonObject.put("imObjId", roomId);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.getChatAdvertCard(body), ChatAdvertData.class, callback,false);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * An `oldAdminUserId` of 0 is left out of the body, so 0 stands for "no previous admin". Any
     * other value adds `oldAdminUserId`.
     */
    public void setManager(int groupId, int setAdminUserId,int oldAdminUserId, OnRepositoryCallback<BaseApiBean> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("groupId",groupId);
            jsonObject.put("setAdminUserId", setAdminUserId);
            if(oldAdminUserId!=0){
                jsonObject.put("oldAdminUserId",oldAdminUserId);
            }
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.setManager(body), BaseApiBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * Unlike the member arrays elsewhere, `user_ids` is a flat array of numbers, e.g. [3,5]. The
     * argument `giftNum` is sent as `gift_id` and `count` as `num`.
     */
    public void sendChatGift(List<Integer> selectNums, int groupId, int giftNum, int count, OnRepositoryCallback<BaseApiBean> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray JsonArray = new JSONArray();
            for (Integer nums : selectNums) {
                JsonArray.put(nums);
            }
            jsonObject.put("group_id", groupId);
            jsonObject.put("user_ids", JsonArray);
            jsonObject.put("gift_id", giftNum);
            jsonObject.put("num", count);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.sendChatGift(body), BaseApiBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }




    /**
     * 创建VIP红包订单
     * @param goods_id 商品id
     * @param rmb 金额
     * @param tp_type 充值来源
     * @param channel_id 充值渠道标识
     * @param imType 聊天类型
     * @param imId 聊天ID
     * @param callback
     */
    public void createVipRedOrder(String goods_id, int rmb, int tp_type, String channel_id, int imType, int imId, OnRepositoryCallback<VipRedOrderBean> callback) {
        // The `goods_id` parameter is sent as `good_id`; every other value keeps its name apart
        // from the `im_` prefixes.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("good_id",goods_id);
            jsonObject.put("rmb",rmb);
            jsonObject.put("tp_type",tp_type);
            jsonObject.put("channel_id",channel_id);
            jsonObject.put("im_type",imType);
            jsonObject.put("im_id",imId);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.createVipRedOrder(body), VipRedOrderBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * Sends `order_code`, `rmb` and `tp_type` to the VIP red order completion endpoint.
     */
    public void vipRedOrderComplete(String order_code,int rmb,int tp_type,OnRepositoryCallback<BaseApiBean> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_code",order_code);
            jsonObject.put("rmb",rmb);
            jsonObject.put("tp_type",tp_type);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.vipRedOrderComplete(body), BaseApiBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * Sends the same three camelCase keys as `getVipRedStatus`. The two methods differ only in
     * endpoint and result type (`VipRedPacketResult` here).
     */
    public void openVipRedPacket(int vipRedPackedId, int imType, int imId,OnRepositoryCallback<VipRedPacketResult> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("vipRedPackedId",vipRedPackedId);
            jsonObject.put("imType",imType);
            jsonObject.put("imId",imId);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.openVipRedPacket(body), VipRedPacketResult.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * Same body as `openVipRedPacket`, but the answer is read only as a `BaseApiBean`.
     */
    public void getVipRedStatus(int vipRedPackedId, int imType, int imId,OnRepositoryCallback<BaseApiBean> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("vipRedPackedId",vipRedPackedId);
            jsonObject.put("imType",imType);
            jsonObject.put("imId",imId);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.getVipRedStatus(body), BaseApiBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * Only the page is passed; the page size is left to the API method.
     */
    public void getVipGiftList(int p, OnRepositoryCallback<VipRedPacketList> callback) {
        RepositoryUtils.extractDataAsynchronous(mApi.getVipGiftList(p), VipRedPacketList.class, callback);
    }

    /**
     * The `groupId` argument is sent under the key `club_id`.
     */
    public void leaveClub(int groupId, OnRepositoryCallback<BaseApiBean> callback){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("club_id",groupId);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.leaveClub(body), BaseApiBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }


    /**
     * 获取聊天室榜单
     */
    public void getChatRankList(int groupId, int page, OnRepositoryCallback<ChatRanksData> callback) {
        // Page size is fixed at 10 in the body, and `groupId` is sent as `club_id` with `p` for
        // the page.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("club_id",groupId);
            jsonObject.put("p",page);
            jsonObject.put("rn",10);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.getChatRankList(body), ChatRanksData.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * Forwards the four ints unchanged under their own names to `rewardVipDeal`.
     */
    public void rewardVipDeal(int deal_type, int reward_id, int group_id, int num, OnRepositoryCallback<BaseApiBean> callback){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deal_type",deal_type);
            jsonObject.put("reward_id",reward_id);
            jsonObject.put("group_id",group_id);
            jsonObject.put("num",num);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.rewardVipDeal(body), BaseApiBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * Page size is fixed at 10 in the call.
     */
    public void getClubGiftList(int p, OnRepositoryCallback<ClubGiftData> callback) {
        RepositoryUtils.extractDataAsynchronous(mApi.getClubGiftList(p,10), ClubGiftData.class, callback);
    }

    /**
     * Like `leaveClub`, the group id travels as `club_id`, here with the `gift_id`.
     */
    public void sendClubGift(int groupId, int giftId, OnRepositoryCallback<SendClubGiftResult> callback){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("club_id",groupId);
            jsonObject.put("gift_id",giftId);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.sendClubGift(body), SendClubGiftResult.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }



    /**
     * Page size is fixed at 20. `keyword` and `category_id` are forwarded as given, with no empty
     * check.
     */
    public void getEmoticonList(int page,String keyword,long category_id,OnRepositoryCallback<EmoticonData> callback){
        RepositoryUtils.extractDataAsynchronous(mApi.getEmoticonList(page,20,keyword,category_id), EmoticonData.class, callback);
    }

    /**
     * The requested count is passed straight through.
     */
    public void getRandomWarmUpEmoticon(int emoticonCount,OnRepositoryCallback<RandomWarmUpEmoticon> callback){
        RepositoryUtils.extractDataAsynchronous(mApi.getRandomWarmUpEmoticon(emoticonCount), RandomWarmUpEmoticon.class, callback);
    }

    /**
     * The path string is sent under the key `icon`.
     */
    public void saveEmoticon(String emoticonPath,OnRepositoryCallback<BaseApiBean> callback){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("icon",emoticonPath);

            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.saveEmoticon(body), BaseApiBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * Only the id is forwarded; no JSON body is built.
     */
    public void collectEmoticon(int emoticonId,OnRepositoryCallback<BaseApiBean> callback){
        RepositoryUtils.extractDataAsynchronous(mApi.collectEmoticon(emoticonId), BaseApiBean.class, callback);
    }

    /**
     * Calls `getTopicPk` with the constant 3; callers cannot change it.
     */
    public void getTopicPk(OnRepositoryCallback<TopicPkData> callback){
        RepositoryUtils.extractDataAsynchronous(mApi.getTopicPk(3), TopicPkData.class, callback);
    }

    /**
     * Forwards the chosen option id to the vote endpoint.
     */
    public void topicPkVote(int id, OnRepositoryCallback<BaseApiBean> callback){
        RepositoryUtils.extractDataAsynchronous(mApi.topicPkVote(id), BaseApiBean.class, callback);
    }

    /**
     * Turns a prefixed id into a number plus a type. For example "club_12" gives type 1 and
     * `group_id` 12, and "group_7" gives type 2 and `group_id` 7.
     */
    public void voiceActivate(String groupId,OnRepositoryCallback<BaseApiBean> callback){
        try {
            JSONObject jsonObject = new JSONObject();
            int id;
            int type;
            if (ChatUtil.isClub(groupId)){
                type = 1;
                // `replace` removes every occurrence of the prefix, not just the leading one. A
                // leftover non-digit makes `parseInt` throw `NumberFormatException`, which the
                // `JSONException` handler does not catch, so it propagates to the caller.
                id = Integer.parseInt(groupId.replace("club_",""));
            }else {
                type = 2;
                // Any id that `isClub` rejects goes down this branch, so it must be "group_"
                // followed by digits only.
                id = Integer.parseInt(groupId.replace("group_",""));
            }

            jsonObject.put("group_id",id);
            jsonObject.put("type",type);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.voiceActivate(body), BaseApiBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * Fetches the dice rules, parsed as `DiceData`.
     */
    public void diceRules(OnRepositoryCallback<DiceData> callback){
        RepositoryUtils.extractDataAsynchronous(mApi.diceRules(), DiceData.class, callback);
    }

    /**
     * `diceRuleIds` is sent as a single string, not a JSON array, so the caller formats the list
     * of ids.
     */
    public void sponsorDiceGame(String diceRuleIds,String groupId,OnRepositoryCallback<BaseApiBean> callback){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("dice_rule_ids",diceRuleIds);
            jsonObject.put("group_id",groupId);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.sponsorDiceGame(body), BaseApiBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * Builds the path `api/diceRules/<id>`; unlike the other paths here it has no leading slash.
     */
    public void diceRulesFromId(int id,OnRepositoryCallback<DiceRulesData> callback){
        String url = "api/diceRules/"+id;
        RepositoryUtils.extractDataAsynchronous(mApi.diceRulesFromId(url), DiceRulesData.class, callback);
    }

    /**
     * Sends the rule `id` with `group_id` kept as a string, as in `sponsorDiceGame`.
     */
    public void playDiceGame(int id, String groupId,OnRepositoryCallback<BaseApiBean> callback){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id",id);
            jsonObject.put("group_id",groupId);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.playDiceGame(body), BaseApiBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * The only emoticon call that passes the explicit `false` flag to `extractDataAsynchronous`.
     */
    public void emoticonStatistics(int id,OnRepositoryCallback<BaseApiBean> callback){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id",id);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.emoticonStatistics(body), BaseApiBean.class, callback,false);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * Page size is fixed at 20, the same as `getEmoticonList`.
     */
    public void getMyEmoticonList(int page,OnRepositoryCallback<EmoticonData> callback){
        RepositoryUtils.extractDataAsynchronous(mApi.getMyEmoticonList(page,20), EmoticonData.class, callback);
    }

    /**
     * The caller's `JSONArray` is embedded as is under `emoticonIds`, so its elements decide the
     * wire format. The array is also written to the debug log first.
     */
    public void delMyEmoticon(JSONArray ids,OnRepositoryCallback<BaseApiBean> callback){
        try {
            LogUtil.d("xyw","array=="+ids);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("emoticonIds",ids);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.delMyEmoticon(body), BaseApiBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * The club id is logged and then sent as `group_id` to the `sendChatRecord` endpoint.
     */
    public void clubChatSendRecord(int id,OnRepositoryCallback<BaseApiBean> callback){
        try {
            LogUtil.d("xyw","array=="+id);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("group_id",id);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.sendChatRecord(body), BaseApiBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * `appKey`, `roomId` and the page are forwarded unchanged; the result is parsed through a
     * `TypeToken`.
     */
    public void getChatRoomMembers(String appKey, Long roomId, int page, OnRepositoryCallback<ChatRoomMemberBean> callback) {
        RepositoryUtils.extractDataAsynchronous(mApi.getChatRoomMembers(appKey,roomId,page), new TypeToken<ChatRoomMemberBean>(){}, callback);
    }

    /**
     * Note the lowercase key `roomid`. The body is identical to `chatRoomExit`, and only the
     * endpoint distinguishes join from leave.
     */
    public void chatRoomAdd(String roomId, String user_id, OnRepositoryCallback<ChatRoomAddOrExitResultBean> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id",user_id);
            jsonObject.put("roomid",roomId);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.chatRoomAdd(body), ChatRoomAddOrExitResultBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * Same body as `chatRoomAdd`, sent to the exit endpoint; both return
     * `ChatRoomAddOrExitResultBean`.
     */
    public void chatRoomExit(String roomId, String user_id, OnRepositoryCallback<ChatRoomAddOrExitResultBean> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id",user_id);
            jsonObject.put("roomid",roomId);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.chatRoomExit(body), ChatRoomAddOrExitResultBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * The group id is passed directly to the API method rather than built into a path here.
     */
    public void getClubTitle(String groupId,OnRepositoryCallback<ClubTitleBean> callback) {
        RepositoryUtils.extractDataAsynchronous(mApi.getClubTitle(groupId), new TypeToken<ClubTitleBean>(){}, callback);
    }

    /**
     * Shares `groupId` and `id` with `setClubTitles`; this one adds the `is_title` flag instead of
     * title text.
     */
    public void selectedClubTitle(String groupId,int clubTitleId,int isTitle,OnRepositoryCallback<BaseApiBean> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("groupId",groupId);
            jsonObject.put("id",clubTitleId);
            jsonObject.put("is_title",isTitle);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.selectedClubTitle(body), BaseApiBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * Sends the title text under `title`; `id` is the title record being edited.
     */
    public void setClubTitles(String groupId,int clubTitleId,String titles,OnRepositoryCallback<BaseApiBean> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("groupId",groupId);
            jsonObject.put("id",clubTitleId);
            jsonObject.put("title",titles);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.setClubTitles(body), BaseApiBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * Parameterless price list, parsed as `CoinPriceData`.
     */
    public void getCoinPriceList(OnRepositoryCallback<CoinPriceData> callback){
        RepositoryUtils.extractDataAsynchronous(mApi.getCoinPriceList(), CoinPriceData.class, callback);

    }

    /**
     * Parameters are renamed on the wire: `goods_id` becomes `good_id`, `money` becomes `rmb`,
     * `channel` becomes `tp_type` and `channelId` becomes `channel_id`. These are the same keys
     * `createVipRedOrder` uses, plus `user_id`.
     */
    public void createCoinOrder(int user_id, String goods_id,int money,int channel,String channelId, OnRepositoryCallback<CoinOrder> callback){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id",user_id);
            jsonObject.put("good_id",goods_id);
            jsonObject.put("rmb",money);
            jsonObject.put("tp_type",channel);
            jsonObject.put("channel_id",channelId);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.createCoinOrder(body), CoinOrder.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * The order code and channel go straight to the API method, with no JSON body.
     */
    public void commitCoinOrder(String orderCode,int channel, OnRepositoryCallback<CoinOrderCommitResult> callback){
        RepositoryUtils.extractDataAsynchronous(mApi.commitCoinOrder(orderCode,channel), CoinOrderCommitResult.class, callback);
    }

    /**
     * Parameterless price list, parsed as `CandyPriceData`.
     */
    public void getCandyPriceList(OnRepositoryCallback<CandyPriceData> callback) {
        RepositoryUtils.extractDataAsynchronous(mApi.getCandyPriceList(), CandyPriceData.class, callback);
    }
    /**
     * The body holds only `candy_product_id`.
     */
    public void buyCandy(int candyProductId, OnRepositoryCallback<CandyOrderResult> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("candy_product_id",candyProductId);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.buyCandy(body), CandyOrderResult.class, callback);

        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * Parameterless request, parsed as `AlipayAuthBean`.
     */
    public void getAlipayAuth( OnRepositoryCallback<AlipayAuthBean> callback ){
        RepositoryUtils.extractDataAsynchronous(mApi.getAlipayAuth(), AlipayAuthBean.class, callback);
    }

    /**
     * Sends the local `user_id`, the `auth_code` and `ali_user_id` together in one body.
     */
    public void alipayAuthBinding(int user_id,String auth_code,String ali_user_id,OnRepositoryCallback<BaseApiBean> callback){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id",user_id);
            jsonObject.put("auth_code",auth_code);
            jsonObject.put("ali_user_id",ali_user_id);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.alipayAuthBinding(body), BaseApiBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * Parameterless request, parsed as `AlipayRedPacketParamBean`.
     */
    public void getAlipayRedPacketParam(OnRepositoryCallback<AlipayRedPacketParamBean> callback ){
        RepositoryUtils.extractDataAsynchronous(mApi.getAlipayRedPacketParam(), AlipayRedPacketParamBean.class, callback);
    }


    /**
     * Uses snake_case `im_type`/`im_id`, whereas the open and click calls below send the same
     * values as `imType`/`imId`.
     */
    public void createAlipayRedPacketOrder(int rmb,int total_num,String content, String channel_id, int im_type, int im_id,OnRepositoryCallback<AlipayRedPacketCreateOrderResultBean> callback){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("rmb",rmb);
            jsonObject.put("total_num",total_num);
            jsonObject.put("content",content);
            jsonObject.put("channel_id",channel_id);
            jsonObject.put("im_type",im_type);
            jsonObject.put("im_id",im_id);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.createAlipayRedPacketOrder(body), AlipayRedPacketCreateOrderResultBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * The body matches `clickAlipayRedPacked` exactly; only the endpoint and the result type
     * (`AlipayRedPacketOpenResultBean`) differ.
     */
    public void openAlipayRedPacked(String redPackedId, int im_type, int im_id,OnRepositoryCallback<AlipayRedPacketOpenResultBean> callback){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("redPackedId",redPackedId);
            jsonObject.put("imType",im_type);
            jsonObject.put("imId",im_id);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.openAlipayRedPacked(body), AlipayRedPacketOpenResultBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * Same camelCase body as `openAlipayRedPacked`, but the answer is read only as a
     * `BaseApiBean`.
     */
    public void clickAlipayRedPacked(String redPackedId, int im_type, int im_id,OnRepositoryCallback<BaseApiBean> callback){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("redPackedId",redPackedId);
            jsonObject.put("imType",im_type);
            jsonObject.put("imId",im_id);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            RepositoryUtils.extractDataAsynchronous(mApi.clickAlipayRedPacked(body), BaseApiBean.class, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(null);
        }
    }

    /**
     * The packet id is passed directly as the API argument, with no body built.
     */
    public void getAlipayRedPacketReceiveList(String redPackedId,OnRepositoryCallback<AlipayRedPacketReceiveListBean> callback){
        RepositoryUtils.extractDataAsynchronous(mApi.getAlipayRedPacketReceiveList(redPackedId), AlipayRedPacketReceiveListBean.class, callback);
    }



}
