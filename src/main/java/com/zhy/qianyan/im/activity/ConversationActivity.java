/*
 * Runs one chat screen, either a group or club voice-chat room or a private chat, depending on the
 * conversation type and target id taken from the intent URI. It embeds ConversationFragmentEx for
 * the message list. For groups it also joins an RTC voice room whose seat views show who is
 * publishing audio. Loading the club or group detail sets the role flags and microphoneStatus,
 * then checkPermissions leads to joinRoom and then autoAtMicrophone. Going on or off the
 * microphone goes through atMicrophone or leaveMicrophone, which then call publishDefaultStream or
 * unPublishDefaultStream. RxBus events in rxCall keep members, title, microphone state, gifts and
 * sound settings current. finish and onDestroy decide whether the room stays alive minimized or is
 * closed.
 */
package com.zhy.qianyan.im.activity;

import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import cn.rongcloud.rtc.RTCErrorCode;
import cn.rongcloud.rtc.callback.JoinRoomUICallBack;
import cn.rongcloud.rtc.callback.RongRTCResultUICallBack;
import cn.rongcloud.rtc.core.voiceengine.BuildInfo;
import cn.rongcloud.rtc.engine.report.StatusReport;
import cn.rongcloud.rtc.events.RongRTCEventsListener;
import cn.rongcloud.rtc.events.RongRTCStatusReportListener;
import cn.rongcloud.rtc.room.RongRTCRoom;
import cn.rongcloud.rtc.stream.remote.RongRTCAVInputStream;
import cn.rongcloud.rtc.user.RongRTCLocalUser;
import cn.rongcloud.rtc.user.RongRTCRemoteUser;

import com.jaeger.library.StatusBarUtil;
import com.nineoldandroids.animation.ObjectAnimator;
import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.bean.UserBean;
import com.zhy.qianyan.bean.UserBeans;
import com.zhy.qianyan.bean.UserCustomData;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.chatroom.activity.ClubDetailActivity;
import com.zhy.qianyan.chatroom.activity.GroupChatDetailActivity;
import com.zhy.qianyan.chatroom.activity.SetBackgroundActivity;
import com.zhy.qianyan.chatroom.bean.ChatAdvertData;
import com.zhy.qianyan.chatroom.bean.ChatRoomInfoData;
import com.zhy.qianyan.chatroom.bean.ClubChatDetailBean;
import com.zhy.qianyan.chatroom.bean.ClubMemberBean;
import com.zhy.qianyan.chatroom.bean.GroupDetailBean;
import com.zhy.qianyan.chatroom.bean.IMUser;
import com.zhy.qianyan.chatroom.mvp.ClubDetailPresenter;
import com.zhy.qianyan.chatroom.mvp.contract.ClubDetailContract;
import com.zhy.qianyan.chatroom.util.ChatUtil;
import com.zhy.qianyan.chatroom.util.GroupDBManager;
import com.zhy.qianyan.constant.QYEnum;
import com.zhy.qianyan.greendao.IMUserDao;
import com.zhy.qianyan.im.bean.ChatGiftAnimData;
import com.zhy.qianyan.im.bean.ChatGiftMessage;
import com.zhy.qianyan.im.bean.CustomGroupMessage;
import com.zhy.qianyan.im.bean.QYClubGiftSendMessage;
import com.zhy.qianyan.im.data.OnTasksCallback;
import com.zhy.qianyan.im.data.TasksRepository;
import com.zhy.qianyan.im.data.local.TasksLocalDataSource;
import com.zhy.qianyan.im.data.remote.TasksRemoteDataSource;
import com.zhy.qianyan.im.fragment.ConversationFragmentEx;
import com.zhy.qianyan.im.listener.ConversationCallback;
import com.zhy.qianyan.im.listener.MicrophoneSeatListener;
import com.zhy.qianyan.im.listener.RoomPhoneStateListener;
import com.zhy.qianyan.im.manager.ChatMicrophoneManager;
import com.zhy.qianyan.im.manager.MicPayUserManager;
import com.zhy.qianyan.im.manager.RtcClient;
import com.zhy.qianyan.im.ui.ChatGiftAnimView;
import com.zhy.qianyan.im.ui.ChatSendGiftView;
import com.zhy.qianyan.im.ui.ChooseGiftDialog;
import com.zhy.qianyan.im.ui.GroupMicrophoneSeatView;
import com.zhy.qianyan.im.ui.GroupSendGiftView;
import com.zhy.qianyan.im.ui.MicrophoneSeatView;
import com.zhy.qianyan.im.ui.RushBarrageView;
import com.zhy.qianyan.im.ui.RushListDialog;
import com.zhy.qianyan.im.util.HeadsetPlugReceiver;
import com.zhy.qianyan.im.util.HeadsetUtils;
import com.zhy.qianyan.manager.FunctionUpdManager;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.http.ResponseException;
import com.zhy.qianyan.net.repository.ChatRepository;
import com.zhy.qianyan.net.repository.CommonRepository;
import com.zhy.qianyan.utils.ActionUtil;
import com.zhy.qianyan.utils.AndroidBug5497Workaround;
import com.zhy.qianyan.utils.CalendarUtil;
import app.signing.DensityUtils;
import com.zhy.qianyan.utils.LogUtil;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.SPUtils;
import com.zhy.qianyan.utils.ScreenUtils;
import com.zhy.qianyan.utils.StringUtil;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.image.GlideImageLoader;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;
import com.zhy.qianyan.view.CustomDialog;
import com.zhy.qianyan.view.CustomTitleBar;
import com.zhy.qianyan.view.QYReportDialog;
import com.zhy.qianyan.view.RoundCornerImageView;

import io.rong.imkit.RongIM;
import io.rong.imkit.mention.IMentionedInputListener;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements the RTC room event and status-report callbacks. These are attached to the joined room
 * in setEventListener and detached in removeListener, so they fire only between a successful
 * joinRoom and onDestroy.
 */
