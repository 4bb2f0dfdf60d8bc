/*
 * Bridges React Native JavaScript to the native IM layer. JS calls the @ReactMethod methods to
 * check NIM login state, log in and out, open a one-to-one chat, load the conversation list, open
 * the share and club VIP screens, and ask whether a chat room session can still be resumed.
 * Results go back either through the JS callback passed in or as device events. The constructor
 * stores the bridge context in a static field, and the static nativeToReact* and reactLoginOut
 * helpers use that field when they emit through sendTransMisson. getAssembleConversationModel
 * turns conversation updates into JS maps before they are sent.
 */
package com.zhy.qianyan.module;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.zhy.qianyan.MainActivity;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.chatroom.activity.GiveVipToClubActivity;
import com.zhy.qianyan.chatroom.bean.GroupDetailBean;
import com.zhy.qianyan.chatroom.bean.NIMUserInfo;
import com.zhy.qianyan.im.activity.ChooseFriendActivity;
import com.zhy.qianyan.im.activity.ChooseGroupActivity;
import com.zhy.qianyan.im.activity.NIMConversationActivity;
import com.zhy.qianyan.im.bean.ConversationModel;
import com.zhy.qianyan.im.conversation.NIMConversation;
import com.zhy.qianyan.im.manager.NIMManager;
import com.zhy.qianyan.manager.AppToken;
import com.zhy.qianyan.manager.FunctionUpdManager;
import com.zhy.qianyan.utils.LogUtil;
import com.zhy.qianyan.utils.PhoneUtils;
import com.zhy.qianyan.utils.SPUtils;
import com.zhy.qianyan.utils.ToastUtil;

public class IMConversationModule extends ReactContextBaseJavaModule {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Shared by every instance and by the static emitters, it holds the context of the module
     * constructed most recently. It is null until a module exists, and in that case
     * sendTransMisson falls back to MainActivity's context.
     */
    public static ReactContext reactContext;

    public IMConversationModule(ReactApplicationContext reactContext) {
        super(reactContext);
        IMConversationModule.reactContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript finds these methods through NativeModules under this name, so renaming it
        // breaks every JS caller.
        return "RongIM";
    }

    @ReactMethod
    public void isUserLogin(Callback cb) {
        StatusCode nimCode = NIMClient.getStatus();
        // The LOGINED and LOGINING statuses report true; every other status invokes the callback
        // with false.
        if (nimCode == StatusCode.LOGINED || nimCode == StatusCode.LOGINING) {
            cb.invoke(true);
            return ;
        }
        cb.invoke(false);
    }

    /**
     * 登录
     */
    @ReactMethod
    public void IMLogin(String userId, Callback cb) {
        // Clears the stored app token and constructs a UserInfo for the id, then reports errorCode
        // 0 whenever it returns. The NIM SDK login itself is done by initRongIM.
        AppToken.INSTANCE.clear();
        new UserInfo(userId);
        WritableMap ret = Arguments.createMap();
        ret.putInt("errorCode", 0);
        cb.invoke(ret);
    }

    @ReactMethod
    public void IMLogout(Callback cb) {
        // Local user info is cleared first. NIMManager then logs out of the SDK and receives the
        // JS callback to report the outcome.
        UserInfo.clearUserInfo();
        NIMManager.Companion.getInstance().logout(cb);
    }

    /**
     * 打开一个会话
     */
    @ReactMethod
    public void startChat(ReadableMap params) {
        // Returns without any feedback when there is no foreground activity or when
        // FunctionUpdManager's entrance check with code 1 fails.
        Activity aty = getCurrentActivity();
        if (aty == null)
            return;
        if (!FunctionUpdManager.INSTANCE.checkEntrance(aty, 1))
            return;

        // A missing key keeps its default: an empty string, or 0 for my_cp.
        String userId = "";
        if (params.hasKey("userId"))
            userId = params.getString("userId");

        String title = "";
        if (params.hasKey("nickname")) {
            title = params.getString("nickname");
        }

        int cp = 0;
        if (params.hasKey("my_cp")) {
            cp = params.getInt("my_cp");
        }

        String cpIconUrl = "";
        if (params.hasKey("im_cp_icon")) {
            cpIconUrl = params.getString("im_cp_icon");
        }

        StatusCode status = NIMClient.getStatus();
        // The chat opens only when NIM is fully LOGINED, which is stricter than isUserLogin
        // because LOGINING is not enough here. Both userId and nickname must also be non-empty,
        // otherwise only a short toast is shown.
        if (status != StatusCode.LOGINED || userId.isEmpty() || title.isEmpty()) {
            ToastUtil.showShort(aty, "waiting～");
            return;
        }

        NIMConversationActivity.Companion.start(aty, userId, 0, title, cp, cpIconUrl);
    }

