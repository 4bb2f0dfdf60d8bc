/*
 * Shows a group chat's detail screen. The presenter fetches the group detail, and the result fills
 * the member list, name, nickname, member count and the admin-only controls. Until that detail
 * arrives, or after a failed fetch, `response` is null and most taps and menus return early. The
 * settings picker toggles three flags: microphone and mute status go to the server, while
 * sound-off stays in memory and is written to SharedPreferences only in `finish`, and only if it
 * changed. RxBus events delivered to `rxCall` close the screen, refetch the detail or patch single
 * fields in place.
 */
package com.zhy.qianyan.chatroom.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.activity.BaseWebViewActivity;
import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.bean.UserBean;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.chatroom.adapter.GroupChatDetailMemberAdapter;
import com.zhy.qianyan.chatroom.bean.GroupDetailBean;
import com.zhy.qianyan.chatroom.mvp.GroupChatDetailPresenter;
import com.zhy.qianyan.chatroom.mvp.contract.GroupChatDetailContract;
import com.zhy.qianyan.constant.QYEnum;
import com.zhy.qianyan.constant.URLConstant;
import com.zhy.qianyan.im.bean.ConversationModel;
import com.zhy.qianyan.im.helper.IMUserAndTeamCache;
import com.zhy.qianyan.im.helper.NIMClientMsgEx;
import com.zhy.qianyan.im.repository.local.NIMGroupInfoDBManager;
import com.zhy.qianyan.im.ui.ChooseGiftDialog;
import com.zhy.qianyan.module.IMConversationModule;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ChatRepository;
import com.zhy.qianyan.utils.ActionUtil;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.SPUtils;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;
import com.zhy.qianyan.view.CustomBottomPicker;
import com.zhy.qianyan.view.CustomBottomPickerKt;
import com.zhy.qianyan.view.CustomDialog;
import com.zhy.qianyan.view.CustomTitleBar;
import com.zhy.qianyan.view.QYReportDialog;

import java.util.List;

@SuppressLint("SetTextI18n")
public class GroupChatDetailActivity extends BaseActivity implements View.OnClickListener, GroupChatDetailContract.IView {

    /**
     * Created in initRMethod; its results come back through the IView callbacks such as
     * getGroupChatDetailSuccess and quitGroupChatSuccess.
     */
    private GroupChatDetailPresenter mPresenter;

    /**
     * Package-private so EditMutedCallback can read it; also forms the per-group preference key
     * for the sound-off flag.
     */
    String mGroupId;

    private CustomTitleBar titleBar;

    private TextView tvChatName;

    private String mGroupName;

    private TextView tvNickname;

    private String nickName;

    private TextView tvClubMemberNum;

    /**
     * Latest group detail; null until getGroupChatDetailSuccess stores one and set back to null by
     * getGroupChatDetailFail, and click handlers and menus return early while it is null.
     */
    private GroupDetailBean response;

    private TextView tvBottom;

    /**
     * True only when group_admin is 1; it gates renaming, removing members, inviting in groups
     * with a total above 10, and which list the more menu shows.
     */
    private boolean isManager;

    /**
     * 0 or 1, taken from the fetched detail and flipped locally by the settings picker before the
     * server request; package-private so EditMutedCallback can store it.
     */
    int isMuted;

    private GroupChatDetailMemberAdapter mAdapter;

    /**
     * 0 or 1, seeded from the "microphoneStatus" intent extra (default 0), flipped by the picker
     * and flipped back if the server call fails.
     */
    private int microphoneStatus;

    /**
     * Local-only sound-off flag, loaded from preferences in initData and persisted only by finish.
     */
    private boolean isSoundOff;

    @Override
    protected int getLayoutResId() {
        return R.layout.group_chat_detail_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The init order matters: initRMethod builds the presenter and adapter that initView
        // attaches and initData uses, and initIntent must set mGroupId before initData builds the
        // request and preference key.
        super.onCreate(savedInstanceState);
        MobClickAgentUtil.onEvent(this, "301", "进入群聊信息页面");
        initRMethod();
        initIntent();
        initView();
        initData();

    }

