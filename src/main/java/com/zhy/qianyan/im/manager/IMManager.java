/*
 * Wraps the Rong IM SDK in a lazily created singleton that sets up push, info providers, custom
 * message types and listeners, and logs the user in and out for the React Native side through
 * bridge callbacks. initImsdk registers everything and should run before the login calls.
 * initRongIM either reports an existing connection or, on the first attempt, initialises the
 * third-party library, then clears AppToken and calls IMLogin. IMLogin fetches a token and
 * connects, and any failure falls through to connectAgain. Each callback gets a map whose
 * errorCode is 0 on success. The same object is also the connection, conversation-click and recall
 * listener, and reacts to being kicked offline by clearing state and prompting the user.
 */
package com.zhy.qianyan.im.manager;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.bean.RongImTokenBean;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.chatroom.bean.IMUser;
import com.zhy.qianyan.constant.ThirdPartyKey;
import com.zhy.qianyan.im.bean.ChatGiftMessage;
import com.zhy.qianyan.im.bean.ChatSetManagerMessage;
import com.zhy.qianyan.im.bean.ClubMessage;
import com.zhy.qianyan.im.bean.CustomGroupMessage;
import com.zhy.qianyan.im.bean.DiceGamePlayMessage;
import com.zhy.qianyan.im.bean.DiceGameSponsorMessage;
import com.zhy.qianyan.im.bean.EmoticonMessage;
import com.zhy.qianyan.im.bean.EnterGroupMessage;
import com.zhy.qianyan.im.bean.FineGoodsMessage;
import com.zhy.qianyan.im.bean.GiftRedPacketMessage;
import com.zhy.qianyan.im.bean.GiftRedPacketTipsMessage;
import com.zhy.qianyan.im.bean.MicPayUserMessage;
import com.zhy.qianyan.im.bean.MicrophoneStatusMessage;
import com.zhy.qianyan.im.bean.QYArticleMessage;
import com.zhy.qianyan.im.bean.QYBlackUserMessage;
import com.zhy.qianyan.im.bean.QYClubGiftSendMessage;
import com.zhy.qianyan.im.bean.QYDiaryMessage;
import com.zhy.qianyan.im.bean.QYScrapMessage;
import com.zhy.qianyan.im.bean.QYTopicMessage;
import com.zhy.qianyan.im.bean.RemoveMicrophoneMessage;
import com.zhy.qianyan.im.bean.TopicPkMessage;
import com.zhy.qianyan.im.bean.TopicPkTipMessage;
import com.zhy.qianyan.im.bean.VipRedPacketMessage;
import com.zhy.qianyan.im.bean.VipRedPacketTipsMessage;
import com.zhy.qianyan.im.data.OnTasksCallback;
import com.zhy.qianyan.im.data.TasksRepository;
import com.zhy.qianyan.im.data.local.TasksLocalDataSource;
import com.zhy.qianyan.im.data.remote.TasksRemoteDataSource;
import com.zhy.qianyan.im.plugin.CustomExtensionModule;
import com.zhy.qianyan.im.provider.ChatSetManagerProvider;
import com.zhy.qianyan.im.provider.CustomFineGoodsItemProvider;
import com.zhy.qianyan.im.provider.CustomGiftRedPacketItemProvider;
import com.zhy.qianyan.im.provider.CustomGiftRedPacketTipMessageProvider;
import com.zhy.qianyan.im.provider.CustomGroupMessageProvider;
import com.zhy.qianyan.im.provider.CustomTextMessageItemProvider;
import com.zhy.qianyan.im.provider.CustomVoiceMessageItemProvider;
import com.zhy.qianyan.im.provider.DiceGamePlayItemProvider;
import com.zhy.qianyan.im.provider.DiceGameSponsorItemProvider;
import com.zhy.qianyan.im.provider.EnterGroupItemProvider;
import com.zhy.qianyan.im.provider.MicrophoneStatusMessageProvider;
import com.zhy.qianyan.im.provider.QYArticleItemProvider;
import com.zhy.qianyan.im.provider.QYDiaryItemProvider;
import com.zhy.qianyan.im.provider.QYEmotionItemProvider;
import com.zhy.qianyan.im.provider.QYScrapItemProvider;
import com.zhy.qianyan.im.provider.QYTopicItemProvider;
import com.zhy.qianyan.im.provider.RemoveMicMessageProvider;
import com.zhy.qianyan.im.provider.TopicPkItemProvider;
import com.zhy.qianyan.im.provider.TopicPkTipItemProvider;
import com.zhy.qianyan.im.provider.VipRedPacketItemProvider;
import com.zhy.qianyan.im.provider.VipRedPacketTipMessageProvider;
import com.zhy.qianyan.im.ui.ShowUserInfoDialog;
import com.zhy.qianyan.manager.ActivityManager;
import com.zhy.qianyan.manager.AppToken;
import com.zhy.qianyan.manager.ThirdLibManager;
import com.zhy.qianyan.module.IMConversationModule;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.CommonRepository;
import com.zhy.qianyan.utils.LogUtil;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.PatternUtil;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;
import com.zhy.qianyan.view.CustomDialog;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.message.RecallNotificationMessage;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.util.Iterator;
import java.util.List;