public class ConversationActivity extends BaseActivity implements View.OnClickListener, ClubDetailContract.IView,
    RongRTCEventsListener, RongRTCStatusReportListener {

    private static final String TAG = "ConversationActivity";

    /**
     * 聊天界面
     */
    private ConversationFragmentEx mFragment;
    /**
     * Stays null until joinRoom succeeds. atMicrophone treats null as "room not joined yet": it
     * sets flag and starts the permission and join chain instead of publishing.
     */
    private RongRTCLocalUser mLocalUser;
    /**
     * The RTC room returned by joinRoom. subscribeAll, unSubscribeAll and the listener helpers all
     * do nothing while it is null.
     */
    private RongRTCRoom mRongRTCRoom;
    /**
     * 当前 聊天窗口 的 target id
     */
    private String mTargetId;

    /**
     * Seat panel used only when the target is a club. Plain groups use mGroupMicrophoneSeatView
     * instead, and private chats leave both null.
     */
    private MicrophoneSeatView microphoneSeatView;

    /**
     * Seat panel for non-club groups. Unlike the club panel, its "anyone privileged on the seat"
     * checks do not include a manager.
     */
    private GroupMicrophoneSeatView mGroupMicrophoneSeatView;

    private ChatSendGiftView chatSendGiftView;
    private GroupSendGiftView mGroupSendGiftView;

    /**
     * Conversation 类型
     */
    private Conversation.ConversationType mConversationType;
    /**
     * Rebuilt on every permission check or permission result. It holds only the permissions still
     * missing, so an empty list means joinRoom may proceed.
     */
    private List<String> unGrantedPermissions;
    /**
     * 聊天标题
     */
    private String mTitle;

    /**
     * Voice mode taken from the detail's getIfVoice or from event 3011. Zero hides the seat UI and
     * uses normal audio mode. Any other value shows the seats and uses in-communication mode.
     */
    private int microphoneStatus;

    /**
     * tvSweat shows the formatted club_sn value. tvGroupName shows the title, followed by the
     * member count once setChatMemberCount runs.
     */
    private TextView tvSweat, tvGroupName;


    private CustomTitleBar titleBar;
    private RelativeLayout rlMoreLay;

    private ImageView ivChatBg;

    /**
     * Toggles the visibility of the seat panel. It is hidden entirely while microphoneStatus is 0.
     */
    private ImageView ivSwitchMskView;
    private RelativeLayout rlGuide;
    /**
     * True only after a publish succeeds and passes the re-checks in onUiSuccess. It is cleared on
     * unpublish success or publish failure and mirrored into ChatMicrophoneManager per target.
     */
    private boolean isAtMsk;
    /**
     * isOwner comes from create_user_id. isVip comes from the user's VIP level and is refreshed in
     * onResume. isPay is set after a paid activation or in autoAtMicrophone. isManager comes from
     * getManager or setManagerSuccess. Together they decide who may publish without another
     * privileged user present.
     */
    private boolean isOwner, isVip, isPay, isManager;

    /**
     * Starts at 1. It is replaced by list sizes when details or member lists arrive, and adjusted
     * by counts from join and quit events.
     */
    private int memberCount = 1;

    /**
     * Null until the club or group detail loads, and several rxCall cases return early while it is
     * null. For clubs it holds the ClubChatDetailBean itself, assigned in getClubDetailSuccess.
     */
    private GroupDetailBean groupDetailBean;

    private HeadsetPlugReceiver headsetPlugReceiver = null;

    /**
     * audioManager, handler and pendingSco are created only on the group path through initMskView.
     * Private chats leave them null, which is why onResume returns before its audio routing when
     * audioManager is null.
     */
    private AudioManager audioManager;
    private Handler handler;
    /**
     * Delayed Bluetooth SCO start, posted 2000 ms after a type-0 connect. A later type-1 connect
     * or type-0 disconnect removes it from the handler before it runs.
     */
    private Runnable pendingSco;

    /**
     * Background goods id from the server or from event 3015. It is forwarded to the detail and
     * background screens so they can show the current choice.
     */
    private int chatBackgroundId;
    private TelephonyManager telephonyManager;
    /**
     * Created after a successful room join and registered for call-state changes. onDestroy stops
     * it by listening with LISTEN_NONE.
     */
    private RoomPhoneStateListener roomPhoneStateListener;
    /**
     * Flipped by the mute button and re-read from the per-target preference in updateMuteMode. The
     * preference, not this field, is the value other code reads.
     */
    private boolean isMute = false;       //是否禁用声音
    /**
     * Set when joinRoom finds a remote user already publishing. It suppresses the VIP "go on the
     * microphone" prompt in autoAtMicrophone.
     */
    private boolean isMicrophoneOnline; //当前是否在麦上(主要是判断vip用户有没用上麦之前进入房间的情况)
    /**
     * Set just before opening the VIP purchase page. onResume then re-fetches the VIP level once
     * and clears the flag.
     */
    private boolean isMicrophoneOpenVip;

    private ConstraintLayout clOverdue;

    //礼物特效
    private ChatGiftAnimView chatGiftAnimView;

    private RelativeLayout rlAdvert;
    /**
     * Top advert card from requestAdvert. enterAdvert does nothing while this is null.
     */
    private ChatAdvertData.ResultBean.AdvertData advertData;

    private RushListDialog mRushListDialog;
    private RushBarrageView mRushBarrageView;
    /**
     * Club detail kept for the rush list dialog and for event 3021. The ivRush tap is ignored
     * until it is set.
     */
    private ClubChatDetailBean mClubChatDetailBean;

    /**
     * First admin member who is not the president, or the values carried by event 3017. Both are
     * passed on to ClubDetailActivity.
     */
    private int managerId;
    private String managerName;

    /**
     * Set when the user taps the microphone before the room is joined. autoAtMicrophone then
     * repeats atMicrophone after joining instead of showing its first-time prompts.
     */
    private boolean flag;

    private static final int DURATION = 500;

    /**
     * The three init steps read mConversationType and mTargetId. Those fields are filled only by
     * parseIntentData, which is called from getLayoutResId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRMethod();
        initView();
        initData();
    }

    @Override
    protected int getLayoutResId() {
        // Parses the intent here because the layout depends on the type. GROUP gets
        // group_chat_layout, and every other type, such as PRIVATE, gets activity_chat.
        parseIntentData();
        if (mConversationType.equals(Conversation.ConversationType.GROUP)) {
            return R.layout.group_chat_layout;
        } else {
            return R.layout.activity_chat;
        }
    }

    @Override
    public void initRMethod() {
        // Clears the manager's minimized state on entry, so this screen, not the background
        // manager, now owns the room session.
        ChatMicrophoneManager.getInstance(this).setMinimize(false);
    }

    @Override
    public void initView() {

        if (Conversation.ConversationType.GROUP.equals(mConversationType)) {
            StatusBarUtil.setTransparentForImageView(this, findViewById(R.id.rlTop));

            AndroidBug5497Workaround.assistActivity(this);
            ivChatBg = findViewById(R.id.ivChatBg);
            findViewById(R.id.ivBack).setOnClickListener(this);
            findViewById(R.id.ivManger).setOnClickListener(this);
            // Opens RemindMemberActivity with the loaded group detail when a mention is typed. The
            // listener returns true whether or not it opened anything, including before
            // groupDetailBean has loaded.
            RongMentionManager.getInstance().setMentionedInputListener(new IMentionedInputListener() {
                @Override
                public boolean onMentionedInput(final Conversation.ConversationType conversationType, final String targetId) {
                    if (groupDetailBean == null) {
                        return true;
                    }
                    Intent intent = new Intent(ConversationActivity.this, RemindMemberActivity.class);
                    intent.putExtra("object", groupDetailBean);
                    startActivity(intent);
                    return true;
                }
            });
            rlAdvert = findViewById(R.id.rlAdvert);
            rlAdvert.setOnClickListener(this);
            findViewById(R.id.ivCloseAdvert).setOnClickListener(this);


            initMskView();
            // VIP status is read once here. Only onResume updates it later, after a purchase flow
            // started from this screen.
            isVip = UserInfo.getUserInfo().getVip() > 0;

            clOverdue = findViewById(R.id.clOverdue);
        } else {
            ivChatBg = findViewById(R.id.ivChatBg);
            titleBar = findViewById(R.id.titleBar);
            titleBar.setMenuImg(R.mipmap.more_icon);
            titleBar.setOnClickListener(this);
            // Private-chat title bar: back closes the screen and the menu icon toggles the
            // more-options panel. The rlPopLay and titleBar clicks in onClick only hide that
            // panel.
            titleBar.setOnTitleBarClickListener(new CustomTitleBar.OnCustomTitleBarClickListener() {
                @Override
                public void onBackClicked(View v) {

                    finish();
                }

                @Override
                public void onMenuClicked(View v) {
                    if (rlMoreLay.getVisibility() == View.VISIBLE) {
                        rlMoreLay.setVisibility(View.GONE);
                    } else {
                        rlMoreLay.setVisibility(View.VISIBLE);
                    }

                }
            });

            rlMoreLay = findViewById(R.id.rlMoreLay);
            findViewById(R.id.rlPopLay).setOnClickListener(this);
            findViewById(R.id.rlReport).setOnClickListener(this);
            findViewById(R.id.rlSetBackground).setOnClickListener(this);
        }

        // Shows the default background first. getChatBackground replaces it asynchronously if the
        // server returns a saved one.
        GlideImageLoader.create(ivChatBg).loadLocalImageNoPlaceholder(R.mipmap.chat_default_bg);

    }

    /**
     * Group-only setup. Setting minimize to true here means a plain finish() skips the leave
     * confirmation and onDestroy hands the room to ChatMicrophoneManager. Only paths that reset
     * minimize to false first, such as back, ivBack or fatal errors, run the full leave checks.
     */
    private void initMskView() {
        RtcClient.Companion.get().setMinimize(true);
        RtcClient.Companion.get().setIsLogout(false);
        handler = new Handler();

        // Must run before anything touches audioManager, including the setMicrophoneStatus and
        // initAudioMode calls made later from the detail callbacks.
        initAudioOutputMode();
        //礼物特效
        chatGiftAnimView = findViewById(R.id.chatGiftAnimView);
        chatGiftAnimView.setVisibility(View.VISIBLE);

        findViewById(R.id.ivMinimize).setVisibility(View.VISIBLE);
        findViewById(R.id.ivMinimize).setOnClickListener(this);

        findViewById(R.id.ivMute).setVisibility(View.VISIBLE);
        findViewById(R.id.ivMute).setOnClickListener(this);
        updateMuteMode();

        ivSwitchMskView = findViewById(R.id.ivSwitchMskView);

        rlGuide = findViewById(R.id.rlGuide);
        findViewById(R.id.ivGuideSure).setOnClickListener(this);

        // Clubs and plain groups use different seat and gift views. Every later branch on
        // ChatUtil.isClub picks the matching pair.
        if (ChatUtil.isClub(mTargetId)) {
            chatSendGiftView = findViewById(R.id.chatSendGiftView);
            tvSweat = findViewById(R.id.tvSweat);

            tvGroupName = findViewById(R.id.tvClubName);

            findViewById(R.id.ivRush).setOnClickListener(this);
            mRushBarrageView = findViewById(R.id.mRushBarrageView);
            mRushBarrageView.setVisibility(View.VISIBLE);

            findViewById(R.id.clClubTop).setVisibility(View.VISIBLE);

            microphoneSeatView = findViewById(R.id.microphoneSeatView);
            microphoneSeatView.setVisibility(View.VISIBLE);
            microphoneSeatView.setChatSendGiftView(chatSendGiftView);
            microphoneSeatView.setGroupId(mTargetId);
            // Each callback runs after a privileged or paid user leaves the seat. If this user is
            // still on the microphone and no owner, manager, VIP or paid user remains, it drops
            // its own stream and offers activation.
            microphoneSeatView.setListener(new MicrophoneSeatListener() {
                @Override
                public void payUserLeaveMicrophoneSuccess() {
                    if (!microphoneSeatView.ownerIsIn() && !microphoneSeatView.managerIsIn() && !microphoneSeatView.vipIsIn() && !microphoneSeatView.payUserIsIn() && isAtMsk) {
                        unPublishDefaultStream();
                        payMicDialog();
                    }
                }

                @Override
                public void managerLeaveMicrophoneSuccess() {
                    if (!microphoneSeatView.ownerIsIn() && !microphoneSeatView.managerIsIn() && !microphoneSeatView.vipIsIn() && !microphoneSeatView.payUserIsIn() && isAtMsk) {
                        unPublishDefaultStream();
                        payMicDialog();
                    }

                }

                @Override
                public void vipLeaveMicrophoneSuccess() {
                    if (!microphoneSeatView.ownerIsIn() && !microphoneSeatView.managerIsIn() && !microphoneSeatView.vipIsIn() && !microphoneSeatView.payUserIsIn() && isAtMsk) {
                        unPublishDefaultStream();
                        payMicDialog();
                    }
                }
            });

            // Tapping the seat panel closes the gift panel that is attached to it.
            microphoneSeatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    microphoneSeatView.hideChatSendGiftView();
                }
            });


            ivSwitchMskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (microphoneSeatView.getVisibility() == View.VISIBLE) {
                        microphoneSeatView.setVisibility(View.GONE);
                        ivSwitchMskView.setImageResource(R.mipmap.icon_open_msk_view);
                    } else {
                        microphoneSeatView.setVisibility(View.VISIBLE);
                        ivSwitchMskView.setImageResource(R.mipmap.icon_close_msk_view);
                    }
                }
            });

        } else {
            mGroupSendGiftView = findViewById(R.id.mGroupSendGiftView); //群礼物处理底部面板
            tvGroupName = findViewById(R.id.tvGroupName);
            tvGroupName.setVisibility(View.VISIBLE);
            mGroupMicrophoneSeatView = findViewById(R.id.mGroupMicrophoneSeatView);
            mGroupMicrophoneSeatView.setVisibility(View.VISIBLE);
            mGroupMicrophoneSeatView.setGroupSendGiftView(mGroupSendGiftView);
            mGroupMicrophoneSeatView.setGroupId(mTargetId);
            // Same leave handling as the club panel, but it does not check for a manager, because
            // plain groups have only an owner, VIPs and paid users.
            mGroupMicrophoneSeatView.setListener(new MicrophoneSeatListener() {
                @Override
                public void payUserLeaveMicrophoneSuccess() {
                    if (!mGroupMicrophoneSeatView.ownerIsIn() && !mGroupMicrophoneSeatView.vipIsIn() && !mGroupMicrophoneSeatView.payUserIsIn() && isAtMsk) {
                        unPublishDefaultStream();
                        payMicDialog();
                    }

                }

                @Override
                public void managerLeaveMicrophoneSuccess() {
                    if (!mGroupMicrophoneSeatView.ownerIsIn() && !mGroupMicrophoneSeatView.vipIsIn() && !mGroupMicrophoneSeatView.payUserIsIn() && isAtMsk) {
                        unPublishDefaultStream();
                        payMicDialog();
                    }
                }

                @Override
                public void vipLeaveMicrophoneSuccess() {
                    if (!mGroupMicrophoneSeatView.ownerIsIn() && !mGroupMicrophoneSeatView.vipIsIn() && !mGroupMicrophoneSeatView.payUserIsIn() && isAtMsk) {
                        unPublishDefaultStream();
                        payMicDialog();
                    }

                }
            });

            mGroupMicrophoneSeatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mGroupMicrophoneSeatView.hideGroupSendGiftView();
                }
            });

            ivSwitchMskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mGroupMicrophoneSeatView.getVisibility() == View.VISIBLE) {
                        MobClickAgentUtil.onEvent(ConversationActivity.this, "731", "隐藏成功");
                        mGroupMicrophoneSeatView.setVisibility(View.GONE);
                        ivSwitchMskView.setImageResource(R.mipmap.icon_open_msk_view);
                    } else {
                        MobClickAgentUtil.onEvent(ConversationActivity.this, "731", "展开麦位");
                        mGroupMicrophoneSeatView.setVisibility(View.VISIBLE);
                        ivSwitchMskView.setImageResource(R.mipmap.icon_close_msk_view);
                    }
                }
            });
        }

    }

    /**
     * Activation dialog. The positive button opens the VIP purchase page and flags onResume to
     * re-check VIP status. The negative button pays for voice activation: success sets isPay,
     * announces this user as a paid user and publishes. Of the failures, only status code 14 shows
     * a recharge dialog; the rest are silent.
     */
    private void payMicDialog() {
        SpannableString spContent = StringUtils.getDialogSpannable("社长和管理员不在线\n喊麦为离线状态", 13, 17);
        CustomDialog.showDialog(ConversationActivity.this,
            !ChatUtil.isClub(mTargetId) ? StringUtils.getDialogSpannable("群主不在麦上喊麦为离线状态", 9, 13) : spContent,
            R.string.vip_activate, R.string.qb_activate, new CustomDialog.DialogListener() {
                @Override
                public void onPositiveListener() {
                    if (ChatUtil.isClub(mTargetId)) {
                        MobClickAgentUtil.onEvent(ConversationActivity.this, "723", "点击-VIP激活");
                    } else {
                        MobClickAgentUtil.onEvent(ConversationActivity.this, "733", "点击-VIP激活");
                    }
                    isMicrophoneOpenVip = true;
                    ActionUtil.INSTANCE.startBuyVipPage(ConversationActivity.this, 1, "714");
                }

                @Override
                public void onNegativeListener() {
                    if (ChatUtil.isClub(mTargetId)) {
                        MobClickAgentUtil.onEvent(ConversationActivity.this, "723", "点击-99浅币/次激活");
                    } else {
                        MobClickAgentUtil.onEvent(ConversationActivity.this, "733", "点击-99浅币/次激活");
                    }
                    ChatRepository.getInstance().voiceActivate(mTargetId, new OnRepositoryCallback<BaseApiBean>() {
                        @Override
                        public void onSuccess(BaseApiBean data) {
                            isPay = true;
                            if (ChatUtil.isClub(mTargetId)) {
                                MobClickAgentUtil.onEvent(ConversationActivity.this, "723", "浅币激活成功");
                            } else {
                                MobClickAgentUtil.onEvent(ConversationActivity.this, "733", "浅币激活成功");
                            }
                            ToastUtil.showShort(ConversationActivity.this, "成功激活喊麦，扣除浅币-99");
                            // The last argument is 0 here, while initData sends the same message
                            // with 1 when the screen opens.
                            MicPayUserManager.INSTANCE.sendMicPayUserMessage(mTargetId, String.valueOf(UserInfo.getUserInfo().getUserId()), 0);
                            publishDefaultStream();
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            if (e instanceof ResponseException) {
                                ResponseException exception = (ResponseException) e;
                                if (exception.getStatusCode() == 14) {
                                    if (ChatUtil.isClub(mTargetId)) {
                                        MobClickAgentUtil.onEvent(ConversationActivity.this, "723", "浅币激活失败-浅币不足");
                                    } else {
                                        MobClickAgentUtil.onEvent(ConversationActivity.this, "733", "浅币激活失败-浅币不足");
                                    }
                                    SpannableString spContent = StringUtils.getDialogSpannableYellow("浅币不足，请充值~", 0, 2);
                                    CustomDialog.showDialog(ConversationActivity.this, spContent, R.string.go_recharge, new CustomDialog.DialogListener() {
                                        @Override
                                        public void onPositiveListener() {
                                            if (ChatUtil.isClub(mTargetId)) {
                                                MobClickAgentUtil.onEvent(ConversationActivity.this, "723", "浅币不足弹窗-去充值");
                                            } else {
                                                MobClickAgentUtil.onEvent(ConversationActivity.this, "733", "浅币不足弹窗-去充值");
                                            }
                                            ActionUtil.INSTANCE.startCoinRecharge(ConversationActivity.this);
                                        }

                                        @Override
                                        public void onNegativeListener() {
                                        }
                                    }, true, true);
                                }

                            }
                        }
                    });
                }
            });
    }

    /**
     * Slides the advert card along X from 0 to half the screen width plus 135 dp over 500 ms. For
     * example, a 1080 px wide screen at density 3 gives 540 + 405 = 945 px. closeAdvert runs the
     * same animation in reverse, back to 0.
     */
    private void showAdvert() {
        rlAdvert.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(rlAdvert, "translationX", 0f, ScreenUtils.getScreenWidth(this) / 2f + DensityUtils.dp2px(this, 135f)).setDuration(500).start();
    }

    private void closeAdvert() {
        ObjectAnimator.ofFloat(rlAdvert, "translationX", ScreenUtils.getScreenWidth(this) / 2f + DensityUtils.dp2px(this, 135f), 0f).setDuration(500).start();
    }


    /**
     * Asks for confirmation first, then opens the report dialog for the current target with report
     * type 3.
     */
    private void privateChatReport() {
        SpannableString spContent = StringUtils.getDialogSpannable("确定要举报此人？", 3, 5);
        CustomDialog.showDialog(ConversationActivity.this, spContent, R.string.confirm, R.string.cancel, new CustomDialog.DialogListener() {
            @Override
            public void onPositiveListener() {
                QYReportDialog qyReportDialog = new QYReportDialog(ConversationActivity.this, 3, mTargetId);
                qyReportDialog.show();
            }

            @Override
            public void onNegativeListener() {
            }
        });
    }

    /**
     * Announces this user to MicPayUserManager, embeds the message fragment, then loads detail by
     * type. Clubs go through ClubDetailPresenter, whose results arrive in getClubDetailSuccess or
     * getClubDetailFail. Groups go through getGroupChatDetail, and private chats only set the
     * title. The background is requested for every type.
     */
    @Override
    public void initData() {
        MicPayUserManager.INSTANCE.sendMicPayUserMessage(mTargetId, String.valueOf(UserInfo.getUserInfo().getUserId()), 1);
        enterFragment(mConversationType, mTargetId);

        if (Conversation.ConversationType.GROUP.equals(mConversationType)) {
            setChatTitle();
            // The sound-off preference is loaded before either detail callback runs, because
            // initAudioMode and subscribeAll read isSoundOff.
            isSoundOff = SPUtils.getBoolean(this, "chat_is_sound_off_" + mTargetId);
            ChatMicrophoneManager.getInstance(this).setSoundOff(isSoundOff);
            if (ChatUtil.isClub(mTargetId)) {
                MobClickAgentUtil.onEvent(this, "291", "进入社团聊天室");
                new ClubDetailPresenter(this, this).getClubDetail(mTargetId);
            } else {
                MobClickAgentUtil.onEvent(this, "299", "进入群聊聊天室页面");
                getGroupChatDetail();
            }
        } else {
            MobClickAgentUtil.onEvent(this, "361", "进入到私信页面");
            titleBar.setTitle(!TextUtils.isEmpty(mTitle) ? mTitle : "");
        }

        getChatBackground();
    }

    /**
     * A detail with no members is ignored completely, so roles, voice mode and the room join never
     * start. Otherwise it sets the roles and counts, then calls setMicrophoneStatus and then
     * initAudioMode. The later call sets the final audio mode from isSoundOff alone: for example,
     * status 0 with sound on ends in MODE_IN_COMMUNICATION.
     */
    public void getGroupChatDetail() {
        OnTasksCallback<GroupDetailBean> onTasksCallback = new OnTasksCallback<GroupDetailBean>() {
            @Override
            public void onSuccess(GroupDetailBean data, boolean response) {
                if (data.getMembers() == null || data.getMembers().size() == 0) {
                    return;
                }

                isOwner = data.getCreate_user_id() == UserInfo.getUserInfo().getUserId();
                mGroupMicrophoneSeatView.setOwnerId(data.getCreate_user_id());
                microphoneStatus = data.getIfVoice();
                requestAdvert();
                groupDetailBean = data;
                microphoneStatus = data.getIfVoice();
                memberCount = data.getMembers().size();
                setChatMemberCount();
                setMicrophoneStatus();
                initAudioMode();

                // Permission checks, and through them joinRoom, start only after the roles and
                // microphoneStatus are known, because autoAtMicrophone runs right after the join
                // and depends on them.
                checkPermissions();

                if (!TextUtils.isEmpty(data.getOverdue_remind())) {
                    groupOverdue(data.getOverdue_remind());
                }
            }

            @Override
            public void onFailure(Throwable throwable, boolean response) {
                if (throwable instanceof ResponseException) {
                    ResponseException exception = (ResponseException) throwable;
                    String statusMessage = exception.getStatusMessage();
                    if (!TextUtils.isEmpty(statusMessage)) {
                        ToastUtil.showShort(ConversationActivity.this, statusMessage);
                    }
                    // For status code 139010, drops the local group record, clears minimize so
                    // finish goes through the normal checks, and closes the screen.
                    if (exception.getStatusCode() == 139010) {
                        GroupDBManager.getInstance().removeGroupDB(mTargetId);
                        RtcClient.Companion.get().setMinimize(false);
                        finish();
                    }
                }
            }
        };

        TasksRepository.getInstance(TasksLocalDataSource.getInstance(), TasksRemoteDataSource.getInstance()).getGroupInfo(mTargetId, onTasksCallback, true, true, false);
    }

    /**
     * The owner gets a VIP dialog at most once per group per day, because the key includes today's
     * date. Other members get an inline banner only once per group ever, because their key has no
     * date.
     */
    private void groupOverdue(String remind) {
        LogUtil.d("devlog", remind + "==overdue_remind");
        if (groupDetailBean.getCreate_user_id() == UserInfo.getUserInfo().getUserId()) {
            String keyName = "owner_group_overdue_tip" + mTargetId + "_" + CalendarUtil.INSTANCE.getNowDate();
            if (SPUtils.getBoolean(ConversationActivity.this, keyName, false)) {
                return;
            }

            SPUtils.put(ConversationActivity.this, keyName, true);

            SpannableString spannableString = StringUtils.getErrorSpannable(remind, true);

            CustomDialog.showDialog(ConversationActivity.this, spannableString, R.string.open_vips, new CustomDialog.DialogListener() {
                @Override
                public void onPositiveListener() {
                    isMicrophoneOpenVip = true;
                    MobClickAgentUtil.onEvent(ConversationActivity.this, "728", "点击-开通会员");
                    ActionUtil.INSTANCE.startBuyVipPage(ConversationActivity.this, 2, "728");
                }

                @Override
                public void onNegativeListener() {

                }
            }, false, true);
        } else {
            if (SPUtils.getBoolean(ConversationActivity.this, "user_group_overdue_tip" + mTargetId, false)) {
                return;
            }
            clOverdue.setVisibility(View.VISIBLE);
            SPUtils.put(ConversationActivity.this, "user_group_overdue_tip" + mTargetId, true);
            ((TextView) findViewById(R.id.tvOverdueTip)).setText(remind);
            findViewById(R.id.ivCloseOverdue).setOnClickListener(v -> clOverdue.setVisibility(View.GONE));
        }
    }

    /**
     * Pushes the voice mode to the fragment, shows or hides the seat UI and switch button, and
     * sets the audio mode to match. The resulting mode is then copied into ChatMicrophoneManager.
     */
    private void setMicrophoneStatus() {
        mFragment.setMicrophoneStatus(microphoneStatus);
        if (microphoneStatus == 0) {
            ivSwitchMskView.setVisibility(View.GONE);
            if (ChatUtil.isClub(mTargetId)) {
                microphoneSeatView.setVisibility(View.GONE);
            } else {
                mGroupMicrophoneSeatView.setVisibility(View.GONE);
            }
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            ivSwitchMskView.setVisibility(View.VISIBLE);
            if (ChatUtil.isClub(mTargetId)) {
                microphoneSeatView.setVisibility(View.VISIBLE);
            } else {
                mGroupMicrophoneSeatView.setVisibility(View.VISIBLE);
            }

            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        if (audioManager != null) {
            ChatMicrophoneManager.getInstance(this).setAudioMode(audioManager.getMode());
        }
    }

    /**
     * Listens for wired headset plugs and Bluetooth headset connection changes. Audio routing
     * follows these events for as long as the receiver stays registered, until onDestroy.
     */
    private void initAudioOutputMode() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        headsetPlugReceiver = new HeadsetPlugReceiver();
        HeadsetPlugReceiver.setOnHeadsetPlugListener(new HeadsetPlugReceiver.OnHeadsetPlugListener() {
            @Override
            public void onNotifyHeadsetState(boolean isOn, int type) {
                // On a type-0 connect with no wired headset, Bluetooth SCO starts after a delay. A
                // type-1 connect cancels any pending SCO and stops it. On disconnect, SCO is
                // stopped or restarted, then the speaker turns on only when neither a wired nor a
                // Bluetooth headset remains.
                if (isOn) {
                    if (type == 0 && !HeadsetUtils.isWiredHeadsetOn(ConversationActivity.this)) {
                        pendingSco = new Runnable() {
                            @Override
                            public void run() {
                                audioManager.setBluetoothScoOn(true);
                                audioManager.startBluetoothSco();
                                audioManager.setSpeakerphoneOn(false);
                            }
                        };
                        handler.postDelayed(pendingSco, 2000);
                    } else if (type == 1) {
                        handler.removeCallbacks(pendingSco);
                        audioManager.setBluetoothScoOn(false);
                        audioManager.stopBluetoothSco();
                        audioManager.setSpeakerphoneOn(false);
                    }
                } else {
                    if (type == 0) {
                        handler.removeCallbacks(pendingSco);
                        audioManager.setBluetoothScoOn(false);
                        audioManager.stopBluetoothSco();
                    } else if (type == 1 && HeadsetUtils.hasBluetoothHeadSetConnected()) {
                        audioManager.setBluetoothScoOn(true);
                        audioManager.startBluetoothSco();
                    }
                    if (!HeadsetUtils.isWiredHeadsetOn(ConversationActivity.this) && !HeadsetUtils.hasBluetoothHeadSetConnected()) {
                        audioManager.setSpeakerphoneOn(true);
                    } else {
                        audioManager.setSpeakerphoneOn(false);
                    }
                }
            }
        });
        registerReceiver(headsetPlugReceiver, filter);
    }

    /**
     * Sets the audio mode from the sound-off preference only (normal when off, communication when
     * on) and records the mode in ChatMicrophoneManager.
     */
    private void initAudioMode() {
        if (isSoundOff) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }

        if (audioManager != null) {
            ChatMicrophoneManager.getInstance(this).setAudioMode(audioManager.getMode());
        }
    }

    /**
     * Titles longer than 6 characters keep their first 5 plus "...": "ABCDEFG" becomes "ABCDE...",
     * while a 6-character title is left whole. mTitle itself is changed, so the member-count text
     * reuses the shortened form.
     */
    private void setChatTitle() {
        if (mTitle.length() > 6) {
            mTitle = mTitle.substring(0, 5) + "...";
        }
        if (tvGroupName == null) {
            return;
        }
        tvGroupName.setText(mTitle);
    }

    private void showChatAvatar(String avatar) {
        ImageView headAvatar = findViewById(R.id.ivHeadAvatar);
        GlideImageLoader.create(headAvatar).loadCircleImage(avatar);
    }

    /**
     * Writes "title(count)", for example "ABCDE...(12)". A count of zero or less leaves the text
     * as it was.
     */
    private void setChatMemberCount() {
        if (tvGroupName == null) {
            return;
        }
        if (memberCount > 0) {
            tvGroupName.setText(mTitle + "(" + memberCount + ")");
        }
    }

    /**
     * 解析传递过来的intent数据
     */
    private void parseIntentData() {
        /*
         * 获取路由跳转的消息 传递的参数
         */
        Intent intent = getIntent();

        // With no intent or data URI, the target id, type and title all stay null.
        if (intent == null || intent.getData() == null) {
            return;
        }

        mTargetId = intent.getData().getQueryParameter("targetId");

        try {
            // The last path segment names the type, for example ".../conversation/group" gives
            // GROUP. An unknown segment throws, and the screen then shows a toast and closes.
            mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
            mTitle = intent.getData().getQueryParameter("title");
        } catch (Exception e) {
            ToastUtil.showShort(this, "请稍后再试");
            finish();
            e.printStackTrace();
        }
    }

    /**
     * 加载 融云会话 界面
     *
     * @param conversationType 会话类型
     * @param mTargetId        目标 Id
     */
    private void enterFragment(Conversation.ConversationType conversationType, String mTargetId) {

        mFragment = new ConversationFragmentEx();
        /*
         * 设置消息 listView 的 Uri
         */
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
            .appendPath("conversation").appendPath(conversationType.getName().toLowerCase())
            .appendQueryParameter("targetId", mTargetId).build();

        mFragment.setmConversationType(conversationType, mTargetId);

        mFragment.setUri(uri);

        mFragment.setCallBack(new ConversationCallback() {
            @Override
            public void onClickMicrophone() {
                // isAtMsk decides the tap's meaning: on the microphone it leaves, off the
                // microphone it tries to go on after the entrance check.
                if (isAtMsk) {
                    MobClickAgentUtil.onEvent(ConversationActivity.this, "395");
                    leaveMicrophone();
                } else {
                    //拦截
                    if (!FunctionUpdManager.INSTANCE.checkEntrance(ConversationActivity.this, 4)) {
                        return;
                    }
                    MobClickAgentUtil.onEvent(ConversationActivity.this, "394");
                    atMicrophone();
                }
            }

            @Override
            public void onClickGift() {
                // Toggles the gift panel of the current room kind and collapses the fragment's
                // extension area before showing it.
                if (ChatUtil.isClub(mTargetId)) {
                    if (chatSendGiftView.getVisibility() == View.GONE) {
                        mFragment.hideExtension();
                        microphoneSeatView.showChatSendGiftView();
                    } else {
                        microphoneSeatView.hideChatSendGiftView();
                    }
                } else {
                    if (mGroupSendGiftView.getVisibility() == View.GONE) {
                        mFragment.hideExtension();
                        mGroupMicrophoneSeatView.showGroupSendGiftView();
                    } else {
                        mGroupMicrophoneSeatView.hideGroupSendGiftView();
                    }
                }
            }

            @Override
            public void onTouch() {
                mFragment.hideExtension();
                if (Conversation.ConversationType.GROUP.equals(conversationType)) {
                    if (ChatUtil.isClub(mTargetId)) {
                        microphoneSeatView.hideChatSendGiftView();
                    } else {
                        mGroupMicrophoneSeatView.hideGroupSendGiftView();
                    }
                }
            }
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rong_content, mFragment);
        // Committing while allowing state loss avoids the exception a plain commit throws if the
        // activity state has already been saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Checks run in this order: room joined, voice enabled, not banned, then role. Non-privileged
     * users publish only if a privileged or paid user is already on the seat or they have paid,
     * otherwise they get the activation dialog. Owners, managers and VIPs publish directly.
     */
    private void atMicrophone() {
        if (mLocalUser == null) {
            flag = true;
            checkPermissions();
            return;
        }

        if (microphoneStatus == 0) {
            if (ChatUtil.isClub(mTargetId)) {
                ToastUtil.showShort(ConversationActivity.this, "社长未开启喊麦功能哦~");
            } else {
                ToastUtil.showShort(ConversationActivity.this, "群主未开启喊麦功能哦~");
            }
            return;
        }

        if (ChatUtil.isBannedMicrophone(this, mTargetId, true)) {
            return;
        }

        if (!isManager && !isOwner && !isVip) {
            boolean isUse;
            if (ChatUtil.isClub(mTargetId)) {
                isUse = microphoneSeatView.ownerIsIn() || microphoneSeatView.managerIsIn() || microphoneSeatView.vipIsIn() || microphoneSeatView.payUserIsIn();
            } else {
                isUse = mGroupMicrophoneSeatView.ownerIsIn() || mGroupMicrophoneSeatView.vipIsIn() || mGroupMicrophoneSeatView.payUserIsIn();
            }
            if (isUse) {
                publishDefaultStream();
            } else {
                if (isPay) {
                    publishDefaultStream();
                } else {
                    MobClickAgentUtil.onEvent(this, "348");
                    MobClickAgentUtil.onEvent(ConversationActivity.this, "394", "激活喊麦弹窗提示");
                    payMicDialog();
                }
            }
        } else {
            publishDefaultStream();
        }

    }

    /**
     * If this user would be the last owner, manager, VIP or paid user on the seat, leaving turns
     * voice mode off, so a confirmation is shown with the given analytics id. Otherwise it
     * unpublishes directly, unless voice is off. "Last VIP" means vipNum is 1, which counts this
     * user.
     */
    private void leaveMicrophone() {
        if (ChatUtil.isClub(mTargetId)) {
            if (isOwner && !microphoneSeatView.managerIsIn() && !microphoneSeatView.vipIsIn() && !microphoneSeatView.payUserIsIn()) {
                closeMicrophoneSeatDialog("724");
            } else if (isManager && !microphoneSeatView.ownerIsIn() && !microphoneSeatView.vipIsIn() && !microphoneSeatView.payUserIsIn()) {
                closeMicrophoneSeatDialog("716");
            } else if (isVip && !microphoneSeatView.ownerIsIn() && !microphoneSeatView.managerIsIn() && (microphoneSeatView.vipNum() == 1) && !microphoneSeatView.payUserIsIn()) {
                closeMicrophoneSeatDialog("726");
            } else if (isPay && !microphoneSeatView.ownerIsIn() && !microphoneSeatView.managerIsIn() && (microphoneSeatView.vipNum() == 0) && (microphoneSeatView.payUserNum() == 1)) {
                closeMicrophoneSeatDialog("725");
            } else {
                if (microphoneStatus == 0) {
                    return;
                }
                unPublishDefaultStream();
            }
        } else {
            if (isOwner && !mGroupMicrophoneSeatView.vipIsIn() && !mGroupMicrophoneSeatView.payUserIsIn()) {
                closeMicrophoneSeatDialog("736");
            } else if (isVip && !mGroupMicrophoneSeatView.ownerIsIn() && (mGroupMicrophoneSeatView.vipNum() == 1) && !mGroupMicrophoneSeatView.payUserIsIn()) {
                closeMicrophoneSeatDialog("738");
            } else if (isPay && !mGroupMicrophoneSeatView.ownerIsIn() && (mGroupMicrophoneSeatView.vipNum() == 0) && (mGroupMicrophoneSeatView.payUserNum() == 1)) {
                closeMicrophoneSeatDialog("737");
            } else {
                if (microphoneStatus == 0) {
                    return;
                }
                unPublishDefaultStream();
            }
        }
    }

    /**
     * Only the confirm button unpublishes. Cancel only logs the event, so the user stays on the
     * microphone.
     */
    private void closeMicrophoneSeatDialog(String event) {
        SpannableString spContent = StringUtils.getDialogSpannable("是否确认下麦\n聊天室喊麦模式将自动关闭", 4, 6);
        CustomDialog.showDialog(ConversationActivity.this, spContent, new CustomDialog.DialogListener() {
            @Override
            public void onPositiveListener() {
                MobClickAgentUtil.onEvent(ConversationActivity.this, event, "点击-下麦");
                unPublishDefaultStream();
            }

            @Override
            public void onNegativeListener() {
                MobClickAgentUtil.onEvent(ConversationActivity.this, event, "点击-取消");

            }
        });
    }

    /**
     * After a VIP purchase flow, re-fetches the VIP level. It updates UserInfo, and when the level
     * is above 0 it also updates isVip and the local IMUser row, swallowing any error. Audio
     * routing follows: mode is normal when voice is off or sound is off, and output prefers
     * Bluetooth, then a wired headset, then the speaker.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isMicrophoneOpenVip) {
            isMicrophoneOpenVip = false;
            CommonRepository.getInstance().getMineVip(new OnRepositoryCallback<UserCustomData>() {
                @Override
                public void onSuccess(UserCustomData data) {
                    try {
                        UserInfo userInfo = UserInfo.getUserInfo();
                        userInfo.setVip(data.data.getUserVip());
                        if (data.data.getUserVip() > 0) {
                            isVip = true;
                            IMUserDao dao = MainApplication.getInstances().getGreenDaoSession().getIMUserDao();
                            IMUser imUser = dao.queryBuilder().where(IMUserDao.Properties.UserId.eq(userInfo.getUserId())).unique();
                            if (imUser != null) {
                                imUser.setVip(data.data.getUserVip());
                                dao.insertOrReplace(imUser);
                            }
                            MobClickAgentUtil.onEvent(ConversationActivity.this, "436");


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                }
            });
        }

        if (audioManager == null) {
            return;
        }

        if (microphoneStatus == 0) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            if (isSoundOff) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
            } else {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        }

        if (HeadsetUtils.hasBluetoothHeadSetConnected()) { //蓝牙优先
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
            audioManager.setSpeakerphoneOn(false);
        } else {
            if (HeadsetUtils.isWiredHeadsetOn(ConversationActivity.this)) {
                audioManager.setSpeakerphoneOn(false);
            } else {
                audioManager.setSpeakerphoneOn(true);
            }
        }

        ChatMicrophoneManager.getInstance(this).setAudioMode(audioManager.getMode());

    }

    /**
     * Back clears minimize so finish can ask before leaving the seat. Minimize sets it, so finish
     * closes at once and onDestroy keeps the room running in ChatMicrophoneManager.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                RtcClient.Companion.get().setMinimize(false);
                if (ChatUtil.isClub(mTargetId)) {
                    MobClickAgentUtil.onEvent(ConversationActivity.this, "291", "点击返回");
                }
                finish();
                break;
            case R.id.ivManger: // 点击用户信息的图标
                if (ChatUtil.isClub(mTargetId)) {
                    MobClickAgentUtil.onEvent(ConversationActivity.this, "291", "点击用户信息图标");
                    toClubDetail();
                } else {
                    toGroupChatDetail();
                }
                break;
            case R.id.ivMinimize:
                if (ChatUtil.isClub(mTargetId)) {
                    MobClickAgentUtil.onEvent(ConversationActivity.this, "291", "点击挂起");
                } else {
                    MobClickAgentUtil.onEvent(ConversationActivity.this, "730", "点击挂起");
                }
                RtcClient.Companion.get().setMinimize(true);
                finish();
                break;
            case R.id.ivMute:
                // The toggle is saved through setSoundOff. The event that posts is handled in
                // rxCall, which reapplies the audio mode and refreshes the icon.
                isMute = !isMute;
                setSoundOff(isMute);
                break;
            case R.id.titleBar:
                if (rlMoreLay.getVisibility() == View.VISIBLE) {
                    rlMoreLay.setVisibility(View.GONE);
                }
                break;
            case R.id.rlPopLay:
                if (rlMoreLay.getVisibility() == View.VISIBLE) {
                    rlMoreLay.setVisibility(View.GONE);
                }
                break;
            case R.id.rlReport:
                rlMoreLay.setVisibility(View.GONE);
                privateChatReport();
                break;
            case R.id.rlSetBackground:
                rlMoreLay.setVisibility(View.GONE);
                enterSetBackground();
                break;
            case R.id.ivGuideSure:
                rlGuide.setVisibility(View.GONE);
                SPUtils.put(this, "group_chat_guide_new", true);
                break;
            case R.id.rlAdvert:
                enterAdvert();
                closeAdvert();
                break;
            case R.id.ivCloseAdvert:
                closeAdvert();
                break;
            // The rush list dialog is created once per screen and reused on later taps.
            case R.id.ivRush:
                if (mClubChatDetailBean == null) {
                    return;
                }
                if (mRushListDialog == null) {
                    mRushListDialog = new RushListDialog(this, mClubChatDetailBean.getClub_id());
                    mRushListDialog.show();
                } else {
                    mRushListDialog.show();
                }
                break;
        }
    }

    /**
     * Stores the per-target sound-off preference and posts event 3006. rxCall handles it by
     * re-reading the preference, so the stored value is what takes effect. Analytics are sent only
     * for non-club groups.
     */
    private void setSoundOff(Boolean isSoundOff) {
        if (!ChatUtil.isClub(mTargetId)) {
            if (isSoundOff) {
                MobClickAgentUtil.onEvent(ConversationActivity.this, "729", "开启成功");
            } else {
                MobClickAgentUtil.onEvent(ConversationActivity.this, "729", "关闭成功");
            }
        }

        SPUtils.put(this, "chat_is_sound_off_" + mTargetId, isSoundOff);
        RxBus.getDefault().post(new RxBusEvent(3006));
    }

    /**
     * Reloads isMute from the per-target preference and sets the mute icon to match.
     */
    private void updateMuteMode() {
        isMute = SPUtils.getBoolean(this, "chat_is_sound_off_" + mTargetId);

        if (isMute) {
            ((ImageView) findViewById(R.id.ivMute)).setImageResource(R.mipmap.icon_mute_off);
        } else {
            ((ImageView) findViewById(R.id.ivMute)).setImageResource(R.mipmap.icon_mute_on);
        }
    }

    private void enterAdvert() {
        if (advertData == null) {
            return;
        }
        MobClickAgentUtil.onEvent(this, "291", advertData.getAdvertTitle());
        ActionUtil.INSTANCE.toRNWebView(this, advertData.getAdvertUrlType(), advertData.getAdvertUrl(), advertData.getAdvertTitle());
    }

    /**
     * Reached only from the private-chat menu, since rlSetBackground is registered only there, so
     * the type is always PRIVATE.
     */
    private void enterSetBackground() {
        Intent intent = new Intent(this, SetBackgroundActivity.class);
        intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE);
        intent.putExtra("targetId", mTargetId);
        intent.putExtra("chatBackgroundId", chatBackgroundId);
        startActivity(intent);
    }

    private void setEventListener() {
        if (mRongRTCRoom != null) {
            mRongRTCRoom.registerEventsListener(this);
            mRongRTCRoom.registerStatusReportListener(this);
        }
    }

    private void removeListener() {
        if(mRongRTCRoom != null) {
            mRongRTCRoom.unRegisterEventsListener(this);
            mRongRTCRoom.unRegisterStatusReportListener(this);
        }
    }

    /**
     * Per-target preference. When true, subscribeAll and alertRemotePublished skip receiving
     * remote audio, and the audio mode stays normal.
     */
    private boolean isSoundOff;

    /**
     * Starts receiving room audio only when sound is on and a room exists.
     */
    private void subscribeAll() {
        if (isSoundOff) {
            return;
        }

        if (mRongRTCRoom != null) {
            RtcClient.Companion.get().receiveRoomVoice(mRongRTCRoom, null);
        }
    }

    private void unSubscribeAll() {
        if (mRongRTCRoom != null) {
            RtcClient.Companion.get().muteRoomVoice(mRongRTCRoom, null);
        }
    }

    /**
     * 发布 默认音视频流
     */
    private void publishDefaultStream() {
        // Pre-checks seat capacity: a club allows at most 6 seats for users who are not owner or
        // manager, and a group allows at most 4 for users who are not the owner. For example, with
        // 6 club seats taken a VIP gets a toast and nothing is published, while the owner goes
        // ahead. After a successful publish, eligibility and capacity are checked again, because
        // seats may have changed while waiting, and the stream is withdrawn if either check fails.
        if (ChatUtil.isClub(mTargetId) && (microphoneSeatView.getMskUserNum() >= 6 && !isManager && !isOwner)) {
            ToastUtil.showShort(ConversationActivity.this, "当前非社长/管理员麦位已满员，请稍后再试！");
            return;
        }

        if (!ChatUtil.isClub(mTargetId) && (mGroupMicrophoneSeatView.getMskUserNum() >= 4 && !isOwner)) {
            ToastUtil.showShort(ConversationActivity.this, "当前非群主麦位已满员，请稍后再试！");
            return;
        }

        showDialogLoading();
        if (mLocalUser != null) {
            mLocalUser.publishAVStream(mLocalUser.getDefaultAudioStream(), new RongRTCResultUICallBack() {
                @Override
                public void onUiSuccess() {
                    if (ChatUtil.isClub(mTargetId)) {
                        if (!microphoneSeatView.ownerIsIn() && !microphoneSeatView.managerIsIn() && !isManager && !isOwner && !microphoneSeatView.vipIsIn() && !isVip && !microphoneSeatView.payUserIsIn() && !isPay) {
                            ToastUtil.showShort(ConversationActivity.this, "喊麦为离线状态，无法上麦");
                            //麦位清除自己
                            unPublishDefaultStream();
                            return;
                        } else {
                            hideDialogLoading();
                            if (microphoneSeatView.getMskUserNum() >= 6 && !isManager && !isOwner) {
                                unPublishDefaultStream();
                                return;
                            }
                            // Only this step marks the user as on the microphone, in the fragment,
                            // the field, the manager and the seat view.
                            mFragment.atMicrophoneDown();
                            isAtMsk = true;
                            ChatMicrophoneManager.getInstance(ConversationActivity.this).setIsAtMsk(isAtMsk, mTargetId);
                            microphoneSeatView.makUserTaskAdd(String.valueOf(UserInfo.getUserInfo().getUserId()));
                            MobClickAgentUtil.onEvent(ConversationActivity.this, "394", "上麦成功");
                        }
                    } else {
                        if (!mGroupMicrophoneSeatView.ownerIsIn() && !isOwner && !mGroupMicrophoneSeatView.vipIsIn() && !isVip && !mGroupMicrophoneSeatView.payUserIsIn() && !isPay) {
                            ToastUtil.showShort(ConversationActivity.this, "喊麦为离线状态，无法上麦");
                            unPublishDefaultStream();
                            return;
                        } else {
                            hideDialogLoading();
                            if (mGroupMicrophoneSeatView.getMskUserNum() >= 4 && !isOwner) {
                                unPublishDefaultStream();
                                return;
                            }

                            mFragment.atMicrophoneDown();
                            isAtMsk = true;
                            ChatMicrophoneManager.getInstance(ConversationActivity.this).setIsAtMsk(isAtMsk, mTargetId);
                            mGroupMicrophoneSeatView.makUserTaskAdd(String.valueOf(UserInfo.getUserInfo().getUserId()));
                            MobClickAgentUtil.onEvent(ConversationActivity.this, "732", "上麦成功");
                        }
                    }
                }

                // A failed publish always ends off the microphone, and the toast tells the user to
                // re-enter the room.
                @Override
                public void onUiFailed(RTCErrorCode rtcErrorCode) {
                    hideDialogLoading();
                    isAtMsk = false;
                    ChatMicrophoneManager.getInstance(ConversationActivity.this).setIsAtMsk(isAtMsk, mTargetId);
                    ToastUtil.showShort(ConversationActivity.this, "上麦失败，请退出聊天室重新上麦~");
                }
            });
        } else {
            hideDialogLoading();
            ToastUtil.showShort(ConversationActivity.this, "上麦失败，请退出聊天室重新上麦~");
        }

    }

    /**
     * 取消发布 默认音视频流
     */
    private void unPublishDefaultStream() {
        // On success, resets all microphone state and removes this user from the seat view. On
        // failure only a developer toast shows, and isAtMsk keeps its value. Without a local user
        // it only shows a retry toast.
        showDialogLoading();
        if (mLocalUser != null) {
            mLocalUser.unPublishAVStream(mLocalUser.getDefaultAudioStream(), new RongRTCResultUICallBack() {
                @Override
                public void onUiSuccess() {
                    hideDialogLoading();
                    mFragment.leaveMicrophone();
                    isAtMsk = false;
                    ChatMicrophoneManager.getInstance(ConversationActivity.this).setIsAtMsk(isAtMsk, mTargetId);
                    if (ChatUtil.isClub(mTargetId)) {
                        microphoneSeatView.makUserTaskRemove(String.valueOf(UserInfo.getUserInfo().getUserId()));
                    } else {
                        mGroupMicrophoneSeatView.makUserTaskRemove(String.valueOf(UserInfo.getUserInfo().getUserId()));
                    }
                    if (!ChatUtil.isClub(mTargetId)) {
                        MobClickAgentUtil.onEvent(ConversationActivity.this, "732", "成功下麦");
                    }
                }

                @Override
                public void onUiFailed(RTCErrorCode rtcErrorCode) {
                    hideDialogLoading();
                    ToastUtil.showDevToast(ConversationActivity.this, "下麦失败");
                }
            });
        } else {
            hideDialogLoading();
            ToastUtil.showShort(ConversationActivity.this, "请稍后再试~");
        }
    }

    private void toGroupChatDetail() {
        Intent intent = new Intent(this, GroupChatDetailActivity.class);
        intent.putExtra("targetId", mTargetId);
        intent.putExtra("microphoneStatus", microphoneStatus);
        intent.putExtra("chatBackgroundId", chatBackgroundId);
        startActivity(intent);
    }

    /**
     * Passes the loaded detail and the current manager so the club detail screen starts with the
     * same data.
     */
    private void toClubDetail() {
        Intent intent = new Intent(this, ClubDetailActivity.class);
        intent.putExtra("targetId", mTargetId);
        intent.putExtra("microphoneStatus", microphoneStatus);
        intent.putExtra("chatBackgroundId", chatBackgroundId);
        intent.putExtra("object", groupDetailBean);
        intent.putExtra("managerId", managerId);
        intent.putExtra("managerName", managerName);
        startActivity(intent);
    }


    /**
     * Drops the given users from the loaded member list and recounts. removeAll matches using
     * UserBean.equals.
     */
    private void removeMember(List<UserBean> userBeans) {

        List<UserBean> members = groupDetailBean.getMembers();

        members.removeAll(userBeans);

        groupDetailBean.setMembers(members);

        memberCount = members.size();

        setChatMemberCount();
    }

    /**
     * Ignores events for other groups. The count grows at once by the number of users in the JSON
     * array, while the member list grows only after their profiles load. A missing userId reads as
     * 0 via optInt, and bad JSON is swallowed.
     */
    private void joinGroup(CustomGroupMessage message) {
        if (!mTargetId.equals(message.getGroupId())) {
            return;
        }

        try {
            String users = message.getUsers();

            JSONArray jsonArray = new JSONArray(users);

            memberCount = memberCount + jsonArray.length();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setChatMemberCount();
                }
            });
            ArrayList<Integer> ids = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                int userId = jsonArray.getJSONObject(i).optInt("userId");
                ids.add(userId);
            }

            CommonRepository.getInstance().getUsersInfo(ids, new OnRepositoryCallback<UserBeans>() {
                @Override
                public void onSuccess(UserBeans data) {
                    if (groupDetailBean != null) {
                        groupDetailBean.getMembers().addAll(data.getUsers());
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches RxBus events by code. The cases update members, title or nickname, react to
     * voice-mode and ban events, show gifts and barrages, and switch screens. A return inside a
     * case leaves the whole method, which here has the same effect as a break.
     */
    @Override
    public void rxCall(RxBusEvent event) {
        switch (event.getWhat()) {
            case 2036:
                // Replaces the member list with the members wrapped in the club member beans and
                // recounts.
                List<ClubMemberBean> list = (List<ClubMemberBean>) event.getObject();

                List<UserBean> users = new ArrayList<>();

                for (ClubMemberBean bean : list) {
                    users.add(bean.getMember());
                }
                groupDetailBean.setMembers(users);
                memberCount = users.size();
                setChatMemberCount();
                break;
            case 2017:
                removeMember((List<UserBean>) event.getObject());
                break;
            case 2018:
                // Renames the group, then redraws the title and count on the UI thread.
                // setChatTitle shortens long names before the count is appended.
                mTitle = (String) event.getObject();
                if (groupDetailBean != null) {
                    groupDetailBean.setGroup_name(mTitle);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setChatTitle();
                        setChatMemberCount();
                    }
                });
                break;
            case 2019: {
                if (groupDetailBean == null) {
                    return;
                }
                String nickName = (String) event.getObject();
                groupDetailBean.setNickname(nickName);
                int mid = UserInfo.getUserInfo().getUserId();
                // Updates the nickname only in this user's own member entry.
                for (UserBean bean : groupDetailBean.getMembers()) {
                    if (bean.getUser_id() == mid) {
                        bean.setNickname(nickName);
                        break;
                    }
                }
            }
            break;
            case 2020: {
                if (groupDetailBean == null) {
                    return;
                }
                List<UserBean> members = (List<UserBean>) event.getObject();
                List<UserBean> mMembers = groupDetailBean.getMembers();
                mMembers.addAll(members);
                groupDetailBean.setMembers(mMembers);
                memberCount = mMembers.size();

                setChatMemberCount();
            }
            break;
            case 2021:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (groupDetailBean == null) {
                            return;
                        }
                        // Removes one member who quit this group. Breaking straight after remove
                        // stops the for-each loop before the iterator could fail on the changed
                        // list.
                        CustomGroupMessage message = (CustomGroupMessage) event.getObject();
                        if (!mTargetId.equals(message.getGroupId())) {
                            return;
                        }
                        memberCount = memberCount - 1;
                        setChatMemberCount();
                        List<UserBean> members = groupDetailBean.getMembers();

                        for (UserBean bean : members) {
                            if (bean.getUser_id() == message.getUserId()) {
                                members.remove(bean);
                                break;
                            }
                        }
                        groupDetailBean.setMembers(members);
                    }
                });

                break;
            case 2022:
                joinGroup((CustomGroupMessage) event.getObject());
                break;
            case 2023:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (groupDetailBean == null) {
                                return;
                            }
                            CustomGroupMessage message = (CustomGroupMessage) event.getObject();
                            if (!mTargetId.equals(message.getGroupId())) {
                                return;
                            }

                            // Removes every listed user. If this user is among them, it drops the
                            // local group record and closes the screen without the leave checks.
                            String users = message.getUsers();

                            JSONArray jsonArray = new JSONArray(users);

                            memberCount = memberCount - jsonArray.length();
                            setChatMemberCount();
                            List<UserBean> members = groupDetailBean.getMembers();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                int userId = jsonArray.getJSONObject(i).optInt("userId");
                                for (UserBean bean : members) {
                                    if (bean.getUser_id() == userId) {
                                        members.remove(bean);
                                        break;
                                    }
                                }

                                if (userId == UserInfo.getUserInfo().getUserId()) {
                                    GroupDBManager.getInstance().removeGroupDB(mTargetId);
                                    RtcClient.Companion.get().setMinimize(false);
                                    finishActivity();
                                }
                            }
                            groupDetailBean.setMembers(members);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                break;

            case 3003:
                mFragment.getMessageAdapter().notifyDataSetChanged();
                break;
            case 3011: //麦克风状态，1开启 0关闭
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // objects[0] holds the new voice status and objects[1] the target id.
                            // Turning voice off while on the microphone withdraws the stream and
                            // mutes the room before the UI is updated.
                            String targetId = (String) event.getObjects()[1];
                            if (!mTargetId.equals(targetId)) {
                                return;
                            }

                            microphoneStatus = (int) event.getObjects()[0];
                            if (microphoneStatus == 0 && isAtMsk) {
                                unPublishDefaultStream();
                                unSubscribeAll();
                            }

                            setMicrophoneStatus();

                        }
                    });

                break;
            case 2015:
            case 2016:
                RtcClient.Companion.get().setMinimize(false);
                finish();
                break;
            case 3006:
                // Reapplies the sound-off preference written by setSoundOff to the audio mode, the
                // manager and the mute icon.
                isSoundOff = SPUtils.getBoolean(this, "chat_is_sound_off_" + mTargetId);
                if (isSoundOff) {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                } else {
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                }
                ChatMicrophoneManager.getInstance(this).enableRoomChatVoice(isSoundOff);
                ChatMicrophoneManager.getInstance(this).setAudioMode(audioManager.getMode());
                ChatMicrophoneManager.getInstance(this).setSoundOff(isSoundOff);
                updateMuteMode();
                break;
            case 3016:
                if (isAtMsk) {
                    unPublishDefaultStream();
                }
                break;
            case 3020:
                if (mRushBarrageView == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRushBarrageView.addView();
                    }
                });
                break;
            case 3021:
                // Adds the event amount to the club's club_sn and shows it formatted. For example,
                // 1200 plus 30 shows the formatted form of 1230.
                int clubSn = (mClubChatDetailBean.getClub_sn() + (int) event.getObject());
                mClubChatDetailBean.setClub_sn(clubSn);
                String sweatNum = StringUtil.INSTANCE.getNumFormat(clubSn);
                tvSweat.setText(sweatNum);
                break;
            case 2027:
                mFragment.hideExtension();

                break;
            case 3008: //打开用户信息弹窗
                new ChooseGiftDialog(ConversationActivity.this, Conversation.ConversationType.PRIVATE, String.valueOf((int) event.getObject()), QYEnum.ChooseGiftType.USER_DIALOG).show();
                break;
            case 3007: {
                // Leaves the room minimized and closes this screen before opening the private
                // chat, if the entrance check allows it.
                RtcClient.Companion.get().setMinimize(true);
                finish();
                String id = (String) event.getObjects()[0];
                String title = (String) event.getObjects()[1];
                //拦截
                if (!FunctionUpdManager.INSTANCE.checkEntrance(ConversationActivity.this, 1)) {
                    return;
                }
                RongIM.getInstance().startPrivateChat(ConversationActivity.this, id, title);
            }
            break;
            case 3015: {
                chatBackgroundId = (int) event.getObjects()[0];
                GlideImageLoader.create(ivChatBg).loadImage((String) event.getObjects()[1]);
            }
            break;
            case 3010:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MobClickAgentUtil.onEvent(ConversationActivity.this, "399");
                        unPublishDefaultStream();
                        mFragment.bannedMicrophone();
                    }
                });

                break;

            case 3018:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String targetId = (String) event.getObjects()[1];
                            if (!mTargetId.equals(targetId)) {
                                return;
                            }

                            // Queues one gift animation for each receiver in the JSON list, each
                            // using the sender avatar and the gift fields. Any parse error drops
                            // the rest of the message.
                            ChatGiftMessage message = (ChatGiftMessage) event.getObjects()[0];

                            String receiveUsers = message.getReceiveUsers();
                            JSONArray jsonArray = new JSONArray(receiveUsers);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String userAvatar = jsonArray.getJSONObject(i).optString("userAvatar");
                                ChatGiftAnimData data = new ChatGiftAnimData(message.getSendUserAvatar(), userAvatar, message.getGiftNum(), message.getGiftImg(), message.getGiftName());

                                chatGiftAnimView.addGiftMessage(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                break;
            case 3019: //社团送出礼物消息多播
                try {
                    if (!mTargetId.equals(event.getObjects()[1])) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            QYClubGiftSendMessage message = (QYClubGiftSendMessage) event.getObjects()[0];
                            mRushBarrageView.addMessage(message);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // objects[0] is the manager id, [1] the name and [2] the target. If this user is the
            // current manager or the new one, their stream is withdrawn first. setManagerSuccess
            // always runs last, even when the unpublish fails.
            case 3017: { //管理员下麦
                String targetId = (String) event.getObjects()[2];
                if (!mTargetId.equals(targetId)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isManager || ((int) (event.getObjects()[0])) == UserInfo.getUserInfo().getUserId()) {
                            if (mLocalUser != null) {
                                showDialogLoading();
                                mLocalUser.unPublishAVStream(mLocalUser.getDefaultAudioStream(), new RongRTCResultUICallBack() {
                                    @Override
                                    public void onUiSuccess() {
                                        hideDialogLoading();
                                        mFragment.leaveMicrophone();
                                        isAtMsk = false;
                                        ChatMicrophoneManager.getInstance(ConversationActivity.this).setIsAtMsk(isAtMsk, mTargetId);
                                        if (ChatUtil.isClub(mTargetId)) {
                                            microphoneSeatView.makUserTaskRemove(String.valueOf(UserInfo.getUserInfo().getUserId()));
                                        } else {
                                            mGroupMicrophoneSeatView.makUserTaskRemove(String.valueOf(UserInfo.getUserInfo().getUserId()));
                                        }
                                        setManagerSuccess((int) (event.getObjects()[0]), (String) (event.getObjects()[1]));
                                        ToastUtil.showDevToast(ConversationActivity.this, "下麦成功");
                                    }

                                    @Override
                                    public void onUiFailed(RTCErrorCode rtcErrorCode) {
                                        hideDialogLoading();
                                        setManagerSuccess((int) (event.getObjects()[0]), (String) (event.getObjects()[1]));
                                        ToastUtil.showDevToast(ConversationActivity.this, "下麦失败");
                                    }
                                });
                            } else {
                                setManagerSuccess((int) (event.getObjects()[0]), (String) (event.getObjects()[1]));
                                ToastUtil.showShort(ConversationActivity.this, "请稍后再试~");
                            }
                        } else {
                            setManagerSuccess((int) (event.getObjects()[0]), (String) (event.getObjects()[1]));
                        }
                    }
                });
            }
            break;
        }
    }

    /**
     * Records the manager and gives it to the club seat panel. isManager is true only when the new
     * manager is this user.
     */
    private void setManagerSuccess(int managerId, String managerName) {
        this.managerId = managerId;
        this.managerName = managerName;
        microphoneSeatView.setManagerId(this.managerId);
        isManager = managerId == UserInfo.getUserInfo().getUserId();
    }

    @Override
    public void getClubMembersSuccess(List<UserBean> userBeans) {

    }

    @Override
    public void getClubMembersFail() {

    }

    /**
     * Sets the club's roles, title, avatar, count and voice mode. It then calls checkPermissions
     * to start the join and shows the guide the first time voice is on, until ivGuideSure stores
     * the preference.
     */
    @Override
    public void getClubDetailSuccess(ClubChatDetailBean data) {
        mClubChatDetailBean = data;
        String sweatNum = StringUtil.INSTANCE.getNumFormat(mClubChatDetailBean.getClub_sn());
        tvSweat.setText(sweatNum);

        requestAdvert();
        isOwner = data.getCreate_user_id() == UserInfo.getUserInfo().getUserId();
        microphoneSeatView.setOwnerId(data.getCreate_user_id());
        groupDetailBean = data;
        getManager();
        microphoneStatus = data.getIfVoice();
        mTitle = data.getGroup_name();
        setChatTitle();
        showChatAvatar(data.getAvtar());
        memberCount = data.getCount();
        setChatMemberCount();
        setMicrophoneStatus();
        initAudioMode();

        checkPermissions();

        if (microphoneStatus == 1 && !SPUtils.getBoolean(this, "group_chat_guide_new")) { //第一次进房间显示指引
            rlGuide.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Takes the first member with group_admin 1 who is not the president. If no member matches,
     * managerId keeps its previous value.
     */
    private void getManager() {
        for (UserBean bean : groupDetailBean.getMembers()) {
            if (bean.getGroup_admin() == 1 && bean.getIfPresident() == 0) { //不是社长选出管理员
                managerId = bean.getUser_id();
                microphoneSeatView.setManagerId(managerId);
                managerName = TextUtils.isEmpty(bean.getNickname()) ? bean.getUser_name() : bean.getNickname();
                break;
            }
        }
        isManager = managerId == UserInfo.getUserInfo().getUserId();
    }

    /**
     * Same handling as group detail failure: a status message shows as a toast, and code 139010
     * drops the local record and closes the screen.
     */
    @Override
    public void getClubDetailFail(Throwable throwable) {
        if (throwable instanceof ResponseException) {
            ResponseException exception = (ResponseException) throwable;
            String statusMessage = exception.getStatusMessage();
            if (!TextUtils.isEmpty(statusMessage)) {
                ToastUtil.showShort(this, statusMessage);
            }
            if (exception.getStatusCode() == 139010) {
                GroupDBManager.getInstance().removeGroupDB(mTargetId);
                RtcClient.Companion.get().setMinimize(false);
                finish();
            }
        }
    }

    /**
     * Back first closes an open gift panel. Otherwise it clears minimize and calls finish, which
     * may ask before leaving. The null checks let private chats, which have no seat views, fall
     * straight through to finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (ChatUtil.isClub(mTargetId)) {
                    if (microphoneSeatView != null && chatSendGiftView != null && chatSendGiftView.getVisibility() == View.VISIBLE) {
                        microphoneSeatView.hideChatSendGiftView();
                        return true;
                    }

                    RtcClient.Companion.get().setMinimize(false);
                    finish();
                } else {
                    if (mGroupMicrophoneSeatView != null && mGroupSendGiftView != null && mGroupSendGiftView.getVisibility() == View.VISIBLE) {
                        mGroupMicrophoneSeatView.hideGroupSendGiftView();
                        return true;
                    }

                    RtcClient.Companion.get().setMinimize(false);
                    finish();
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Applies only when not minimized and not logged out. If this user is on the microphone and is
     * the last owner, manager, VIP or paid user, leaving needs confirmation. Cancelling sets
     * minimize but keeps the screen open. In private chats every role flag stays false, so the
     * checks short-circuit before touching the null seat view.
     */
    @Override
    public void finish() {
        if (!RtcClient.Companion.get().isMinimize() && !RtcClient.Companion.get().isLogout()) {
            if (ChatUtil.isClub(mTargetId)) {
                if ((isOwner && !microphoneSeatView.managerIsIn() && !microphoneSeatView.vipIsIn() && isAtMsk && !microphoneSeatView.payUserIsIn()) || (isManager && !microphoneSeatView.ownerIsIn() && !microphoneSeatView.vipIsIn() && isAtMsk && !microphoneSeatView.payUserIsIn())
                    || (isVip && !microphoneSeatView.managerIsIn() && !microphoneSeatView.ownerIsIn() && (microphoneSeatView.vipNum() == 1) && isAtMsk && !microphoneSeatView.payUserIsIn()) || (isPay && !microphoneSeatView.managerIsIn() && !microphoneSeatView.ownerIsIn() && !microphoneSeatView.vipIsIn() && isAtMsk)) {
                    SpannableString spContent = StringUtils.getDialogSpannable("是否确认离开？\n聊天室喊麦模式将自动关闭", 4, 6);
                    CustomDialog.showDialog(this, spContent, new CustomDialog.DialogListener() {
                        @Override
                        public void onPositiveListener() {
                            finishActivity();

                        }

                        @Override
                        public void onNegativeListener() {
                            RtcClient.Companion.get().setMinimize(true);

                        }
                    });
                } else {
                    finishActivity();
                }
            } else {
                if ((isOwner && !mGroupMicrophoneSeatView.vipIsIn() && isAtMsk && !mGroupMicrophoneSeatView.payUserIsIn()) || (isVip && !mGroupMicrophoneSeatView.ownerIsIn() && (mGroupMicrophoneSeatView.vipNum() == 1) && isAtMsk && !mGroupMicrophoneSeatView.payUserIsIn())
                    || (isPay && !mGroupMicrophoneSeatView.ownerIsIn() && !mGroupMicrophoneSeatView.vipIsIn() && isAtMsk)) {
                    SpannableString spContent = StringUtils.getDialogSpannable("是否确认离开？\n群聊喊麦模式将自动关闭", 4, 6);
                    CustomDialog.showDialog(this, spContent, new CustomDialog.DialogListener() {
                        @Override
                        public void onPositiveListener() {
                            finishActivity();
                        }

                        @Override
                        public void onNegativeListener() {
                            RtcClient.Companion.get().setMinimize(true);

                        }
                    });
                } else {
                    finishActivity();
                }
            }
        } else {
            finishActivity();
        }
    }

    /**
     * Calls the real finish, bypassing the seat checks in the override.
     */
    private void finishActivity() {
        super.finish();
    }


    /**
     * Subscribes to all of a remote user's streams, unless sound is off for this target.
     */
    private void alertRemotePublished(RongRTCRemoteUser user) {
        Log.i(TAG, "alertRemotePublished() start");
        if (isSoundOff) {
            return;
        }

        user.subscribeAvStream(user.getRemoteAVStreams(), new RongRTCResultUICallBack() {
            @Override
            public void onUiSuccess() {
                ToastUtil.showDevToast(ConversationActivity.this, "订阅资源成功");
            }

            @Override
            public void onUiFailed(RTCErrorCode rtcErrorCode) {
                ToastUtil.showDevToast(ConversationActivity.this, "订阅资源失败");
            }
        });
    }


    /**
     * A remote publish means that user is on the seat, so they are subscribed and added to the
     * seat panel.
     */
    @Override
    public void onRemoteUserPublishResource(RongRTCRemoteUser remoteUser, List<RongRTCAVInputStream> inputStream) {
        LogUtil.d(TAG, "onRemoteUserPublishResource");
        alertRemotePublished(remoteUser);
        if (ChatUtil.isClub(mTargetId)) {
            microphoneSeatView.makUserTaskAdd(remoteUser.getUserId());
        } else {
            mGroupMicrophoneSeatView.makUserTaskAdd(remoteUser.getUserId());
        }
    }

    @Override
    public void onRemoteUserAudioStreamMute(RongRTCRemoteUser remoteUser, RongRTCAVInputStream mediaStream, boolean mute) {
        LogUtil.d(TAG, "onRemoteUserAudioStreamMute");
    }

    @Override
    public void onRemoteUserVideoStreamEnabled(RongRTCRemoteUser remoteUser, RongRTCAVInputStream mediaStream, boolean enabled) {
        LogUtil.d(TAG, "onRemoteUserVideoStreamEnabled");
    }

    @Override
    public void onRemoteUserUnPublishResource(RongRTCRemoteUser remoteUser, List<RongRTCAVInputStream> inputStream) {
        LogUtil.d(TAG, "onRemoteUserUnPublishResource");
        if (ChatUtil.isClub(mTargetId)) {
            microphoneSeatView.makUserTaskRemove(remoteUser.getUserId());
        } else {
            mGroupMicrophoneSeatView.makUserTaskRemove(remoteUser.getUserId());
        }
    }

    @Override
    public void onUserJoined(RongRTCRemoteUser remoteUser) {
        LogUtil.d(TAG, "onUserJoined" + remoteUser);
    }

    /**
     * Removes a departed user from the paid-user record for this target.
     */
    @Override
    public void onUserLeft(RongRTCRemoteUser remoteUser) {
        LogUtil.d(TAG, "onUserLeft" + remoteUser);
        MicPayUserManager.INSTANCE.remove(mTargetId, remoteUser.getUserId());
    }

    @Override
    public void onUserOffline(RongRTCRemoteUser remoteUser) {
        LogUtil.d(TAG, "onUserOffline");
    }


    @Override
    public void onVideoTrackAdd(String userId, String tag) {
        LogUtil.d(TAG, "onVideoTrackAdd");
    }

    @Override
    public void onFirstFrameDraw(String userId, String tag) {
        LogUtil.d(TAG, "onFirstFrameDraw");
    }

    @Override
    public void onLeaveRoom() {
        LogUtil.d(TAG, "onLeaveRoom");
    }

    @Override
    public void onReceiveMessage(Message message) {
        LogUtil.d(TAG, "onReceiveMessage");
    }

    @Override
    public void onConnectionStats(StatusReport statusReport) {

    }

    /**
     * Releases the receiver, audio mode, call listener and room listeners. It then either hands
     * the still-joined room to ChatMicrophoneManager, posting 3012 with the target and title, or
     * closes the microphone entirely.
     */
    @Override
    protected void onDestroy() {

        if (headsetPlugReceiver != null) { //取消广播
            unregisterReceiver(headsetPlugReceiver);
            headsetPlugReceiver = null;
        }

        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }

        if (telephonyManager != null && roomPhoneStateListener != null) {
            telephonyManager.listen(roomPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }

        removeListener();

        if (RtcClient.Companion.get().isMinimize()) {
            ChatMicrophoneManager.getInstance(this).setMinimize(true);
            ChatMicrophoneManager.getInstance(this).setGroupName(mTitle);
            ChatMicrophoneManager.getInstance(this).subscribeAll();
            ChatMicrophoneManager.getInstance(this).setEventListener();
            RxBus.getDefault().post(new RxBusEvent(3012, mTargetId, mTitle));
        } else {
            ChatMicrophoneManager.getInstance(this).closeMicrophone();
        }
        super.onDestroy();
    }

    /**
     * Joins at once when every mandatory permission is granted. Otherwise it requests only the
     * missing ones, and the result arrives in onRequestPermissionsResult.
     */
    private void checkPermissions() {
        unGrantedPermissions = new ArrayList<>();
        // 检查定义好的所有 permission
        for (String permission : BuildInfo.MANDATORY_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                unGrantedPermissions.add(permission);
            }
        }

        if (unGrantedPermissions.size() == 0) {
            //如果所有的 permission 都已经授权
            joinRoom();
        } else {
            //申请 unGrantedPermissions 中包含的所有 permission
            String[] requestPermissions = new String[unGrantedPermissions.size()];
            ActivityCompat.requestPermissions(this, unGrantedPermissions.toArray(requestPermissions), 0);
        }
    }

    /**
     * Joins only if everything in this request was granted. A denied permission for which no
     * rationale should be shown, as after a "don't ask again" denial, gets a toast pointing to
     * system settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        unGrantedPermissions = new ArrayList<>();

            for (int idx = 0; idx < permissions.length; idx++) {
                if (grantResults[idx] == PackageManager.PERMISSION_DENIED) {
                    unGrantedPermissions.add(permissions[idx]);
                }
            }

            for (String s : unGrantedPermissions) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, s)) {
                    ToastUtil.showLong(this, "请到设置界面打开语音和相机相关权限！");
                }
            }

        if (unGrantedPermissions.size() == 0) {
            //如果所有的 permission 都已经授权
            joinRoom();
        }
    }

    /**
     * On success, stores the room and local user and registers listeners. It then adds any remote
     * users already publishing to the seats, starts receiving audio, listens for calls and runs
     * autoAtMicrophone. On failure, the fragment is told voice is off and the seat UI is hidden,
     * but microphoneStatus is left as it was.
     */
    private void joinRoom() {
        //拦截
        if (!FunctionUpdManager.INSTANCE.checkEntrance(this, 4, false)) {
            return;
        }
        showDialogLoading();
        ChatMicrophoneManager.getInstance(this).joinRoom(mTargetId, new JoinRoomUICallBack() {
            @Override
            protected void onUiSuccess(RongRTCRoom room) {
                mRongRTCRoom = room;
                mLocalUser = room.getLocalUser();
                setEventListener();

                //刚加入房间 需要去获得房间中的对方
                try {
                    Map<String, RongRTCRemoteUser> remoteUserData = room.getRemoteUsers();

                    for (Map.Entry<String, RongRTCRemoteUser> entry : remoteUserData.entrySet()) {
                        if (entry.getValue() != null) {
                            RongRTCRemoteUser remoteUser = entry.getValue();
                            List<RongRTCAVInputStream> streams = remoteUser.getRemoteAVStreams();
                            LogUtil.d(TAG, "streams==" + streams.size());
                            if (streams.size() > 0) {
                                isMicrophoneOnline = true;
                                alertRemotePublished(remoteUser);
                                if (ChatUtil.isClub(mTargetId)) {
                                    microphoneSeatView.makUserTaskAdd(remoteUser.getUserId());
                                } else {
                                    mGroupMicrophoneSeatView.makUserTaskAdd(remoteUser.getUserId());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                subscribeAll();
                hideDialogLoading();
                roomPhoneStateListener = new RoomPhoneStateListener(ConversationActivity.this);
                if (telephonyManager != null) {
                    telephonyManager.listen(roomPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                }

                autoAtMicrophone();

            }

            @Override
            protected void onUiFailed(RTCErrorCode rtcErrorCode) {
                hideDialogLoading();

                mFragment.setMicrophoneStatus(0);
                if (ivSwitchMskView != null) {
                    ivSwitchMskView.setVisibility(View.GONE);
                }
                if (ChatUtil.isClub(mTargetId)) {
                    microphoneSeatView.setVisibility(View.GONE);
                } else {
                    mGroupMicrophoneSeatView.setVisibility(View.GONE);
                }

                ToastUtil.showShort(ConversationActivity.this, "喊麦连接失败，请重新进入~" + rtcErrorCode.getValue());
            }
        });
    }

    /**
     * Runs only when voice is on. A pending tap from before the join is retried first. A user who
     * was on the microphone here before (per ChatMicrophoneManager) is treated as paid if not
     * privileged and put back on. Otherwise owners and managers get a one-time prompt, and VIPs
     * get a daily prompt when no one is publishing.
     */
    private void autoAtMicrophone() {
        if (microphoneStatus == 0) { //开启才自动上麦或者弹窗
            return;
        }
        if (flag) {
            atMicrophone();
            return;
        }
        boolean isAtMic = ChatMicrophoneManager.getInstance(this).isAtMsk(mTargetId);
        if (isAtMic) { //之前在麦上的用户 自动更新为可上麦用户
            if (ChatUtil.isClub(mTargetId)) {
                if (!isOwner && !isManager && !isVip) {
                    isPay = true;
                }
            } else {
                if (!isOwner && !isVip) {
                    isPay = true;
                }
            }
            atMicrophone();
        } else {
            if (isOwner || managerId == UserInfo.getUserInfo().getUserId()) { //群主管理员开启弹窗一次
                // This preference key has no target id, so the owner or manager prompt appears
                // once for all rooms, not once per room.
                if (!SPUtils.getBoolean(this, "manager_at_microphone")) { //第一次直接弹窗 管理员不在麦上
                    if (isFinishing() || isRestricted()) {
                        return;
                    }
                    if (isManager) {
                        MobClickAgentUtil.onEvent(this, "291", "管理员上麦提示");
                    }
                    SpannableString spContent = StringUtils.getDialogSpannable("喊麦已开启，是否立即上麦？", 2, 5);
                    CustomDialog.showDialog(ConversationActivity.this, spContent, "立即上麦", "", new CustomDialog.DialogListener() {
                        @Override
                        public void onPositiveListener() {
                            if (isOwner) {
                                MobClickAgentUtil.onEvent(ConversationActivity.this, "291", "社长上麦提示-立即上麦");
                            }
                            if (isManager) {
                                MobClickAgentUtil.onEvent(ConversationActivity.this, "291", "管理员上麦提示-立即上麦");
                            }
                            MobClickAgentUtil.onEvent(ConversationActivity.this, "291", "点击-立即上麦");
                            atMicrophone();
                        }

                        @Override
                        public void onNegativeListener() {
                        }
                    }, null, false, "", false, true, true, "");

                    // Stored right after the dialog is shown, whichever button is chosen.
                    SPUtils.put(this, "manager_at_microphone", true);
                }
            } else { //vip 事实检测麦上是否有其他人
                if (isVip && !isMicrophoneOnline) { //开通麦位弹窗一次
                    String keyName = "vip_at_microphone_tip_" + UserInfo.getUserInfo().getUserId() + "_" + CalendarUtil.INSTANCE.getNowDate();
                    if (!SPUtils.getBoolean(this, keyName)) { //第一次直接弹窗 vip不在麦上
                        MobClickAgentUtil.onEvent(this, "93");
                        if (isFinishing() || isRestricted()) {
                            return;
                        }
                        SpannableString spContent = StringUtils.getDialogSpannable("恭喜您获得激活喊麦特权", 5, 11);
                        CustomDialog.showDialog(ConversationActivity.this, spContent, "立即体验", "", new CustomDialog.DialogListener() {
                            @Override
                            public void onPositiveListener() {
                                MobClickAgentUtil.onEvent(ConversationActivity.this, "93", "点击-立即体验");
                                MobClickAgentUtil.onEvent(ConversationActivity.this, "347");
                                atMicrophone();
                            }

                            @Override
                            public void onNegativeListener() {
                            }
                        }, null, false, "", false, true, true, "");

                        SPUtils.put(this, keyName, true);
                    }
                }
            }
        }

    }

    /**
     * Each key is cut at the first "_" to get the user id. For example, "1234_abc" with "7"
     * becomes userVolumeChange("1234", 7). A value that does not parse ends the whole loop through
     * the catch.
     */
    @Override
    public void onAudioReceivedLevel(HashMap<String, String> audioVolumes) {
        try {
            for (Map.Entry entry : audioVolumes.entrySet()) {
                String key = "";
                int volume = 0;
                if (entry.getKey() != null) {
                    key = entry.getKey().toString();
                }
                if (entry.getValue() != null) {
                    volume = Integer.valueOf(entry.getValue().toString());
                }

                LogUtil.d(TAG, key + "=" + volume);

                key = key.split("_")[0];
                if (ChatUtil.isClub(mTargetId)) {
                    microphoneSeatView.userVolumeChange(key, volume);
                } else {
                    mGroupMicrophoneSeatView.userVolumeChange(key, volume);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports this user's own input level to the seat panel under their user id. Empty values are
     * ignored.
     */
    @Override
    public void onAudioInputLevel(String volume) {
        if (StringUtils.isEmpty(volume)) {
            return;
        }
        if (ChatUtil.isClub(mTargetId)) {
            microphoneSeatView.userVolumeChange(String.valueOf(UserInfo.getUserInfo().getUserId()), Integer.parseInt(volume));
        } else {
            mGroupMicrophoneSeatView.userVolumeChange(String.valueOf(UserInfo.getUserInfo().getUserId()), Integer.parseInt(volume));
        }
    }

    /**
     * Request type is 3 for clubs, 2 for groups and 1 for private chats. The numeric id comes from
     * stripping "club_" or "group_", so "group_42" becomes 42. A failed request or missing data
     * leaves the default background in place.
     */
    private void getChatBackground() {
        int type;
        int targetId;
        if (Conversation.ConversationType.GROUP.equals(mConversationType)) {
            if (ChatUtil.isClub(mTargetId)) {
                type = 3;
                targetId = Integer.valueOf(mTargetId.replace("club_", ""));
            } else {
                type = 2;
                targetId = Integer.valueOf(mTargetId.replace("group_", ""));
            }
        } else {
            type = 1;
            targetId = Integer.valueOf(mTargetId);
        }
        ChatRepository.getInstance().chatRoomInfoSearch(type, targetId, new OnRepositoryCallback<ChatRoomInfoData>() {
            @Override
            public void onSuccess(ChatRoomInfoData data) {
                if (data.getData() != null && data.getData().getUserChatRoomBg() != null) {
                    chatBackgroundId = data.getData().getUserChatRoomBg().getBg_goods_id();
                    GlideImageLoader.create(ivChatBg).loadImage(data.getData().getUserChatRoomBg().getImg_url());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /**
     * Uses type 2 for clubs and 1 for groups. A top card fills in and slides the advert view, and
     * a right card goes to the fragment as a bottom advert. Failures are ignored.
     */
    private void requestAdvert() {
        int type;
        int targetId;
        if (ChatUtil.isClub(mTargetId)) {
            type = 2;
            targetId = Integer.valueOf(mTargetId.replace("club_", ""));
        } else {
            type = 1;
            targetId = Integer.valueOf(mTargetId.replace("group_", ""));
        }
        ChatRepository.getInstance().getChatAdvertCard(type, targetId, new OnRepositoryCallback<ChatAdvertData>() {
            @Override
            public void onSuccess(ChatAdvertData data) {
                if (data.getResult() != null && data.getResult().getTopAdvertCard() != null) {
                    advertData = data.getResult().getTopAdvertCard();
                    RoundCornerImageView ivAdvert = findViewById(R.id.ivAdvert);
                    TextView tvAdvert = findViewById(R.id.tvAdvert);
                    GlideImageLoader.create(ivAdvert).loadImageForColorPlaceholder(advertData.getAdvertImg());
                    tvAdvert.setText(advertData.getAdvertDesc());

                    showAdvert();
                }

                if (data.getResult() != null && data.getResult().getRightAdvertCard() != null) {
                    ChatAdvertData.ResultBean.AdvertData rightAdvertData = data.getResult().getRightAdvertCard();
                    mFragment.setBottomAdvert(rightAdvertData);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });

    }


}