    @Override
    public void initRMethod() {
        mPresenter = new GroupChatDetailPresenter(this);

        mAdapter = new GroupChatDetailMemberAdapter();

        // Only avatar taps react; the tapped row is read as a UserBean to open that user's
        // personal page.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.ivAvatar) {
                UserBean response = (UserBean) adapter.getData().get(position);
                ActionUtil.INSTANCE.startRnPersonalPage(GroupChatDetailActivity.this, response.getUser_id(), false);
            }
        });
    }

    @Override
    public void initIntent() {
        mGroupId = getIntent().getStringExtra("targetId");
        microphoneStatus = getIntent().getIntExtra("microphoneStatus", 0);
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.titleBar);
        titleBar.setMenuImg(R.mipmap.ic_title_more_2);
        titleBar.setSettingImg(R.mipmap.ic_title_setting);
        titleBar.setTitleBarBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setOnTitleBarClickListener(new CustomTitleBar.OnCustomTitleBarClickListener() {
            @Override
            public void onBackClicked(View v) {
                finish();
            }

            @Override
            public void onMenuClicked(View v) {
                menuMore();
            }

            @Override
            public void onSettingClicked(View v) {
                MobClickAgentUtil.onEvent(GroupChatDetailActivity.this, "301", "点击-设置");
                menuSetting();
            }
        });

        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        tvChatName = findViewById(R.id.tvChatName);
        tvNickname = findViewById(R.id.tvNickname);
        tvClubMemberNum = findViewById(R.id.tvClubMemberNum);
        findViewById(R.id.rlRoomTip).setOnClickListener(this);
        findViewById(R.id.rlBackground).setOnClickListener(this);
        findViewById(R.id.rlChatName).setOnClickListener(this);
        findViewById(R.id.rlNickname).setOnClickListener(this);
        findViewById(R.id.ivInviteFriend).setOnClickListener(this);
        findViewById(R.id.tvRemoveMember).setOnClickListener(this);
        tvBottom = findViewById(R.id.tvBottom);
    }

    @Override
    public void initData() {
        // Hidden again by whichever of getGroupChatDetailSuccess or getGroupChatDetailFail runs.
        showDialogLoading();

        // initData also runs on event 2017, so that event both refetches and reloads the sound-off
        // flag from preferences.
        mPresenter.getGroupChatDetail(mGroupId);

        //获取静音模式设置
        isSoundOff = (boolean) SPUtils.getBoolean(GroupChatDetailActivity.this, "chat_is_sound_off_" + mGroupId);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivInviteFriend) {
            MobClickAgentUtil.onEvent(this, "301", "邀请好友");
            if (response == null) {
                return;
            }
            // The full-group check comes first: count 10 of total 10 shows the max toast even to a
            // manager, total 20 with count 12 lets only managers invite, and total 8 with count 5
            // lets anyone invite.
            if (response.getCount() >= response.getTotal()) {
                ToastUtil.showShort(this, R.string.group_chat_member_is_max);
            } else if (response.getTotal() > 10) {//超过十人的群聊仅管理员可邀请
                if (isManager) {
                    inviteMember();
                } else {
                    ToastUtil.showShort(this, "当前群聊因活动限制无法邀请");
                }
            } else {
                inviteMember();
            }
        } else if (id == R.id.tvRemoveMember) {
            MobClickAgentUtil.onEvent(this, "301", "移除");
            if (response == null) {
                return;
            }
            // The whole detail bean travels as the "object" extra, so the remove screen works from
            // this snapshot.
            Intent intent = new Intent(this, RemoveMemberActivity.class);
            intent.putExtra("object", response);
            startActivity(intent);
        } else if (id == R.id.rlRoomTip) {
            MobClickAgentUtil.onEvent(this, "301", "群聊小贴士");
            Intent intent = new Intent(this, BaseWebViewActivity.class);
            intent.putExtra("url", URLConstant.getGroupUseTipUrl());
            intent.putExtra("title", getString(R.string.chat_room_use_tip));
            startActivity(intent);
        } else if (id == R.id.rlBackground) {
            enterSetBackground();
        } else if (id == R.id.rlChatName) {
            if (response == null) {
                return;
            }
            // For non-managers the tap does nothing, with no message.
            if (!isManager) {
                return;
            }
            MobClickAgentUtil.onEvent(this, "301", "群聊信息页面-修改群名称");
            Intent intent = new Intent(this, EditChatNameActivity.class);
            intent.putExtra("object", mGroupName);
            // The extras are positional keys "object" to "object4"; the second is always 0 from
            // this screen.
            intent.putExtra("object2", 0);
            intent.putExtra("object3", response.getGroup_id());
            intent.putExtra("object4", response.getAvtar());
            startActivity(intent);
        } else if (id == R.id.rlNickname) {
            if (response == null) {
                return;
            }
            MobClickAgentUtil.onEvent(this, "301", "群聊信息页面-修改昵称");
            Intent intent = new Intent(this, EditNicknameActivity.class);
            intent.putExtra("object", nickName);
            intent.putExtra("object2", 0);
            intent.putExtra("object3", response.getGroup_id());
            startActivity(intent);
        }
    }

    private void inviteMember() {
        Intent intent = new Intent(GroupChatDetailActivity.this, InviteMemberActivity.class);
        intent.putExtra("object", response);
        startActivity(intent);
    }

    private void enterSetBackground() {
        // The background id comes from the launching intent (default 0), not from the fetched
        // detail.
        SetBackgroundActivity.Companion.start(
                this, mGroupId, SessionTypeEnum.Team,
                getIntent().getIntExtra("chatBackgroundId", 0)
        );
    }

    /**
     * 设置页面
     */
    private void menuSetting() {
        if (response == null) {
            return;
        }

        // The three callbacks handle, in order, the microphone, mute and sound-off toggles; each
        // returns null because the picker expects a value back.
        new CustomBottomPickerKt(GroupChatDetailActivity.this).showAlert(isManager, microphoneStatus, isMuted, isSoundOff, () -> {
            // Flipped before the request is sent; sendMicrophoneStatusMessage flips it back on
            // failure, e.g. 0 becomes 1 here and returns to 0 if the server rejects it.
            microphoneStatus = microphoneStatus == 0 ? 1 : 0;
            if (microphoneStatus == 1) {
                MobClickAgentUtil.onEvent(GroupChatDetailActivity.this, "301", "设置-开启喊麦");
            } else {
                MobClickAgentUtil.onEvent(GroupChatDetailActivity.this, "301", "设置-关闭喊麦");
            }
            sendMicrophoneStatusMessage();
            return null;
        }, () -> {
            // Flipped before the request; EditMutedCallback reads this already-flipped value when
            // it writes the local database on success.
            isMuted = isMuted == 0 ? 1 : 0;
            if (isMuted == 1) {
                MobClickAgentUtil.onEvent(GroupChatDetailActivity.this, "301", "设置-开启消息免打扰");
            } else {
                MobClickAgentUtil.onEvent(GroupChatDetailActivity.this, "301", "设置-关闭消息免打扰");
            }
            showDialogLoading();
            ChatRepository.getInstance().editMuted(mGroupId, isMuted, new EditMutedCallback(GroupChatDetailActivity.this));
            return null;
        }, () -> {
            // Only the field changes here; finish compares it with the stored preference and saves
            // it.
            isSoundOff = !isSoundOff;
            if (isSoundOff) {
                MobClickAgentUtil.onEvent(GroupChatDetailActivity.this, "301", "设置-开启静音模式");
            } else {
                MobClickAgentUtil.onEvent(GroupChatDetailActivity.this, "301", "设置-关闭静音模式");
            }
            return null;
        });
    }

    /**
     * 更多
     */
    private void menuMore() {
        if (response == null) {
            return;
        }

        // Managers get the disband list, where any choice disbands; other users get a list where
        // position 0 reports and position 1 quits.
        if (isManager) {
            new CustomBottomPicker(this).showAlert(getResources().getStringArray(R.array.disband_group_chat_array), 0, new CustomBottomPicker.OnPickerSelectListener() {

                @Override
                public void onSelectItem(int position) {
                    disbandClub();
                }

                @Override
                public void onCancel() {
                }

            });
        } else {
            new CustomBottomPicker(this).showAlert(getResources().getStringArray(R.array.quit_group_chat_array), 0, new CustomBottomPicker.OnPickerSelectListener() {
                @Override
                public void onSelectItem(int position) {
                    if (position == 0) {
                        MobClickAgentUtil.onEvent(GroupChatDetailActivity.this, "301", "群聊信息页面-举报");
                        // The report dialog receives the id without its "group_" prefix, e.g.
                        // "group_123" becomes "123".
                        QYReportDialog dialogReport = new QYReportDialog(GroupChatDetailActivity.this, 5, mGroupId.replace("group_", ""));
                        dialogReport.show();
                    } else if (position == 1) {
                        quitGroupChat();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }

    }

    private void disbandClub() {
        MobClickAgentUtil.onEvent(this, "301", "解散群聊");
        // The index pair 3 to 5 marks the two characters that follow the first three in the
        // message.
        CustomDialog.showDialog(this, StringUtils.getDialogSpannable("确定要解散群组聊天室吗？", 3, 5), new CustomDialog.DialogListener() {
            @Override
            public void onPositiveListener() {
                showDialogLoading();
                mPresenter.removeGroupChat(mGroupId);
            }

            @Override
            public void onNegativeListener() {
            }
        });
    }

    private void quitGroupChat() {
        // The index pair starts after the five-character prefix and ends 5 + name length later, so
        // it spans exactly the inserted group name.
        CustomDialog.showDialog(this, StringUtils.getDialogSpannable("确定要退出" + mGroupName + "吗？", 5, 5 + mGroupName.length()), new CustomDialog.DialogListener() {
            @Override
            public void onPositiveListener() {
                showDialogLoading();
                mPresenter.quitGroupChat(mGroupId);
            }

            @Override
            public void onNegativeListener() {
            }
        });
    }

    @Override
    public void getGroupChatDetailSuccess(GroupDetailBean response) {
        hideDialogLoading();

        // A null result leaves the earlier state and views untouched; the loading dialog is
        // already hidden.
        if (response == null) {
            return;
        }

        this.response = response;

        // Server values replace any local toggle made before this refresh.
        isMuted = response.getIs_muted();

        isManager = response.getGroup_admin() == 1;
        if (isManager) {
            findViewById(R.id.tvDisbandGroupChat).setVisibility(View.VISIBLE);
            findViewById(R.id.tvRemoveMember).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tvDisbandGroupChat).setVisibility(View.GONE);
            findViewById(R.id.tvRemoveMember).setVisibility(View.GONE);
        }

        mGroupName = response.getGroup_name();

        List<UserBean> members = response.getMembers();
        // The bean's nickname is only a fallback; the current user's own member entry overrides it
        // when present.
        nickName = response.getNickname();
        for (UserBean member : members) {
            if (member.getUser_id() == UserInfo.getUserInfo().getUserId()) {
                nickName = member.getNickname();
                break;
            }
        }

        //渲染
        mAdapter.setList(members);
        mAdapter.notifyDataSetChanged();

        tvChatName.setText(mGroupName);
        tvNickname.setText(nickName);
        // For example, count 7 and total 10 shows "(7/10)".
        tvClubMemberNum.setText("(" + response.getCount() + "/" + response.getTotal() + ")");

        titleBar.setTitle(mGroupName);

        // The same total-above-10 threshold that restricts inviting in onClick.
        if (response.getTotal() > 10) {
            tvBottom.setText("活动过于火爆，暂时无法查看更多群成员");
        } else {
            tvBottom.setText("主人，我也是有底线的~");
        }
    }

    @Override
    public void getGroupChatDetailFail(Throwable e) {
        hideDialogLoading();

        // Clearing the snapshot disables every action guarded by the null check until a later
        // fetch succeeds.
        response = null;

        tvChatName.setText("");
        tvNickname.setText("");
    }

    @Override
    public void removeGroupChatSuccess() {
        hideDialogLoading();

        // finish runs first, so any changed sound-off flag is saved and its event posted before
        // event 2015.
        finish();

        //通知会话列表页刷新
        RxBus.getDefault().post(new RxBusEvent(2015));
    }

    @Override
    public void removeGroupChatFail() {

    }

    @Override
    public void quitGroupChatSuccess() {
        MobClickAgentUtil.onEvent(this, "301", "退出群聊");

        hideDialogLoading();
        ToastUtil.showShort(this, "退出群聊成功");

        // The steps run in order: the team id is looked up from the group id to delete the IM
        // recent contact, the last detail snapshot is sent to the React side as a type-2
        // conversation, event 2016 is posted, and the local group row is deleted before closing.
        String tid = IMUserAndTeamCache.INSTANCE.getTidByGroupId(mGroupId);
        NIMClientMsgEx.INSTANCE.deleteRecentContact(tid, SessionTypeEnum.Team);

        ConversationModel conversationModel = new ConversationModel();
        conversationModel.setGroupModel(response);
        conversationModel.setConversationType(2);
        IMConversationModule.nativeToReactUpdateConversation(conversationModel);

        //通知会话列表页刷新
        RxBus.getDefault().post(new RxBusEvent(2016));

        NIMGroupInfoDBManager.INSTANCE.deleteGroupByGroupId(mGroupId);
        finish();
    }

    @Override
    public void quitGroupChatFail() {
        hideDialogLoading();
    }

    @Override
    public void rxCall(RxBusEvent event) {
        // Codes 3007 and 3015 close the screen, 2017 reloads with the loading dialog, 2020
        // refetches without it, 2018 renames when the group matches, 2019 updates the user's own
        // nickname, and 3009 opens a gift dialog.
        int what = event.getWhat();
        switch (what) {
            case 3007:
            case 3015:
                finish();
                break;
            case 2017:
                initData();
                break;
            case 3009:
                // The event object must be an Integer user id; the same id is passed as both the
                // target and the display argument of the P2P gift dialog.
                int sendGiftUserId = (Integer) event.getObject();
                ChooseGiftDialog chooseDialog = new ChooseGiftDialog(this, String.valueOf(sendGiftUserId),
                        String.valueOf(sendGiftUserId), SessionTypeEnum.P2P, QYEnum.ChooseGiftType.USER_DIALOG);
                chooseDialog.show();
                break;

            case 2018:
                String groupId1 = (String) event.getObjects()[0];
                // Rename events for other groups are ignored; returning here has the same effect
                // as break, because nothing follows the switch.
                if (!mGroupId.equals(groupId1)) {
                    return;
                }
                mGroupName = (String) event.getObjects()[1];
                // The views are updated through runOnUiThread, so they are changed on the UI
                // thread whichever thread delivered the event.
                runOnUiThread(() -> {
                    tvChatName.setText(mGroupName);
                    titleBar.setTitle(mGroupName);
                });
                break;

            case 2020:
                mPresenter.getGroupChatDetail(mGroupId);
                break;

            case 2019:
                nickName = (String) event.getObject();
                tvNickname.setText(nickName);

                int userId = UserInfo.getUserInfo().getUserId();
                // The loop stops at the first row with the current user's id, and only that row is
                // redrawn.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (userId == mAdapter.getData().get(i).getUser_id()) {
                        mAdapter.getData().get(i).setNickname(nickName);
                        mAdapter.notifyItemChanged(i);
                        return;
                    }
                }
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Calling finish here saves the sound-off flag on back press; any later finish call then
        // finds the preference equal and posts nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        //判断群消息提示状态是否有变化
        boolean val = (boolean) SPUtils.getBoolean(GroupChatDetailActivity.this, "chat_is_sound_off_" + mGroupId);
        // The preference is written, and event 3006 posted, only on a real change: stored false
        // and toggled twice leaves true versus false equal, so nothing happens.
        if (isSoundOff != val) {
            SPUtils.put(GroupChatDetailActivity.this, "chat_is_sound_off_" + mGroupId, isSoundOff);
            RxBus.getDefault().post(new RxBusEvent(3006));
        }
        super.finish();
    }

    private void sendMicrophoneStatusMessage() {
        showDialogLoading();
        // The anonymous callback reads the microphoneStatus field when the response arrives, not
        // the value it had when the request was sent.
        ChatRepository.getInstance().editMicrophoneStatus(mGroupId, microphoneStatus, new OnRepositoryCallback<BaseApiBean>() {
            @Override
            public void onSuccess(BaseApiBean data) {
                hideDialogLoading();

                // On success the local database, RxBus event 3011 (carrying the status and group
                // id) and an IM message with the status as "0" or "1" are updated in that order.
                NIMGroupInfoDBManager.INSTANCE.updateGroupMicrophoneStatus(mGroupId, microphoneStatus);

                RxBus.getDefault().post(new RxBusEvent(3011, microphoneStatus, mGroupId));

                NIMClientMsgEx.INSTANCE.sendMicrophoneStatusMessage(mGroupId, String.valueOf(microphoneStatus));
            }

            @Override
            public void onFailure(Throwable e) {
                hideDialogLoading();

                // Undoes the flip made in menuSetting, so the field again matches the server.
                microphoneStatus = microphoneStatus == 0 ? 1 : 0;
            }
        });
    }
}