/**
 * One instance serves as three SDK listeners, so initImsdk can register it directly with
 * setConnectionStatusListener and setConversationClickListener. Of the click and recall callbacks,
 * only onUserPortraitClick can return true.
 */
public class IMManager implements RongIM.ConversationClickListener, RongIMClient.ConnectionStatusListener, RongIMClient.OnRecallMessageListener {
    /**
     * Log tag shared by every LogUtil call in this class.
     */
    private static final String TAG = "RongIM";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to threads that skip the lock.
     */
    private static volatile IMManager instance;
    /**
     * Set by initImsdk and overwritten by initRongIM. connectAgain has no context parameter, so
     * its success path passes this field to loginRongImSuccess.
     */
    private Context context;
    /**
     * Lets later initRongIM calls skip ThirdLibManager initialisation after the first call that
     * finds the client not connected. Logout does not reset it.
     */
    private boolean rongIMInitialized = false;
    /**
     * Built from the local and remote data-source singletons. The user, group and group-member
     * providers all go through it.
     */
    private final TasksRepository mTasksRepository;

    /**
     * Private, so instances come only from getInstance.
     */
    private IMManager() {
        mTasksRepository = TasksRepository.getInstance( TasksLocalDataSource.getInstance(),
                TasksRemoteDataSource.getInstance());
    }

    /**
     * The first null test avoids taking the lock once the instance exists. The second test, inside
     * the lock, stops two threads that both saw null from each building one.
     */
    public static IMManager getInstance() {
        if (instance == null) {//双重校验锁定
            synchronized (IMManager.class) {
                if (instance == null) {
                    instance = new IMManager();
                }
            }
        }
        return instance;
    }