    /**
     * 获取会话列表
     */
    @ReactMethod
    public void getConversationList() {
        // A call within 2000 ms of the previous fast-click check is dropped, so a burst of JS
        // requests causes one load. NIMConversation does the loading and is given the stored
        // bridge context together with true.
        if (PhoneUtils.isFastClick(2000)) {
            return;
        }
        NIMConversation.Companion.getInstance().getConversationList(reactContext, true);

    }

    @ReactMethod
    public void getUserInfo(String userInfo, Callback cb) {

    }

    // 分享到好友
    @ReactMethod
    public void stationShareFriend(ReadableMap params) {
        final Activity aty = getCurrentActivity();
        if (aty == null) {
            return;
        }

        // Each optional key is copied into the intent only when it is present, so an absent key
        // leaves its extra unset. Note that img and recommendation are renamed to the imageUrl and
        // title extras.
        Intent intent = new Intent(aty, ChooseFriendActivity.class);
        if (params.hasKey("shopId")) {
            final int id = params.getInt("shopId");
            LogUtil.d(TAG, "[stationShareFriend] shopId:" + id);
            intent.putExtra("shopId", id);
        }

        if(params.hasKey("id")){
            final int id = params.getInt("id");
            LogUtil.d(TAG, "[stationShareFriend] id:" + id);
            intent.putExtra("id", id);
        }

        if (params.hasKey("img")) {
            String img = params.getString("img");
            // A null or empty img is not forwarded, so the picker gets no imageUrl extra at all
            // rather than an empty one.
            if (img != null && !img.isEmpty()) {
                String imageUrl = params.getString("img");
                LogUtil.d(TAG, "[stationShareFriend] imageUrl:" + imageUrl);
                intent.putExtra("imageUrl", imageUrl);
            }
        }

        //标题
        if(params.hasKey("recommendation")){
            final String title = params.getString("recommendation");
            LogUtil.d(TAG, "[stationShareFriend] recommendation:" + title);
            intent.putExtra("title", title);
        }

        if (params.hasKey("type")) {
            final int type = params.getInt("type");
            LogUtil.d(TAG, "[stationShareFriend] type:" + type);
            intent.putExtra("type", type);
        }

        aty.startActivity(intent);
    }

    // 分享到群聊
    @ReactMethod
    public void stationShareGroupChat(ReadableMap params) {
        final Activity aty = getCurrentActivity();
        if (aty == null) {
            return;
        }

        // Builds the same extras under the same names as stationShareFriend but opens
        // ChooseGroupActivity. When a key is added to one method, keep the other in step.
        Intent intent = new Intent(aty, ChooseGroupActivity.class);
        if (params.hasKey("shopId")) {
            int id = params.getInt("shopId");
            LogUtil.d(TAG, "[stationShareGroupChat] shopId:" + id);
            intent.putExtra("shopId", params.getInt("shopId"));
        }

        if(params.hasKey("id")){
            final int id = params.getInt("id");
            LogUtil.d(TAG, "[stationShareGroupChat] id:" + id);
            intent.putExtra("id", params.getInt("id"));
        }

        if (params.hasKey("img")) {
            String img = params.getString("img");
            if(img != null && !img.isEmpty()){
                String imageUrl = params.getString("img");
                LogUtil.d(TAG, "[stationShareGroupChat] imageUrl:" + imageUrl);
                intent.putExtra("imageUrl", params.getString("img"));
            }
        }

        //标题
        if(params.hasKey("recommendation")){
            String title = params.getString("recommendation");
            LogUtil.d(TAG, "[stationShareGroupChat] recommendation:" + title);
            intent.putExtra("title", title);
        }

        if (params.hasKey("type")) {
            int type = params.getInt("type");
            LogUtil.d(TAG, "[stationShareGroupChat] type:" + type);
            intent.putExtra("type", params.getInt("type"));
        }

        aty.startActivity(intent);
    }

