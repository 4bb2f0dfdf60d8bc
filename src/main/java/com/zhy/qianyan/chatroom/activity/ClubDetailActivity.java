/*
 * Shows the settings screen for one club group chat: the member grid, the group name and your
 * nickname, notification mute, a local sound-off switch, the microphone switch, background,
 * manager, and the invite or leave button. onCreate must read the intent extras before binding
 * views, and must bind views before initData renders the passed ClubChatDetailBean through
 * getClubDetailSuccess and asks the Rong IM SDK for the notification status. Toggles change the
 * fields isMuted, isSoundOff and microphoneStatus. The sound-off flag is written to
 * SharedPreferences only in finish, while mute and microphone changes go straight to the SDK or
 * the server. Bus events handled in rxCall re-render the member list, update labels, or close the
 * screen. Leaving posts a quit message to the group first, then calls the leave API, and recalls
 * that message if the API fails.
 */
package com.zhy.qianyan.chatroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.R;
import com.zhy.qianyan.activity.BaseWebViewActivity;
import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.bean.UserBean;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.chatroom.adapter.ClubDetailMemberAdapter;
import com.zhy.qianyan.chatroom.bean.ClubChatDetailBean;
import com.zhy.qianyan.chatroom.bean.ClubMemberBean;
import com.zhy.qianyan.chatroom.bean.IMGroup;
import com.zhy.qianyan.chatroom.util.GroupDBManager;
import com.zhy.qianyan.chatroom.util.GroupMessageUtil;
import com.zhy.qianyan.constant.QYEnum;
import com.zhy.qianyan.constant.URLConstant;
import com.zhy.qianyan.greendao.IMGroupDao;
import com.zhy.qianyan.im.bean.MicrophoneStatusMessage;
import com.zhy.qianyan.im.manager.ChatMicrophoneManager;
import com.zhy.qianyan.im.ui.ChooseGiftDialog;
import com.zhy.qianyan.module.ClubModule;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ChatRepository;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.SPUtils;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;
import com.zhy.qianyan.view.CustomBottomPicker;
import com.zhy.qianyan.view.CustomDialog;
import com.zhy.qianyan.view.CustomTitleBar;
import com.zhy.qianyan.view.QYReportDialog;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ClubDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Marker entries appended after the member tiles in the adapter's mixed list; owners get
     * REMOVE_FLAG, and non-owners get ADD_FLAG only when the join type is 0.
     */
    public static final String REMOVE_FLAG = "remove";
    public static final String ADD_FLAG = "add";

    private CustomTitleBar titleBar;
    private RecyclerView mRecyclerView;
    private TextView tvChatName;
    private TextView tvNickname;
    private TextView tvBackgroundName;
    private TextView tvClubMemberNum;
    private TextView tvMoreClub;
    private TextView tvManagerName;

    private ImageView ivSwitchMute;
    private ImageView ivSwitchRemind;
    private ImageView ivSwitchVoice;
    private Button btnBottom;
    private RelativeLayout rlMicrophone;

    private String groupId;
    private String groupName;
    private String nickName;

    private List<UserBean> userBeans;
    /**
     * Holds UserBean items, at most 15 of them, plus at most one flag string; it is rebuilt on
     * every getClubDetailSuccess, and rxCall case 2019 scans it by index.
     */
    private List<Object> list;
    private ClubChatDetailBean mClubChatDetailBean;

    private ClubDetailMemberAdapter mAdapter;

    /**
     * 1 means do-not-disturb and 0 means notify, matching the mapping in initData and onClick.
     */
    private int isMuted;
    /**
     * The status is set to the requested value before the server call, and
     * sendMicrophoneStatusMessage flips it back on failure; 0 renders the switch off and any other
     * value renders it on.
     */
    private int microphoneStatus;
    private int initMicrophoneStatus;
    private int p;
    private int managerId;
    private String managerName;
    /**
     * A per-group local flag stored under "chat_is_sound_off_" plus groupId; changes stay in
     * memory until finish saves them.
     */
    private boolean isSoundOff;
    /**
     * Derived from getGroup_admin() == 1; it decides which rows are visible, the bottom button's
     * action, and the remove mode of the member list.
     */
    private boolean isOwner;

    /**
     * Guards the leave flow so a second tap cannot start another quit while one is in flight;
     * every outcome of the leave API clears it.
     */
    private boolean isRequest;

    @Override
    protected int getLayoutResId() {
        return R.layout.club_detail_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initRMethod creates the adapter that initView attaches, initIntent
        // sets groupId and the bean that initData uses, and initView must find the views before
        // getClubDetailSuccess writes to them.
        super.onCreate(savedInstanceState);

        MobClickAgentUtil.onEvent(this, "292", "进入聊天室信息页面");
        initRMethod();
        initIntent();
        initView();
        initData();
    }

    @Override
    public void initRMethod() {
        // The lists and adapter exist before any view is bound, so the RecyclerView can take the
        // adapter in initView.
        list = new ArrayList<>();
        userBeans = new ArrayList<>();
        mAdapter = new ClubDetailMemberAdapter(this);
    }

    @Override
    public void initIntent() {
        // The group id doubles as the Rong conversation target and as the suffix of the sound-off
        // preference key.
        groupId = getIntent().getStringExtra("targetId");
        initMicrophoneStatus = getIntent().getIntExtra("microphoneStatus", 0);
        microphoneStatus = initMicrophoneStatus;
        // Can be null; getClubDetailSuccess then closes the screen.
        mClubChatDetailBean = (ClubChatDetailBean) getIntent().getSerializableExtra("object");
        managerId = getIntent().getIntExtra("managerId", 0);
        managerName = getIntent().getStringExtra("managerName");
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setMenuImg(R.mipmap.more_icon);
        titleBar.setOnTitleBarClickListener(new CustomTitleBar.OnCustomTitleBarClickListener() {
            @Override
            public void onBackClicked(View v) {
                finish();
            }

            @Override
            public void onMenuClicked(View v) {
                menuMore();
            }
        });
        findViewById(R.id.rlNickname).setOnClickListener(this);
        tvChatName = findViewById(R.id.tvChatName);
        tvNickname = findViewById(R.id.tvNickname);

        mRecyclerView = findViewById(R.id.recycler_view);
        // Five columns, so 15 tiles fill three rows: 14 members plus one action tile, or 15
        // members with none.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mRecyclerView.setAdapter(mAdapter);

        ivSwitchRemind = findViewById(R.id.ivSwitchRemind);
        ivSwitchRemind.setOnClickListener(this);

        tvClubMemberNum = findViewById(R.id.tvClubMemberNum);

        ivSwitchMute = findViewById(R.id.ivSwitchMute);
        ivSwitchMute.setOnClickListener(this);

        rlMicrophone = findViewById(R.id.rlMicrophone);
        ivSwitchVoice = findViewById(R.id.ivSwitchVoice);
        ivSwitchVoice.setOnClickListener(this);

        tvBackgroundName = findViewById(R.id.tvBackgroundName);

        findViewById(R.id.rlRoomTip).setOnClickListener(this);
        findViewById(R.id.rlBackground).setOnClickListener(this);
        findViewById(R.id.rlSetManager).setOnClickListener(this);

        tvManagerName = findViewById(R.id.tvManagerName);

        tvMoreClub = findViewById(R.id.tvMoreClub);
        tvMoreClub.setOnClickListener(this);
        btnBottom = findViewById(R.id.btnBottom);
        btnBottom.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getClubDetailSuccess(mClubChatDetailBean);

        // The SDK is queried only when its context exists; otherwise isMuted stays at its current
        // value.
        if (RongContext.getInstance() != null) {
            RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, new RongIMClient
                    .ResultCallback<Conversation.ConversationNotificationStatus>() {

                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {

                    // DO_NOT_DISTURB becomes 1; any other status becomes 0.
                    isMuted = conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB ? 1 : 0;
                    setRemindSwitch(isMuted);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }

        // Restores the saved sound-off state for this group so that finish can later tell whether
        // it changed.
        isSoundOff = SPUtils.getBoolean(this, "chat_is_sound_off_" + groupId);
        setSoundOff(isSoundOff);

        setVoiceSwitch(microphoneStatus);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSwitchMute:
                // Only the in-memory flag and image change here; finish persists the flag.
                isSoundOff = !isSoundOff;
                setSoundOff(isSoundOff);
                break;
            case R.id.ivSwitchRemind:
                if (mClubChatDetailBean == null) {
                    return;
                }

                MobClickAgentUtil.onEvent(this, "292", "社团聊天室信息-消息免打扰");
                // The new value is sent to the SDK with no callback, and the switch image is
                // updated at once from the local value.
                isMuted = isMuted == 0 ? 1 : 0;
                RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId + "",
                        isMuted == 0 ? Conversation.ConversationNotificationStatus.NOTIFY : Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, null);
                setRemindSwitch(isMuted);
                break;
            case R.id.ivSwitchVoice:
                if (mClubChatDetailBean == null) {
                    return;
                }
                // Turning the microphone off needs a confirmation dialog, while turning it on goes
                // straight to the server.
                if (microphoneStatus == 1) {
                    // 关闭喊麦
                    MobClickAgentUtil.onEvent(this, "292", "点击关闭喊麦");
                    CustomDialog.showDialog(this, StringUtils.
                                    getDialogSpannable("是否确认关闭喊麦？", 4, 8),
                            R.string.close, R.string.cancel, new CustomDialog.DialogListener() {
                                @Override
                                public void onPositiveListener() {
                                    // microphoneStatus is 1 on this path, so the toggle yields 0
                                    // before the request is sent.
                                    microphoneStatus = microphoneStatus == 0 ? 1 : 0;
                                    sendMicrophoneStatusMessage();
                                }

                                @Override
                                public void onNegativeListener() {

                                }
                            });

                } else {
                    // 开启喊麦
                    microphoneStatus = microphoneStatus == 0 ? 1 : 0;
                    // Here the status was 0 and the toggle above sets it to 1; a failed request
                    // restores 0.
                    sendMicrophoneStatusMessage();
                }
                break;
            case R.id.rlNickname:
                if (mClubChatDetailBean == null) {
                    return;
                }

                MobClickAgentUtil.onEvent(this, "292", "社团聊天室信息-修改昵称");
                // Passes the current nickname, the integer 1 and the group id to the nickname
                // editor; rxCall case 2019 applies a new nickname to the label and the grid.
                Intent intent = new Intent(this, EditNicknameActivity.class);
                intent.putExtra("object", nickName);
                intent.putExtra("object2", 1);
                intent.putExtra("object3", mClubChatDetailBean.getGroup_id());
                startActivity(intent);
                break;
            case R.id.rlRoomTip:
                MobClickAgentUtil.onEvent(this, "292", "点击聊天室使用小贴士");
                Intent useTipIntent = new Intent(this, BaseWebViewActivity.class);
                useTipIntent.putExtra("url", URLConstant.getChatRoomUseTipUrl());
                useTipIntent.putExtra("title", getString(R.string.chat_room_use_tip));
                startActivity(useTipIntent);
                break;
            case R.id.rlBackground:
                enterSetBackground();
                break;
            case R.id.tvMoreClub:
                lookMoreMember();
                break;
            case R.id.rlSetManager:
                enterSetManager();
                break;
            case R.id.btnBottom:
                // The button's text was set in getClubDetailSuccess to match this same isOwner
                // split.
                if (isOwner) {
                    // 邀请用户
                    inviteUser();
                } else {
                    // 退出群聊
                    quitClub();
                }
                break;
            default:
                break;
        }
    }

    /**
     * @desc 点击更多成员
     */
    private void lookMoreMember() {
        Intent intent = new Intent(this, ClubRemoveMemberActivity.class);
        // Only owners open the member list with isRemoveMode set; for everyone else the extra is
        // absent.
        if (isOwner) {
            intent.putExtra("isRemoveMode", true);
        }
        intent.putExtra("object", mClubChatDetailBean);
        startActivity(intent);
    }

    /**
     * @desc 退出社团
     */
    private void quitClub() {
        showDialogLoading();

        // The loading dialog is shown before this check, so a repeated tap while a request is
        // running returns with the dialog still up.
        if (isRequest) {
            return;
        }

        isRequest = true;

        // The newest local IMGroup row for this group, ordered by id descending, supplies the name
        // and avatar for the quit message; with no row, quitting only clears the guard and the
        // dialog.
        List<IMGroup> list = MainApplication.getInstances().getGreenDaoSession().getIMGroupDao().queryBuilder().where(IMGroupDao.Properties.GroupId.eq(groupId)).orderDesc(IMGroupDao.Properties.Id).list();
        if (list != null && list.size() > 0) {
            String groupName = list.get(0).getGroupName();
            String avtar = list.get(0).getAvtar();
            GroupMessageUtil.sendQuitGroupMessage(groupId, UserInfo.getUserInfo().getUserId(), UserInfo.getUserInfo().getNickname(), new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    sendQuitMessageSuccess(message);
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    // A send error still goes on to the leave API, passing the same message so it
                    // can be recalled if leaving fails.
                    sendQuitMessageSuccess(message);
                }
            }, groupName, avtar, mClubChatDetailBean.getCreate_user_id());
        } else {
            isRequest = false;
            hideDialogLoading();
        }
    }

    /**
     * @desc 发送退出群聊消息后离开社团
     */
    private void sendQuitMessageSuccess(Message message) {
        // The server-side leave runs only after the quit message has been sent or has failed.
        ChatRepository.getInstance().leaveClub(mClubChatDetailBean.getClub_id(), new OnRepositoryCallback<BaseApiBean>() {
            @Override
            public void onSuccess(BaseApiBean data) {
                isRequest = false;
                hideDialogLoading();
                // 删除部分数据
                GroupDBManager.getInstance().removeGroupDB(groupId);
                ChatMicrophoneManager.getInstance(ClubDetailActivity.this).closeMicrophone();
                // 离开群组
                ClubModule.quitClub(mClubChatDetailBean.getClub_id());

                RxBus.getDefault().post(new RxBusEvent(2016));
                finish();
            }

            @Override
            public void onFailure(Throwable e) {
                isRequest = false;
                hideDialogLoading();
                // If leaving fails, the quit message already posted to the group is recalled, so
                // the group does not show a departure that did not happen.
                RongIM.getInstance().recallMessage(message);
            }
        });
    }

    /**
     * @desc 邀请用户
     */
    private void inviteUser() {
        MobClickAgentUtil.onEvent(this, "292", "社团聊天室信息-邀请");
        // A maximum of 0 counts as unset and falls back to 100. For example, with max 0 and 100
        // members, a toast is shown; with 99 members, the invite screen opens.
        int clubMaxNum = mClubChatDetailBean.getMember_max_num() == 0 ? 100 : mClubChatDetailBean.getMember_max_num();
        if (mClubChatDetailBean.getMembers().size() >= clubMaxNum) {
            ToastUtil.showShort(this, R.string.club_member_is_max);
            return;
        }
        Intent intent = new Intent(this, InviteClubMemberActivity.class);
        intent.putExtra("object", mClubChatDetailBean.getClub_id());
        startActivity(intent);
    }

    private void enterSetBackground() {
        Intent intent = new Intent(this, SetBackgroundActivity.class);
        intent.putExtra("conversationType", Conversation.ConversationType.GROUP);
        intent.putExtra("targetId", groupId);
        // Forwards the background id from this screen's own intent, defaulting to 0.
        intent.putExtra("chatBackgroundId", getIntent().getIntExtra("chatBackgroundId", 0));
        startActivity(intent);
    }

    private void enterSetManager() {
        if (mClubChatDetailBean == null) {
            return;
        }
        MobClickAgentUtil.onEvent(this, "292", "点击设置管理员");
        // Hands the chooser the current managerId along with the group and the detail bean.
        Intent intent = new Intent(this, ChooseManagerActivity.class);
        intent.putExtra("conversationType", Conversation.ConversationType.GROUP);
        intent.putExtra("targetId", groupId);
        intent.putExtra("object", mClubChatDetailBean);
        intent.putExtra("managerId", managerId);
        startActivity(intent);
    }

    /**
     * 0 shows the off image; any other value shows the on image.
     */
    private void setRemindSwitch(int isMuted) {
        if (isMuted == 0) {
            ivSwitchRemind.setImageResource(R.mipmap.switch_off_icon);
        } else {
            ivSwitchRemind.setImageResource(R.mipmap.switch_on_icon);
        }
    }

    /**
     * The analytics event fires each time the on state is rendered, including the first render
     * from initData.
     */
    private void setSoundOff(boolean isSoundOff) {
        if (isSoundOff) {
            MobClickAgentUtil.onEvent(this, "292", "点击开启静音模式");
            ivSwitchMute.setImageResource(R.mipmap.switch_on_icon);
        } else {
            ivSwitchMute.setImageResource(R.mipmap.switch_off_icon);
        }
    }

    private void setVoiceSwitch(int microphoneStatus) {
        if (microphoneStatus == 0) {
            ivSwitchVoice.setImageResource(R.mipmap.switch_off_icon);
        } else {
            ivSwitchVoice.setImageResource(R.mipmap.switch_on_icon);
        }
    }

    private void menuMore() {
        if (mClubChatDetailBean == null) {
            return;
        }
        CustomBottomPicker picker = new CustomBottomPicker(this);
        // Every selectable index leads to the same report dialog; the index is not used.
        picker.showAlert(getResources().getStringArray(R.array.report_array), 1, new CustomBottomPicker.OnPickerSelectListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelectItem(int index) {
                MobClickAgentUtil.onEvent(ClubDetailActivity.this, "292", "社团聊天室信息-举报");
                // Strips the "club_" prefix to get the reported id, so "club_42" becomes "42".
                QYReportDialog dialog = new QYReportDialog(ClubDetailActivity.this, 4, groupId.replace("club_", ""));
                dialog.show();
            }
        });
    }

    /**
     * Called from initData and from rxCall case 2036; it rebuilds the grid, labels and row
     * visibility from the bean.
     */
    public void getClubDetailSuccess(ClubChatDetailBean clubChatDetailBean) {
        mClubChatDetailBean = clubChatDetailBean;

        if (mClubChatDetailBean == null) {
            finish();
            return;
        }

        isOwner = mClubChatDetailBean.getGroup_admin() == 1 ? true : false;

        if (isOwner) {
            rlMicrophone.setVisibility(View.VISIBLE);
            findViewById(R.id.viewMicrophone).setVisibility(View.VISIBLE);
            findViewById(R.id.lineSetManager).setVisibility(View.VISIBLE);
            findViewById(R.id.rlSetManager).setVisibility(View.VISIBLE);
        } else {
            rlMicrophone.setVisibility(View.GONE);
            findViewById(R.id.viewMicrophone).setVisibility(View.GONE);
            findViewById(R.id.lineSetManager).setVisibility(View.GONE);
            findViewById(R.id.rlSetManager).setVisibility(View.GONE);
        }

        groupName = mClubChatDetailBean.getGroup_name();
        userBeans = mClubChatDetailBean.getMembers();
        nickName = mClubChatDetailBean.getNickname();
        list = new ArrayList<>();
        // Assumes getMembers() is non-null; an empty list leaves only the optional flag tile.
        if (userBeans.size() > 0) {
            list.addAll(userBeans);
        }

        btnBottom.setVisibility(View.VISIBLE);
        // Example: an owner with 20 members gets the first 14, the "more" link, and REMOVE_FLAG,
        // for 15 tiles; with 10 members, 10 tiles plus the flag.
        if (isOwner) {
            btnBottom.setText(R.string.invite_club_member);
            if (list.size() > 14) {
                tvMoreClub.setVisibility(View.VISIBLE);
                // subList returns a view backed by the new ArrayList, so the add below writes into
                // that list at position 14.
                list = list.subList(0, 14);
            } else {
                tvMoreClub.setVisibility(View.GONE);
            }
            list.add(REMOVE_FLAG);
        } else {
            btnBottom.setText(R.string.quit_club);
            // 当前会话是否允许成员邀请新成员加入
            if (mClubChatDetailBean.getJoin_type() == 0) {
                // When members may invite (join type 0), up to 14 members are shown followed by an
                // ADD_FLAG tile.
                if (list.size() > 14) {
                    tvMoreClub.setVisibility(View.VISIBLE);
                    list = list.subList(0, 14);
                } else {
                    tvMoreClub.setVisibility(View.GONE);
                }
                list.add(ADD_FLAG);
            } else if (list.size() > 15) {
                tvMoreClub.setVisibility(View.VISIBLE);
                list = list.subList(0, 15);
            } else {
                tvMoreClub.setVisibility(View.GONE);
            }
        }
        mAdapter.setData(list);
        mAdapter.setGroupDetailBean(clubChatDetailBean);
        mAdapter.notifyDataSetChanged();

        tvChatName.setText(groupName);
        tvNickname.setText(nickName);
        // The count uses all members, not the trimmed list; for example, 37 members with an unset
        // max shows "(37/100)".
        int clubMaxNum = mClubChatDetailBean.getMember_max_num() == 0 ? 100 : mClubChatDetailBean.getMember_max_num();
        tvClubMemberNum.setText("(" + userBeans.size() + "/" + clubMaxNum + ")");
        titleBar.setTitle(groupName);
        // managerName comes from the intent, or from the latest case 3017 event.
        tvManagerName.setText(managerName);
    }

    @Override
    public void rxCall(RxBusEvent event) {
        switch (event.getWhat()) {
            case 2017:
                // Re-runs initData, which re-renders the current bean and reloads the mute,
                // sound-off and microphone switches.
                initData();
                break;
            case 2018:
                groupName = (String) event.getObject();
                // The view updates are posted to the UI thread, since the event may arrive on
                // another thread.
                runOnUiThread(() -> {
                    tvChatName.setText(groupName);
                    titleBar.setTitle(groupName);
                });
                break;
            case 2036:
                // The event carries ClubMemberBean wrappers; each one is unwrapped to its UserBean
                // before the bean is re-rendered.
                List<ClubMemberBean> clubMemberBeans = (List<ClubMemberBean>) event.getObject();
                List<UserBean> tempUserBeans = new ArrayList<>();
                for (ClubMemberBean clubMemberBean : clubMemberBeans) {
                    tempUserBeans.add(clubMemberBean.getMember());
                }
                mClubChatDetailBean.setMembers(tempUserBeans);
                getClubDetailSuccess(mClubChatDetailBean);
                break;
            case 3007:
            case 3015:
                finish();
                break;
            case 2019:
                nickName = (String) event.getObject();
                tvNickname.setText(nickName);

                // Only displayed tiles are searched, so a user beyond the first 14 or 15 gets the
                // label update but no tile change; the search stops at the first match.
                int userId = UserInfo.getUserInfo().getUserId();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) instanceof UserBean) {
                        if (userId == ((UserBean) list.get(i)).getUser_id()) {
                            ((UserBean) list.get(i)).setNickname(nickName);
                            mAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
                break;
            case 3009:
                // Opens a gift dialog for a private conversation, using the int in the event as
                // the target id string.
                new ChooseGiftDialog(this, Conversation.ConversationType.PRIVATE, String.valueOf((int) (event.getObject())), QYEnum.ChooseGiftType.USER_DIALOG).show();
                break;
            case 3017:
                // The event carries the manager id, the manager name and a group id, in that
                // order; the fields always update, but the label changes only when the group
                // matches this screen.
                managerId = (int) event.getObjects()[0];
                managerName = (String) event.getObjects()[1];
                // This local variable shadows the field, so the comparison below uses
                // this.groupId.
                String groupId = (String) event.getObjects()[2];
                if (this.groupId.equals(groupId)) {
                    tvManagerName.setText(managerName);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the back key through finish so that the sound-off preference is saved, then still
        // passes the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Writes the preference and posts event 3006 only when the flag differs from the stored
        // value.
        if (isSoundOff != SPUtils.getBoolean(this, "chat_is_sound_off_" + groupId)){
            SPUtils.put(this, "chat_is_sound_off_" + groupId, isSoundOff);
            RxBus.getDefault().post(new RxBusEvent(3006));
        }
        super.finish();
    }

    /**
     * @desc 发送喊麦状态
     */
    private void sendMicrophoneStatusMessage() {
        // microphoneStatus already holds the requested value when this runs.
        showDialogLoading();
        ChatRepository.getInstance().editMicrophoneStatus(groupId, microphoneStatus, new OnRepositoryCallback<BaseApiBean>() {
            @Override
            public void onSuccess(BaseApiBean data) {
                hideDialogLoading();

                // On success, the switch image, the local group record and a 3011 bus event
                // (status, groupId) are all updated, and then a MicrophoneStatusMessage with the
                // status as a string is sent to the group; that send's result is not used.
                setVoiceSwitch(microphoneStatus);
                GroupDBManager.getInstance().setMicroPhoneAble(microphoneStatus, groupId);
                RxBus.getDefault().post(new RxBusEvent(3011, microphoneStatus, groupId));
                MicrophoneStatusMessage microphoneStatusMessage = new MicrophoneStatusMessage(String.valueOf(microphoneStatus), groupId);
                Message message = Message.obtain(groupId, Conversation.ConversationType.GROUP, microphoneStatusMessage);
                RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                    }
                });
            }

            @Override
            public void onFailure(Throwable e) {
                hideDialogLoading();
                // Restores the previous status; the switch image needs no change because it is
                // updated only on success.
                microphoneStatus = microphoneStatus == 0 ? 1 : 0;
            }
        });
    }
}