    /**
     * SDK初始化
     */
    public void initImsdk(Context context) {
        // Kept for later use, although initRongIM replaces it with MainApplication's context.
        this.context = context;
        //融云推送
        PushConfig config = new PushConfig.Builder()
                .enableMiPush(ThirdPartyKey.MI_APP_ID, ThirdPartyKey.MI_APP_KEY)
                .enableHWPush(true)
                .enableMeiZuPush(ThirdPartyKey.MZ_APP_ID, ThirdPartyKey.MZ_APP_KEY)
                .enableOppoPush(ThirdPartyKey.OPPO_APP_KEY, ThirdPartyKey.OPPO_APP_SECRET)
                .enableVivoPush(true)
                .build();
        // The push channels of several phone vendors are configured before RongIM.init runs on the
        // next line.
        RongPushClient.setPushConfig(config);
        RongIM.init(context);
        RongContext.init(context);
        //设置用户信息提供者
        setUserInfoProvider();
        //设置群聊信息提供者
        setGroupInfoProvider();
        //设置群组成员信息提供者
        setGroupUserInfoProvider();
        // setMyExtensionModule only changes anything if a DefaultExtensionModule is already
        // registered with the extension manager at this point.
        setMyExtensionModule();
        //文本消息通知设置
        RongIM.registerMessageTemplate(new CustomTextMessageItemProvider());
        //语音消息设置
        RongIM.registerMessageTemplate(new CustomVoiceMessageItemProvider());
        //自定义群消息
        RongIM.registerMessageType(CustomGroupMessage.class);
        // Each custom content class is registered with registerMessageType and then paired with an
        // item provider that renders it. ChatGiftMessage, ClubMessage, QYBlackUserMessage,
        // QYClubGiftSendMessage and MicPayUserMessage are registered without any provider in this
        // method.
        RongIM.registerMessageTemplate(new CustomGroupMessageProvider());
        //自定义红包消息
        RongIM.registerMessageType(GiftRedPacketMessage.class);
        RongIM.registerMessageTemplate(new CustomGiftRedPacketItemProvider());
        //自定义红包提示消息
        RongIM.registerMessageType(GiftRedPacketTipsMessage.class);
        RongIM.registerMessageTemplate(new CustomGiftRedPacketTipMessageProvider());
        // 进群欢迎消息
        RongIM.registerMessageType(EnterGroupMessage.class);
        RongIM.registerMessageTemplate(new EnterGroupItemProvider());
        //下麦消息
        RongIM.registerMessageType(RemoveMicrophoneMessage.class);
        RongIM.registerMessageTemplate(new RemoveMicMessageProvider());
        //开闭麦消息
        RongIM.registerMessageType(MicrophoneStatusMessage.class);
        RongIM.registerMessageTemplate(new MicrophoneStatusMessageProvider());
        //发送礼物消息
        RongIM.registerMessageType(ChatGiftMessage.class);
        //聊天窗口俱乐部消息
        RongIM.registerMessageType(ClubMessage.class);
        //管理员设置功能节点消息
        RongIM.registerMessageType(ChatSetManagerMessage.class);
        RongIM.registerMessageTemplate(new ChatSetManagerProvider());
        //精品好货消息
        RongIM.registerMessageType(FineGoodsMessage.class);
        RongIM.registerMessageTemplate(new CustomFineGoodsItemProvider());
        //VIP红包
        //自定义红包消息
        RongIM.registerMessageType(VipRedPacketMessage.class);
        // The VIP red packet and its tip message follow the same type-then-template pairing as the
        // gift red packet pair above.
        RongIM.registerMessageTemplate(new VipRedPacketItemProvider());
        //自定义红包提示消息
        RongIM.registerMessageType(VipRedPacketTipsMessage.class);
        RongIM.registerMessageTemplate(new VipRedPacketTipMessageProvider());
        //日志消息
        RongIM.registerMessageType(QYDiaryMessage.class);
        RongIM.registerMessageTemplate(new QYDiaryItemProvider());
        //话题消息
        RongIM.registerMessageType(QYTopicMessage.class);
        RongIM.registerMessageTemplate(new QYTopicItemProvider());
        //闲坐消息
        RongIM.registerMessageType(QYScrapMessage.class);
        RongIM.registerMessageTemplate(new QYScrapItemProvider());
        //文章消息
        RongIM.registerMessageType(QYArticleMessage.class);
        RongIM.registerMessageTemplate(new QYArticleItemProvider());
        //黑名单用户消息
        RongIM.registerMessageType(QYBlackUserMessage.class);
        //俱乐部礼物消息
        RongIM.registerMessageType(QYClubGiftSendMessage.class);
        //表情消息
        RongIM.registerMessageType(EmoticonMessage.class);
        RongIM.registerMessageTemplate(new QYEmotionItemProvider());
        //话题PK视图
        RongIM.registerMessageType(TopicPkMessage.class);
        RongIM.registerMessageTemplate(new TopicPkItemProvider());
        //房间PK提示视图
        RongIM.registerMessageType(TopicPkTipMessage.class);
        RongIM.registerMessageTemplate(new TopicPkTipItemProvider());
        // 掷骰子消息发起方
        RongIM.registerMessageType(DiceGameSponsorMessage.class);
        RongIM.registerMessageTemplate(new DiceGameSponsorItemProvider());
        // 掷骰子消息参与方
        RongIM.registerMessageType(DiceGamePlayMessage.class);
        // The sponsor and player sides of the dice game are separate message types, each with its
        // own provider.
        RongIM.registerMessageTemplate(new DiceGamePlayItemProvider());

        //自定义上麦付费消息
        RongIM.registerMessageType(MicPayUserMessage.class);

        //连接状态监听
        RongIM.setConnectionStatusListener(this);
        //会话界面点击监听
        RongIM.setConversationClickListener(this);
    }