    // 跳转给club送vip
    @ReactMethod
    public void clubRankWeekGive(ReadableMap params) {
        final Activity activity = getCurrentActivity();
        if (activity == null) return;
        // A missing key defaults to 0 or an empty string. The JS key group_id_str fills the extra
        // named clubIdStr.
        int clubId = params.hasKey("clubId") ? params.getInt("clubId") : 0;
        String clubName = params.hasKey("clubName") ? params.getString("clubName") : "";
        String clubIcon = params.hasKey("clubIcon") ? params.getString("clubIcon") : "";
        int vipNumber = params.hasKey("vipNumber") ? params.getInt("vipNumber") : 0;
        int rewardId = params.hasKey("rewardId") ? params.getInt("rewardId") : 0;
        String clubIdStr = params.hasKey("group_id_str") ? params.getString("group_id_str") : "";

        // clubId, vipNumber, rewardId and group_id_str must all be set, while clubName and
        // clubIcon may be empty. For example, clubId 12, vipNumber 3 and rewardId 0 fail the check
        // and show the parameter-error toast.
        if (0 != clubId && 0 != vipNumber && 0 != rewardId && !TextUtils.isEmpty(clubIdStr)) {
            Intent intent = new Intent(activity, GiveVipToClubActivity.class);
            intent.putExtra("clubId", clubId);
            intent.putExtra("clubName", clubName);
            intent.putExtra("vipNumber", vipNumber);
            intent.putExtra("clubIcon", clubIcon);
            intent.putExtra("rewardId", rewardId);
            intent.putExtra("clubIdStr", clubIdStr);
            activity.startActivity(intent);
        } else {
            ToastUtil.showShort(activity, "参数错误！");
        }
    }

    @ReactMethod
    public void initRongIM(Callback cb) {
        // Performs the NIM SDK login through NIMManager, which receives the JS callback and
        // reports the result itself.
        NIMManager.Companion.getInstance().login(cb);
    }

    @ReactMethod
    public void chatRoomIsOnline(String chatRoomId, Callback cb) {
        // The answer comes from two per-user preferences: the id of the last chat room and the
        // time it was quit. isOnline is 1 only when that id matches chatRoomId and the quit time
        // falls inside the stored timeout. Every path past the activity check that answers 0 also
        // clears at least one of the two preferences.
        WritableMap ret = Arguments.createMap();
        Activity activity = getCurrentActivity();
        if (activity == null) {
            ret.putInt("isOnline", 0);
            cb.invoke(ret);
            return;
        }
        // Every key is suffixed with the user id, so each account on the device keeps its own
        // record.
        String uid = String.valueOf(UserInfo.getUserInfo().getUserId());
        String lastChatRoomId = SPUtils.getString(activity, "chat_room_last_id_" + uid);
        // With no remembered room, the quit time is zeroed too, so the pair stays consistent.
        if (lastChatRoomId.isEmpty()) {
            SPUtils.put(activity, "chat_room_quit_time_" + uid, 0L);
            ret.putInt("isOnline", 0);
            cb.invoke(ret);
            return;
        }
        long ms = SPUtils.getLong(activity, "chat_room_quit_time_" + uid);
        // A zero quit time means there is no pending session, so the remembered room id is
        // discarded as well.
        if (ms == 0) {
            SPUtils.put(activity, "chat_room_last_id_" + uid, "");
            ret.putInt("isOnline", 0);
            cb.invoke(ret);
            return;
        }

        if (!chatRoomId.equals(lastChatRoomId)) {
            SPUtils.put(activity, "chat_room_quit_time_" + uid, 0L);
            SPUtils.put(activity, "chat_room_last_id_" + uid, "");
            ret.putInt("isOnline", 0);
        } else if (chatRoomId.equals(lastChatRoomId)) {
            // The stored timeout is read in minutes. For example, 5 minutes gives reTime 300000
            // ms: after quitting at t, a call at t + 120000 answers 1, while a call at t + 300000
            // or later answers 0 and clears both preferences. A timeout of 0 leaves an empty
            // window.
            int reconnection = SPUtils.getInt(activity, "chat_room_time_out_" + uid); // 分钟
            long reTime = reconnection * 60 * 1000; // 毫秒
            long curTime = System.currentTimeMillis();
            if (curTime - ms < reTime) {
                ret.putInt("isOnline", 1);
            } else {
                SPUtils.put(activity, "chat_room_quit_time_" + uid, 0L);
                SPUtils.put(activity, "chat_room_last_id_" + uid, "");
                ret.putInt("isOnline", 0);
            }
        }
        cb.invoke(ret);
    }

