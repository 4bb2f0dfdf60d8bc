/*
 * Declares Retrofit HTTP endpoints that Retrofit turns into a working client at runtime. Each
 * method only builds a Call, so nothing reaches the network until the caller runs execute or
 * enqueue, and a Call runs once unless cloned. Most writes send an okhttp3 RequestBody the caller
 * builds, while reads pass values as query parameters or take a whole URL through @Url. Paths with
 * a leading slash resolve from the host root of the base URL, and those without one resolve
 * against the base URL's own path.
 */
package com.zhy.qianyan.net.api;

import com.zhy.qianyan.bean.AlipayAuthBean;
import com.zhy.qianyan.bean.AlipayRedPacketCreateOrderResultBean;
import com.zhy.qianyan.bean.AlipayRedPacketOpenResultBean;
import com.zhy.qianyan.bean.AlipayRedPacketParamBean;
import com.zhy.qianyan.bean.AlipayRedPacketReceiveListBean;
import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.bean.GiftBeans;
import com.zhy.qianyan.bean.GiftRedBeans;
import com.zhy.qianyan.bean.GoodData;
import com.zhy.qianyan.bean.UserBeans;
import com.zhy.qianyan.bean.VipRedPacketList;
import com.zhy.qianyan.bean.VipRedPacketResult;
import com.zhy.qianyan.chatroom.bean.ChatAdvertData;
import com.zhy.qianyan.chatroom.bean.ChatRanksData;
import com.zhy.qianyan.chatroom.bean.ChatRoomAddOrExitResultBean;
import com.zhy.qianyan.chatroom.bean.ChatRoomInfoData;
import com.zhy.qianyan.chatroom.bean.ChatRoomMemberBean;
import com.zhy.qianyan.chatroom.bean.ClubChatDetailBean;
import com.zhy.qianyan.chatroom.bean.ClubTitleBean;
import com.zhy.qianyan.chatroom.bean.CreateGroupResponseBean;
import com.zhy.qianyan.chatroom.bean.GroupDetailBean;
import com.zhy.qianyan.chatroom.bean.GroupNewMessageBean;
import com.zhy.qianyan.chatroom.bean.GuessYouLikeBean;
import com.zhy.qianyan.chatroom.bean.RedDotBean;
import com.zhy.qianyan.im.bean.ClubGiftData;
import com.zhy.qianyan.im.bean.CreateGiftRedPacketResponseBean;
import com.zhy.qianyan.im.bean.DiceData;
import com.zhy.qianyan.im.bean.DiceRulesData;
import com.zhy.qianyan.im.bean.EmoticonData;
import com.zhy.qianyan.im.bean.GiftRedPacketStatusResponseBean;
import com.zhy.qianyan.im.bean.RandomWarmUpEmoticon;
import com.zhy.qianyan.im.bean.SendClubGiftResult;
import com.zhy.qianyan.im.bean.TopicPkData;
import com.zhy.qianyan.pay.VipRedOrderBean;
import com.zhy.qianyan.pay.candy.bean.CandyOrderResult;
import com.zhy.qianyan.pay.candy.bean.CandyPriceData;
import com.zhy.qianyan.pay.coin.bean.CoinOrder;
import com.zhy.qianyan.pay.coin.bean.CoinOrderCommitResult;
import com.zhy.qianyan.pay.coin.bean.CoinPriceData;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ChatApi {

    /**
     * The whole request URL comes from the caller: an absolute URL replaces the base URL, and a
     * relative one resolves against it, so the caller owns path and query.
     */
    @GET
    Call<GoodData> getChatBackground(@Url String url);

    @GET
    Call<DiceRulesData> diceRulesFromId(@Url String url);

    /**
     * A primitive int can't be null, so id is always sent; id 7 gives
     * api/emoticon/emoticonFavorite?id=7 under the base URL's path.
     */
    @GET("api/emoticon/emoticonFavorite")
    Call<BaseApiBean> collectEmoticon(@Query("id") int id);

    @GET("api/diceRules")
    Call<DiceData> diceRules();

    @Headers("Content-Type:application/json; charset=utf-8")
    @PUT("/api/club/ryim/group")
    Call<BaseApiBean> editClubInfo(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/imClub/selectedTitle")
    Call<BaseApiBean> selectedClubTitle(@Body RequestBody body);

    /**
     * No leading slash, so this path keeps the base URL's path: a base URL ending in /v1/ gives
     * .../v1/api/playDiceGame, while the /api/... endpoints drop the /v1/.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("api/playDiceGame")
    Call<BaseApiBean> playDiceGame(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("api/sponsorDiceGame")
    Call<BaseApiBean> sponsorDiceGame(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("api/emoticon/saveEmoticon")
    Call<BaseApiBean> saveEmoticon(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("api/emoticon/delMyEmoticon")
    Call<BaseApiBean> delMyEmoticon(@Body RequestBody body);

    /**
     * The JSON Content-Type is sent as a plain header, because this GET has no body to attach it
     * to.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @GET
    Call<BaseApiBean> quitGroupChat(@Url String url);

    @DELETE
    Call<BaseApiBean> removeGroupChat(@Url String url);

    @HTTP(method = "DELETE", path = "/api/club_user", hasBody = true)
    Call<BaseApiBean> removeClubMembers(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/ryim/group/invite")
    Call<BaseApiBean> inviteMember(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/ryim/group/remove")
    Call<BaseApiBean> removeGroupChatMember(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/ryim/applyJoinGroup")
    Call<BaseApiBean> applyJoinGroup(@Body RequestBody body);

    @GET("api/talk/competition")
    Call<TopicPkData> getTopicPk(@Query("type") int type);

    @GET("api/talk/competitionJoin")
    Call<BaseApiBean> topicPkVote(@Query("optionId") int optionId);

    /**
     * Arguments go rn then p, the same order as getGiftList but the reverse of getClubGiftList and
     * the emoticon lists, so callers must match the order method by method.
     */
    @GET("/api/rankuser")
    Call<UserBeans> getRankUser(@Query("rn") int rn, @Query("p") int p);

    /**
     * Both values are URL-encoded into the path: orderCode "A1" with type 2 becomes
     * /api/charge/coin/order/A1/2. There is no body parameter, so Retrofit sends an empty POST
     * body tagged as JSON.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/charge/coin/order/{order_code}/{tp_type}")
    Call<CoinOrderCommitResult> commitCoinOrder(@Path("order_code") String orderCode, @Path("tp_type") int type);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/chatRoomInfoSearch")
    Call<ChatRoomInfoData> chatRoomInfoSearch(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/chatRoomBgSet")
    Call<BaseApiBean> setChatBackground(@Body RequestBody body);

    @GET("/api/gift")
    Call<GiftBeans> getGiftList(@Query("rn") int rn, @Query("p") int p);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/red/openRed")
    Call<GiftRedBeans> openGiftRedPacket(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/red/createRedGift")
    Call<CreateGiftRedPacketResponseBean> createRedGift(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/red/getRedStatus")
    Call<GiftRedPacketStatusResponseBean> getRedStatus(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/vipRedPacked/createOrder")
    Call<VipRedOrderBean> createVipRedOrder(@Body RequestBody body);

    /**
     * The query key sent is vipRedPackedId, taken from the annotation and not from the Java
     * parameter name.
     */
    @GET("/api/vipRedPacked/getVipRedPachedRecordList")
    Call<VipRedPacketList> getVipGiftList(@Query("vipRedPackedId") int vipRedId);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/vipRedPacked/orderComplete")
    Call<BaseApiBean> vipRedOrderComplete(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/vipRedPacked/clickVipRedPacked")
    Call<BaseApiBean> getVipRedStatus(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/vipRedPacked/openVipRedPacked")
    Call< VipRedPacketResult> openVipRedPacket(@Body RequestBody body);

    /**
     * getGiftRedDetailList posts to this same path; the two differ only in the type the response
     * is mapped into.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/club_user/invitation")
    Call<BaseApiBean> inviteClubMember(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/imClub/giftSend")
    Call<BaseApiBean> sendChatGift(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("api/imClub/userActive")
    Call<BaseApiBean> sendChatRecord(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/rank/contributionRank")
    Call<ChatRanksData> getChatRankList(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/advertCard")
    Call<ChatAdvertData> getChatAdvertCard(@Body RequestBody body);

    /**
     * Here p comes before rn, the opposite of getGiftList, so swapped arguments would compile
     * silently.
     */
    @GET("/api/club/gifts")
    Call<ClubGiftData> getClubGiftList(@Query("p") int p, @Query("rn") int rn);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/club/gift/send")
    Call<SendClubGiftResult> sendClubGift(@Body RequestBody body);

    @GET("/api/candy/product")
    Call<CandyPriceData> getCandyPriceList();

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/candy/buy")
    Call<CandyOrderResult> buyCandy(@Body RequestBody body);


    @GET("/api/charge/coinPriceList")
    Call<CoinPriceData> getCoinPriceList();

    @POST("/api/charge/coin/order")
    Call<CoinOrder> createCoinOrder(@Body RequestBody body);

    @POST("/api/aliRedPacked/createOrder")
    Call<AlipayRedPacketCreateOrderResultBean> createAlipayRedPacketOrder(@Body RequestBody body);

    @GET("/api/aliRedPacked/initParam")
    Call<AlipayRedPacketParamBean> getAlipayRedPacketParam();

    /**
     * redPackedId is a String, so passing null leaves the parameter out of the query.
     */
    @GET("/api/aliRedPacked/getRedPackedRecordList")
    Call<AlipayRedPacketReceiveListBean> getAlipayRedPacketReceiveList(@Query("redPackedId") String redPackedId);

    @POST("/api/aliRedPacked/openRedPacked")
    Call<AlipayRedPacketOpenResultBean> openAlipayRedPacked(@Body RequestBody body);

    @POST("/api/aliRedPacked/clickRedPacked")
    Call<BaseApiBean> clickAlipayRedPacked(@Body RequestBody body);

    /**
     * endTime is a boxed Long: null makes Retrofit leave endtime out of the query, which the
     * primitive long in getCityUser can't do. limit is always sent.
     */
    @GET("/api/im/chatRoomMembers")
    Call<ChatRoomMemberBean> getChatRoomMembers(@Query("roomid") String roomid,
                                                @Query("endtime") Long endTime, @Query("limit") int limit);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/im/chatRoomAdd")
    Call<ChatRoomAddOrExitResultBean> chatRoomAdd(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/im/chatRoomExit")
    Call<ChatRoomAddOrExitResultBean> chatRoomExit(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/imClub/setTitles")
    Call<BaseApiBean> setClubTitles(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/imClub/adminSet")
    Call<BaseApiBean> setManager(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/club/rankWeek/rewardVipDeal")
    Call<BaseApiBean> rewardVipDeal(@Body RequestBody body);

    /**
     * Same path as editGroupInfo; only the HTTP method differs.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/ryim/group")
    Call<CreateGroupResponseBean> createGroupChat(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/ryim/guessYouLike")
    Call<GuessYouLikeBean> guessYouLike();

    @GET
    Call<UserBeans> getMineFriend(@Url String url);

    /**
     * getGroupChatDetail and getGroupUserInfo both map into GroupDetailBean from whatever URL the
     * caller passes.
     */
    @GET
    Call<GroupDetailBean> getGroupChatDetail(@Url String url);

    @GET
    Call<GroupDetailBean> getGroupUserInfo(@Url String url);

    @Headers("Content-Type:application/json; charset=utf-8")
    @PUT("/api/ryim/group")
    Call<BaseApiBean> editGroupInfo(@Body RequestBody body);

    /**
     * rn and p are appended to whatever query the caller's URL already holds, and they are always
     * sent because they are primitives.
     */
    @GET
    Call<ClubChatDetailBean> getClubDetail(@Url String url,
                                           @Query("rn") int rn, @Query("p") int p);

    /**
     * Shares /api/club_user/invitation with inviteClubMember, but the response is mapped into
     * GiftRedBeans.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/club_user/invitation")
    Call<GiftRedBeans> getGiftRedDetailList(@Body RequestBody body);

    @GET("/api/aliAuth/authAssemble")
    Call<AlipayAuthBean> getAlipayAuth();

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/aliAuth/authBinding")
    Call<BaseApiBean> alipayAuthBinding(@Body RequestBody body);

    @GET("/api/imClub/myTitles")
    Call<ClubTitleBean> getClubTitle(@Query("groupId") String groupId);

    @GET("/api/ryim/message")
    Call<GroupNewMessageBean> getNewMessage(@Query("rn") int rn, @Query("p") int p);

    @GET("/api/account/city_users")
    Call<UserBeans> getCityUser(@Query("rn") int rn, @Query("p") int p,
                                @Query("cur_time") long curTime);

    /**
     * Four overloads hit /api/club_users with different query sets, and Java picks one by argument
     * types. (20, 1, clubId, "a") goes to the nickname form and (20, 1, clubId, 2) to the
     * order_type form; a null nickname is simply left out of the query.
     */
    @GET("/api/club_users")
    Call<UserBeans> getClubMembers(@Query("rn") int rn, @Query("p") int p,
                                   @Query("club_id") int clubId);

    @GET("/api/club_users")
    Call<UserBeans> getClubMembers(@Query("rn") int rn, @Query("p") int p,
                                   @Query("club_id") int clubId, @Query("nickname") String nickname);

    @GET("/api/club_users")
    Call<UserBeans> getClubMembers(@Query("club_id") int clubId, @Query("nickname") String nickname);

    @GET("/api/club_users")
    Call<UserBeans> getClubMembers(@Query("rn") int rn, @Query("p") int p,
                                   @Query("club_id") int clubId, @Query("order_type") int order_type);

    /**
     * Overloaded like getClubMembers; the nickname form omits nickname when it is null.
     */
    @GET("/api/club/invitation/users")
    Call<UserBeans> getFriends(@Query("rn") int rn, @Query("p") int p, @Query("club_id") int clubId);

    @GET("/api/club/invitation/users")
    Call<UserBeans> getFriends(@Query("rn") int rn, @Query("p") int p,
                               @Query("club_id") int clubId, @Query("nickname") String nickname);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("/api/club/leave")
    Call<BaseApiBean> leaveClub(@Body RequestBody body);

    @GET("/api/cp/invitation/users")
    Call<UserBeans> searchCPQY(@Query("rn") int rn, @Query("p") int p,
                               @Query("nickname") String nickname);

    @GET("/api/ryim/focuseo/search")
    Call<UserBeans> searchQY(@Query("rn") int rn, @Query("p") int p,
                             @Query("nickname") String nickname);

    /**
     * The group_id form always sends group_id, even 0, because it is a primitive int; use the
     * three-argument form to leave it out.
     */
    @GET("/api/ryim/focuseo/search")
    Call<UserBeans> searchQY(@Query("rn") int rn, @Query("p") int p,
                             @Query("nickname") String nickname, @Query("group_id") int group_id);

    @GET("/api/ryim/cityuser/search")
    Call<UserBeans> searchCityUser(@Query("rn") int rn, @Query("p") int p,
                                   @Query("nickname") String nickname);

    @GET("/api/ryim/focuseo")
    Call<UserBeans> getMyFollowUser(@Query("rn") int rn, @Query("p") int p,
                                    @Query("group_id") int group_id);

    /**
     * Without group_id the query carries only rn and p; the other overload always adds group_id.
     */
    @GET("/api/ryim/focuseo")
    Call<UserBeans> getMyFollowUser(@Query("rn") int rn, @Query("p") int p);

    @GET("/api/ryim/message/reddot")
    Call<RedDotBean> getGroupMessageReddot();

    /**
     * queryType is a String, so null drops it, while the primitive timestamp is always sent,
     * including 0.
     */
    @GET("api/emoticon/getEmoticonList")
    Call<EmoticonData> getEmoticonList(@Query("p") int p, @Query("rn") int rn, @Query("queryType") String queryType, @Query("timestamp") long timestamp);

    @GET("api/emoticon/getRandomWarmUpEmoticon")
    Call<RandomWarmUpEmoticon> getRandomWarmUpEmoticon(@Query("size") int size);

    @GET("api/emoticon/getMyEmoticonList")
    Call<EmoticonData> getMyEmoticonList(@Query("p") int p, @Query("rn") int rn);

    /**
     * No leading slash, so this path, like the emoticon and dice ones, resolves under the base
     * URL's own path.
     */
    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("api/im/voiceActivate")
    Call<BaseApiBean> voiceActivate(@Body RequestBody body);

    @Headers("Content-Type:application/json; charset=utf-8")
    @POST("api/emoticon/incrByUse")
    Call<BaseApiBean> emoticonStatistics(@Body RequestBody body);

}