    /**
     * Scans the SDK's module list for the first DefaultExtensionModule and replaces it with a
     * CustomExtensionModule. If the list is null or holds no default module, this method registers
     * nothing.
     */
    private void setMyExtensionModule() {
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    // Stops at the first match, so only one default module is swapped out.
                    break;
                }
            }
            if (defaultModule != null) {
                // The default module is unregistered before the custom one is registered, so the
                // two are never both in the list during the swap.
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new CustomExtensionModule());
            }
        }
    }

    /**
     * 初始化融云连接，获取token或连接失败时会再次连接
     */
    public void initRongIM(Callback callback) {
        // Replaces the stored context with MainApplication's. Both this method and the retry
        // path's success handlers read the field.
        context = MainApplication.getContext();
        // Already connected: reports errorCode 0 and posts event 2037 without fetching a token.
        // loginRongImSuccess posts the same event, so subscribers see one signal whichever path
        // succeeded.
        if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            WritableMap params = Arguments.createMap();
            params.putInt("errorCode",0);
            callback.invoke(params);
            //已经连接融云IM, 直接返回登录成功
            RxBus.getDefault().post(new RxBusEvent(2037));
        } else {
            // Only the first call that finds the client not connected initialises the library.
            // Later reconnect attempts skip it.
            if (!rongIMInitialized) {
                ThirdLibManager.INSTANCE.rongIMInit(MainApplication.getContext());
                rongIMInitialized = true;
            }

            // AppToken is cleared on every not-connected call, before IMLogin starts the token
            // request.
            AppToken.INSTANCE.clear();
            IMLogin(context,callback);
        }
    }

    /**
     * Proceeds only when the current process name equals the package name. In any other process it
     * returns without invoking the callback. This first attempt passes true to getRongImToken,
     * whereas connectAgain passes false; what that flag selects is decided inside
     * CommonRepository.
     */
    public void IMLogin(Context context ,Callback callback) {
        LogUtil.d(TAG, RongIM.getInstance().getCurrentConnectionStatus().getMessage() + "==IMLogin==rMessage");
        if (context.getApplicationInfo().packageName.equals(MainApplication.getCurProcessName(context))) {
            CommonRepository.getInstance().getRongImToken(true,new OnRepositoryCallback<RongImTokenBean>() {
                @Override
                public void onSuccess(RongImTokenBean bean) {
                    String token = bean.getToken();
                    // TextUtils.isEmpty treats null and "" alike, so a missing token skips connect
                    // and goes straight to the retry.
                    if (TextUtils.isEmpty(token)) {
                        connectAgain(callback);
                        return;
                    }
                    LogUtil.d(TAG, "IMLogin--getToken" +token);
                    // The incorrect-token and error callbacks both hand over to connectAgain. Only
                    // onSuccess finishes the login here.
                    RongIM.connect(token, new RongIMClient.ConnectCallback() {
                        @Override
                        public void onTokenIncorrect() {
                            LogUtil.d(TAG, "IMLogin--onTokenIncorrect");
                            connectAgain(callback);
                        }
                        @Override
                        public void onSuccess(String userId) {
                            WritableMap params = Arguments.createMap();
                            params.putInt("errorCode",0);
                            // The callback fires first. The success event, the developer toast and
                            // the SDK's current-user setup follow it.
                            callback.invoke(params);
                            LogUtil.d(TAG, "IMLogin--onSuccess");
                            loginRongImSuccess(context);
                            UserInfo userInfo = UserInfo.getUserInfo();
                            // Builds the SDK's current user from the app's stored UserInfo: the
                            // numeric id as a string, the nickname, and the avatar parsed as a
                            // Uri.
                            io.rong.imlib.model.UserInfo info = new io.rong.imlib.model.UserInfo(String.valueOf(userInfo.getUserId()), userInfo.getNickname(), Uri.parse(userInfo.getAvatar()));
                            RongIM.getInstance().setCurrentUserInfo(info);
                        }
                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                            LogUtil.d(TAG, "IMLogin==" + e.getMessage());
                            connectAgain(callback);
                        }
                    });
                }

                @Override
                public void onFailure(Throwable e) {
                    LogUtil.d(TAG, "IMLogin--getTokenFail");
                    // A failed token request also goes to the single retry.
                    connectAgain(callback);
                }
            });
        }
    }

    /**
     * 融云IM再次登录
     */
    public void connectAgain(Callback callback) {
        // Single retry, with no further retry after it. The callback gets errorCode 0 on success,
        // 888 when the token is rejected, empty or can't be fetched, and the SDK ErrorCode value on
        // a connect error.
        CommonRepository.getInstance().getRongImToken(false,new OnRepositoryCallback<RongImTokenBean>() {
            @Override
            public void onSuccess(RongImTokenBean bean) {
                String token = bean.getToken();
                if (TextUtils.isEmpty(token)) {
                    WritableMap params = Arguments.createMap();
                    params.putInt("errorCode",888);
                    callback.invoke(params);
                    return;
                }
                RongIM.connect(token, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onTokenIncorrect() {
                        WritableMap params = Arguments.createMap();
                        params.putInt("errorCode",888);
                        callback.invoke(params);
                        LogUtil.d(TAG, "connectAgain--onTokenIncorrect");
                    }
                    @Override
                    public void onSuccess(String userId) {
                        WritableMap params = Arguments.createMap();
                        params.putInt("errorCode",0);
                        callback.invoke(params);
                        LogUtil.d(TAG, "connectAgain--onSuccess");
                        // Uses the context field set by initImsdk or initRongIM, since this method
                        // receives none.
                        loginRongImSuccess(context);
                        UserInfo userInfo = UserInfo.getUserInfo();
                        io.rong.imlib.model.UserInfo info = new io.rong.imlib.model.UserInfo(String.valueOf(userInfo.getUserId()), userInfo.getNickname(), Uri.parse(userInfo.getAvatar()));
                        RongIM.getInstance().setCurrentUserInfo(info);
                    }
                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        WritableMap params = Arguments.createMap();
                        // This branch, unlike the two token branches that send a fixed 888,
                        // forwards the SDK's own code. It is also the only branch that calls
                        // loginRongImFail.
                        params.putInt("errorCode",e.getValue());
                        callback.invoke(params);
                        LogUtil.d(TAG, "connectAgain==" + e.getMessage());
                        loginRongImFail(context, e);
                    }
                });
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtil.d(TAG, "connectAgain--getTokenFail");
                WritableMap params = Arguments.createMap();
                params.putInt("errorCode",888);
                callback.invoke(params);
            }
        });
    }

    /**
     * The provider returns null for every group id. Any group data is left to
     * mTasksRepository.refreshGroupInfo, which is started here with a null callback.
     */
    private void setGroupInfoProvider() {
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String s) {
                LogUtil.d(TAG, "RongIM获取群信息 id=" + s);
                mTasksRepository.refreshGroupInfo(s, null);
                return null;
            }
        }, true);
    }

    /**
     * 设置群组成员信息提供者
     */
    private void setGroupUserInfoProvider() {
        RongIM.setGroupUserInfoProvider(new RongIM.GroupUserInfoProvider() {
            @Override
            public GroupUserInfo getGroupUserInfo(String s, final String s1) {
                LogUtil.d(TAG, "RongIM获取群用户信息 群id=" + s + "==用户id=" + s1);
                // Starts a member lookup by group id s and user id s1 and returns null to the SDK.
                // The repository receives no callback, so this method does nothing with the
                // result.
                mTasksRepository.getGroupUserInfo(s, s1);
                return null;
            }
        }, true);
    }

    /**
     * Reports errorCode 0 with a null errorMsg whether or not a connection existed. Only when
     * connected does it call logout and post event 3014, the same event the kicked-offline dialog
     * sends on confirm.
     */
    public void IMLogout(Callback callback) {
        if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            RongIM.getInstance().logout();
            WritableMap params = Arguments.createMap();
            params.putInt("errorCode",0);
            params.putString("errorMsg", null);
            callback.invoke(params);
            RxBus.getDefault().post(new RxBusEvent(3014));
        } else {
            WritableMap params = Arguments.createMap();
            params.putInt("errorCode",0);
            params.putString("errorMsg", null);
            callback.invoke(params);
        }
    }

    private void setUserInfoProvider() {
        //设置用户信息提供者。
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public io.rong.imlib.model.UserInfo getUserInfo(final String userId) {
                // Non-numeric ids, for example "abc", return null with no lookup. A numeric id
                // such as "1024" starts a repository fetch.
                if (!PatternUtil.isNumeric(userId)) {
                    return null;
                }
                LogUtil.d(TAG, "RongIM获用户信息 userId=" + userId);
                mTasksRepository.getUserInfo(userId, new OnTasksCallback<IMUser>() {
                    @Override
                    public void onSuccess(IMUser data, boolean isCache) {
                        // The cache entry is keyed by the id inside the returned IMUser, not by
                        // the requested userId, and carries its name and portrait Uri.
                        RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(String.valueOf(data.getUserId()), data.getUserName(), Uri.parse(data.getPortrait())));
                    }

                    @Override
                    public void onFailure(Throwable error, boolean isCache) {

                    }
                }, true, true);
                // Returns null to the SDK either way. The user's data reaches it only through
                // refreshUserInfoCache in the success callback, and a failure leaves the cache as
                // it was.
                return null;
            }
        }, true);
    }

    /**
     * 设置接收消息的监听器。
     */
    public void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener onReceiveMessageListener) {
        // The wrapper forwards each message and the SDK's count of messages still to come. Its
        // return value is whatever the given listener decides.
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                return onReceiveMessageListener.onReceived(message, left);
            }
        });
    }

    public void setSendMessageListener(final RongIM.OnSendMessageListener sendMessageListener){
        // Both callbacks delegate to the given listener. The message onSend returns and the
        // boolean onSent returns come from that listener.
        RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
            @Override
            public Message onSend(Message message) {
                return sendMessageListener.onSend(message);
            }
            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                return sendMessageListener.onSent(message,sentMessageErrorCode);
            }
        });
    }

    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        LogUtil.d(TAG, "onChanged=" + connectionStatus.getMessage());
        // Only KICKED_OFFLINE_BY_OTHER_CLIENT is acted on. Every other status is just logged
        // above.
        switch (connectionStatus) {
            case KICKED_OFFLINE_BY_OTHER_CLIENT:
                // Stored user data is cleared, the client disconnected and logged out, and the
                // React side notified, all before any dialog is scheduled.
                UserInfo.clearUserInfo();
                RongIM.getInstance().disconnect();
                RongIM.getInstance().logout();
                IMConversationModule.reactLoginOut();
                // The dialog goes to the front of the main looper's queue, ahead of pending
                // messages. It is skipped when the last activity is already finishing.
                final Activity activity = ActivityManager.getInstance().getLastActivity();
                if (!activity.isFinishing()) {
                    new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new Runnable() {
                        @Override
                        public void run() {
                            quit(activity);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Shows the "logged in on another phone" message in a CustomDialog. Confirming turns off the
     * RTC client's minimise flag, sets its logout flag, finishes every activity and posts event
     * 3014. The negative button does nothing.
     */
    private void quit(final Activity activity) {
        SpannableString content = new SpannableString("账号已在另一台手机登录");
        CustomDialog.showDialog(activity, content, false, true, new CustomDialog.DialogListener() {
            @Override
            public void onPositiveListener() {
                RtcClient.Companion.get().setMinimize(false);
                RtcClient.Companion.get().setIsLogout(true);
                ActivityManager.getInstance().finishAllActivity();
                RxBus.getDefault().post(new RxBusEvent(3014));
            }

            @Override
            public void onNegativeListener() {

            }
        });
    }

    /**
     * Called from both connect paths after the callback has fired. It turns on the SDK's
     * new-message icon, posts event 2037 and shows a developer toast.
     */
    private void loginRongImSuccess(Context context) {
        RongIM.getInstance().enableNewComingMessageIcon(true);
        RxBus.getDefault().post(new RxBusEvent(2037));
        ToastUtil.showDevToast(context, "融云登录成功【正式版不会有这个提示】");
    }

    private void loginRongImFail(Context context, RongIMClient.ErrorCode errorCode) {
    }

    /**
     * 头像点击：客服和公众号会话不处理，其余会话弹出用户信息
     */
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, final io.rong.imlib.model.UserInfo userInfo, String s) {
        if (conversationType == Conversation.ConversationType.CUSTOMER_SERVICE
                || conversationType == Conversation.ConversationType.PUBLIC_SERVICE
                || conversationType == Conversation.ConversationType.APP_PUBLIC_SERVICE) {
            return false;
        }
        //单聊头像信息点击
        if (userInfo != null && !StringUtils.isEmpty(userInfo.getUserId())) {
            // Event "467" is logged before the id is parsed, so it is counted even when parsing
            // fails. Integer.valueOf throws on a non-numeric id such as "u12", and the catch then
            // turns that into a false return with no dialog.
            try {
                MobClickAgentUtil.onEvent(context,"467");
                new ShowUserInfoDialog(context, Integer.valueOf(userInfo.getUserId()),0,0,2).show();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, io.rong.imlib.model.UserInfo userInfo, String s) {
        // Long presses on avatars, and the message click and long-click callbacks below, return
        // false, so this class takes no action for them.
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage) {
        // Recall notifications get no handling here and return false.
        return false;
    }
}