    /**
     * Builds the map sent with CHAT_UPDATE_CONVERSATION_LIST. Type 0 carries the user sub-map,
     * types 1 and 2 the group sub-map, and any other type carries neither. A sub-map is null when
     * its part of the model is missing. isMuted is 0 when a user exists, is overwritten by the
     * group's is_muted when a group exists, and is absent when neither exists.
     */
    private static WritableMap getAssembleConversationModel(ConversationModel model) {
        NIMUserInfo u = model.getUserInfo();
        WritableMap map = Arguments.createMap();
        WritableMap user = null;
        if (u != null) {
            user = Arguments.createMap();
            user.putString("nickname", u.getNickname());
            user.putString("user_id", String.valueOf(u.getUserId()));
            user.putString("avatar", u.getAvatar());
            user.putInt("lvl", u.getLvl());
            user.putInt("suffix_lvl", u.getSuffixLvl());
            user.putInt("sex", u.getSex());
            user.putInt("vip", u.getVip());
            map.putInt("isMuted", 0);
        }

        WritableMap message = null;
        ConversationModel.MessageModel m = model.getMessageModel();
        if (m != null) {
            message = Arguments.createMap();
            message.putString("content", m.getContent());
            message.putString("time", m.getTime());
            message.putString("type", m.getType());
        }

        GroupDetailBean g = model.getGroupModel();
        WritableMap group = null;
        if (g!= null) {
            group = Arguments.createMap();
            group.putString("avatar", g.getAvtar());
            group.putString("groupId", g.getGroup_id());
            group.putString("groupName", g.getGroup_name());
            // mentionedCount comes from the conversation model, not from the group bean, yet it is
            // sent only inside the group map.
            group.putInt("mentionedCount", model.getMentionedCount());
            group.putInt("microPhoneAble", g.getIfVoice());
            map.putInt("isMuted", g.getIs_muted());
        }

        if (model.getConversationType() == 0) {
            map.putMap("user", user);
        } else if (model.getConversationType() == 1
                || model.getConversationType() == 2) {
            map.putMap("group", group);
        }

        map.putMap("message", message);
        // unreadCount reaches JS as a plain number through putDouble.
        map.putDouble("unreadCount", model.getUnreadCount());
        map.putInt("conversationType", model.getConversationType());

        return map;
    }

    // 推送消息给RN
    public static void nativeToReactReport(int friendId, String report_content, int type) {
        // Only type 0 is emitted, as unFocusFriendSendMsg carrying the message text and the friend
        // id; any other type is ignored.
        if (type == 0) {
            WritableMap map = Arguments.createMap();
            map.putString("msg", report_content);
            map.putInt("user_id", friendId);
            sendTransMisson(reactContext, "unFocusFriendSendMsg", map);
        }
    }

    // 更新会话列表数据
    public static void nativeToReactUpdateConversation(ConversationModel model) {
        sendTransMisson(reactContext, "CHAT_UPDATE_CONVERSATION_LIST", getAssembleConversationModel(model));
    }

    public static void reactLoginOut() {
        // Emits IM_LOGIN_OUT with no payload, so JS listeners should not expect data with it.
        sendTransMisson(reactContext, "IM_LOGIN_OUT", null);
    }

    /**
     * Emits a device event to JS through the given context, or through MainActivity's stored
     * context when the given one is null. Any exception, including one caused by a null fallback
     * context, is logged and not rethrown, so the event is dropped.
     */
    public static void sendTransMisson(ReactContext reactContext, String name, @Nullable WritableMap params) {
        try {
            if (reactContext != null) {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(name, params);
            } else {
                MainActivity.reactContextActivity.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(name, params);
            }
        } catch (Exception e) {
            Log.e("ReactNative", "Caught Exception: " + e.getMessage());
        }
    }

    /**
     * Array-payload counterpart of sendTransMisson, with the same context fallback and the same
     * exception logging.
     */
    public static void sendTransMissions(ReactContext reactContext, String name, @Nullable WritableArray params) {
        try {
            if (reactContext != null) {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(name, params);
            } else {
                MainActivity.reactContextActivity.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(name, params);
            }
        } catch (Exception e) {
            Log.e("ReactNative", "Caught Exception: " + e.getMessage());
        }
    }


}
