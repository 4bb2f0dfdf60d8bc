/*
 * Lets the user pick members in a ChooseMemberFragment and create a group chat from them,
 * optionally sharing a diary, scrap, topic or article into the new group. The fragment reports
 * picks through the ChooseMemberCallback methods, which keep selectUsers in step and refresh the
 * title-bar menu; tapping the menu runs createGroupChat with payFlag reset to 0. On success the
 * group, its members and their profiles are written to the local NIM tables, the group is muted,
 * the shared item is sent when id is set, and the conversation screen opens. A failure with status
 * 14 or -1 opens a recharge or choice dialog, and the coin option of the choice dialog retries
 * with payFlag 1.
 */
package com.zhy.qianyan.chatroom.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.bean.UserBean;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.chatroom.bean.CreateGroupResponseBean;
import com.zhy.qianyan.chatroom.callback.ChooseMemberCallback;
import com.zhy.qianyan.chatroom.fragment.ChooseMemberFragment;
import com.zhy.qianyan.im.activity.NIMConversationActivity;
import com.zhy.qianyan.im.helper.NIMClientMsgEx;
import com.zhy.qianyan.im.repository.local.NIMGroupInfoDBManager;
import com.zhy.qianyan.im.repository.local.NIMUserInfoDBManager;
import com.zhy.qianyan.manager.FunctionUpdManager;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.http.ResponseException;
import com.zhy.qianyan.net.repository.ChatRepository;
import com.zhy.qianyan.pay.coin.RechargeCoinDialog;
import com.zhy.qianyan.utils.ActionUtil;
import com.zhy.qianyan.utils.LogUtil;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;
import com.zhy.qianyan.view.CustomDialog;
import com.zhy.qianyan.view.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;

public class CreateChatActivity extends BaseActivity implements ChooseMemberCallback {

    /**
     * Either the fragment already attached to R.id.mFragment or a new one added in initView; all
     * three callbacks forward to it.
     */
    private ChooseMemberFragment mFragment;
    private CustomTitleBar titleBar;
    /**
     * Users picked so far, in pick order; createGroupChat sends their ids and, after success,
     * writes each one to the local tables.
     */
    private List<UserBean> selectUsers;
    /**
     * 0 for a normal request, 1 after the user chose the coin option in the failure dialog; it is
     * sent with the create request and, when 1, triggers the deduction toast on success.
     */
    private int payFlag = 0;
    /**
     * Event id for the success and coin-choice analytics events; initIntent may replace it.
     */
    private String umengId = "31";
    private String title;
    private String imageUrl;
    /**
     * Id of the item to share; 0, the default when the extra is absent, means nothing is shared
     * after creation.
     */
    private int id;
    /**
     * Selects the share message kind in shareInfoSend: 1 diary, 2 scrap, 3 topic, 4 article; any
     * other value sends nothing.
     */
    private int type;
    /**
     * price and createUserid are only passed on when type is 4.
     */
    private int price;
    private int createUserid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobClickAgentUtil.onEvent(this, "382", "进入浅友选择列表");
        initIntent();
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.create_group_chat_layout;
    }


    @Override
    public void initIntent() {
        imageUrl = getIntent().getStringExtra("imageUrl");
        title = getIntent().getStringExtra("title");
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        price = getIntent().getIntExtra("price", 0);
        createUserid = getIntent().getIntExtra("createUserid", 0);
        // Replaces the "31" default with the intent value when one is given.
        String extraUmengId = getIntent().getStringExtra("umengId");
        if (extraUmengId != null) {
            umengId = extraUmengId;
        }
    }

    @Override
    public void initView() {
        selectUsers = new ArrayList<>();
        titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(R.string.create_group_chat);
        titleBar.setMenuName(R.string.done);
        titleBar.setMenuNameColor(R.color.menu_normal_color);
        titleBar.setOnTitleBarClickListener(new CustomTitleBar.OnCustomTitleBarClickListener() {
            @Override
            public void onBackClicked(View view) {
                MobClickAgentUtil.onEvent(CreateChatActivity.this, "297", "创建群聊-取消");
                // The fragment's current page decides which cancel label is logged: page 0 gets
                // one label and any other page gets the other.
                if (mFragment.getCurrentItem() == 0) {
                    MobClickAgentUtil.onEvent(CreateChatActivity.this, "382", "浅友选择列表-点击取消");
                } else {
                    MobClickAgentUtil.onEvent(CreateChatActivity.this, "382", "同城选择列表-点击取消");
                }
                finish();
            }

            @Override
            public void onSettingClicked(View view) {

            }

            @Override
            public void onMenuClicked(View view) {
                //去创建
                payFlag = 0;
                // payFlag was reset just above, so a menu tap never reuses the coin option chosen
                // in an earlier failure dialog.
                createGroupChat();
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        // When the activity is recreated, the FragmentManager restores the fragment, so the
        // existing instance is reused instead of a second one being added, and only the callback
        // is attached again.
        if (fragmentManager.findFragmentById(R.id.mFragment) instanceof ChooseMemberFragment) {
            mFragment = (ChooseMemberFragment) fragmentManager.findFragmentById(R.id.mFragment);
            mFragment.setCallback(this);
            return;
        }
        mFragment = new ChooseMemberFragment();
        mFragment.setCallback(this);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.mFragment, mFragment);
        // commitAllowingStateLoss lets the add go through even if the activity state was already
        // saved, at the cost of losing the transaction if that saved state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 创建群聊
     */
    private void createGroupChat() {
        // When checkEntrance(this, 2) returns false, nothing is sent and no event is logged.
        if (!FunctionUpdManager.INSTANCE.checkEntrance(this, 2)) {
            return;
        }
        // With no picks there is nothing to create; setMenuName also keeps the menu disabled below
        // two picks.
        if (selectUsers == null || selectUsers.size() == 0) {
            return;
        }
        MobClickAgentUtil.onEvent(this, "295", "创建群聊完成");
        if (mFragment.getCurrentItem() == 0) {
            MobClickAgentUtil.onEvent(this, "382", "浅友选择列表-点击完成");
        } else {
            MobClickAgentUtil.onEvent(this, "382", "同城选择列表-点击完成");
        }
        showDialogLoading();
        // Only the user ids go to the server; the full beans are kept for the local writes after
        // success.
        List<Integer> userIds = new ArrayList<>();
        for (UserBean selectUser : selectUsers) {
            userIds.add(selectUser.getUser_id());
        }
        ChatRepository.getInstance().createGroupChat(userIds, payFlag, new OnRepositoryCallback<CreateGroupResponseBean>() {
            @Override
            public void onSuccess(CreateGroupResponseBean result) {
                //创建成功
                MobClickAgentUtil.onEvent(CreateChatActivity.this, umengId, "群聊-创建成功");
                // payFlag 1 means this was the coin-paid retry started from the failure dialog.
                if (payFlag == 1)
                    ToastUtil.showShort(CreateChatActivity.this, "创建成功，扣除990浅币");
                RxBus.getDefault().post(new RxBusEvent(2029));
                MobClickAgentUtil.onEvent(CreateChatActivity.this, "382", "创建群聊-创建成功");

                String groupId = result.getGroup_id();
                String groupName = result.getGroup_name();
                String avatar = result.getAvtar();
                String tid = result.getTid();
                LogUtil.d(TAG, "创建群聊成功:" + JSONObject.toJSON(result));
                //插入群聊信息
                NIMGroupInfoDBManager.INSTANCE.insertOrUpdateGroupInfo(groupId, tid, groupName, avatar, 1);
                // The group row was just written; the current user is then stored as a member with
                // flag 1 and each picked user with flag 0, and each of them also gets a profile
                // row, before the conversation screen is opened.
                UserInfo userInfo = UserInfo.getUserInfo();
                NIMGroupInfoDBManager.INSTANCE.insertOrUpdateGroupMemberInfo(groupId, String.valueOf(userInfo.getUserId()), userInfo.getNickname(), 1, null);
                NIMUserInfoDBManager.INSTANCE.insertOrUpdateUserInfo(String.valueOf(userInfo.getUserId()), userInfo.getNickname(), userInfo.getAvatar(), userInfo.getLvl());
                for (UserBean selectUser : selectUsers) {
                    String sUserId = String.valueOf(selectUser.getUser_id());
                    String sNickname = selectUser.getNickname();
                    NIMGroupInfoDBManager.INSTANCE.insertOrUpdateGroupMemberInfo(groupId, sUserId,
                            sNickname,
                            0, null);
                    NIMUserInfoDBManager.INSTANCE.insertOrUpdateUserInfo(sUserId, selectUser.getNickname(), selectUser.getAvtar(), selectUser.getRemark_name(), selectUser.getLvl(), selectUser.getVip(), selectUser.getSex(), selectUser.getFocus_me(), selectUser.getMy_focus(), selectUser.getSuffix_lvl());
                }
                // The new group is muted on the server; the local muted flag is set only after
                // that call succeeds, and a failure is ignored, so the local row can stay unmuted.
                ChatRepository.getInstance().editMuted(groupId, 1, new OnRepositoryCallback<BaseApiBean>() {
                    @Override
                    public void onSuccess(BaseApiBean result) {
                        NIMGroupInfoDBManager.INSTANCE.updateGroupMuted(groupId, 1);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
                // Sharing targets the NIM tid, not the server group id.
                if (id != 0) {
                    shareInfoSend(tid);
                }
                // The conversation opens with the server group id; finish() removes this picker
                // from the back stack.
                NIMConversationActivity.Companion.start(CreateChatActivity.this, result.getGroup_id(), 1, groupName);
                hideDialogLoading();
                finish();
            }

            @Override
            public void onFailure(Throwable e) {
                hideDialogLoading();
                // Only ResponseException failures get a reaction; any other error just hides the
                // loading dialog.
                if (e instanceof ResponseException) {
                    ResponseException ex = (ResponseException) e;
                    // Status 14 shows a toast and RechargeCoinDialog; no retry follows, so the
                    // user has to tap the menu again after recharging.
                    if (ex.getStatusCode() == 14) {
                        MobClickAgentUtil.onEvent(CreateChatActivity.this, "727", "点击-去充值");
                        ToastUtil.showShort(CreateChatActivity.this, "浅币不足，请充值~");
                        RechargeCoinDialog dialog = new RechargeCoinDialog(CreateChatActivity.this);
                        dialog.show();

                    } else if (ex.getStatusCode() == -1) {
                        // Status -1 shows a two-button dialog: the positive button opens the VIP
                        // purchase page, and the negative one retries the creation paid with
                        // coins.
                        MobClickAgentUtil.onEvent(CreateChatActivity.this, "727", "权限不足提示弹窗");
                        CustomDialog.showDialog(CreateChatActivity.this, StringUtils.getErrorSpannable(e), R.string.open_vip, R.string.qb_create_group, getString(R.string.create_group_rule), new CustomDialog.DialogListener() {
                            @Override
                            public void onPositiveListener() {
                                MobClickAgentUtil.onEvent(CreateChatActivity.this, "727", "选择-开通特权创建");
                                //会员
                                ActionUtil.INSTANCE.startBuyVipPage(CreateChatActivity.this, 2, "727");
                            }

                            @Override
                            public void onNegativeListener() {
                                //浅币
                                payFlag = 1;
                                MobClickAgentUtil.onEvent(CreateChatActivity.this, "727", "选择-990浅币创建");
                                MobClickAgentUtil.onEvent(CreateChatActivity.this, umengId, "选择-990浅币创建");
                                // The retry carries the payFlag 1 set above; selectUsers is
                                // unchanged, so the same members are sent again.
                                createGroupChat();
                            }
                        });

                    }
                }
            }
        });
    }

    /**
     * The menu text shows the pick count, e.g. three picks give the done label followed by (3); it
     * is enabled in the highlight color only with two or more picks, so a single pick shows (1)
     * but stays disabled.
     */
    private void setMenuName() {
        //设置完成
        if (selectUsers.size() == 0) {
            titleBar.setMenuName(getString(R.string.done));
            titleBar.setMenuNameColor(R.color.menu_normal_color);
            titleBar.setMenuEable(false);
        } else {
            titleBar.setMenuName(getString(R.string.done) + "(" + selectUsers.size() + ")");
            if (selectUsers.size() < 2) {
                titleBar.setMenuNameColor(R.color.menu_normal_color);
                titleBar.setMenuEable(false);
            } else {
                titleBar.setMenuEable(true);
                titleBar.setMenuNameColor(R.color.dark_purple);
            }
        }
    }

    /******************** CallBack  *******************/

    @Override
    public void onScrollStateChanged() {
        // Passes the event straight back to the fragment.
        mFragment.onScrollStateChanged();
    }

    @Override
    public void onChooseUser(UserBean user) {
        MobClickAgentUtil.onEvent(this, "295", "选择好友");
        // The list grows by one per call; the fragment is then told, and setMenuName recounts.
        selectUsers.add(user);
        mFragment.onChooseUser(user);
        setMenuName();
    }

    @Override
    public void onCancelChooseUser(UserBean user) {
        // Matches by user id rather than by object and stops at the first match; the break also
        // ends the loop before the modified list is iterated again, which would otherwise throw
        // ConcurrentModificationException.
        for (UserBean userBean : selectUsers) {
            if (user.getUser_id() == userBean.getUser_id()) {
                selectUsers.remove(userBean);
                break;
            }
        }
        mFragment.onCancelChooseUser(user);
        setMenuName();
    }

    //把分享内容发送到新建的群聊
    public void shareInfoSend(String tid) {
        // Sends the shared item into the team session tid with no-op success and failure
        // callbacks, so a failed send is not reported to the user.
        if (type == 1) {
            NIMClientMsgEx.INSTANCE.sendDiaryMessage(tid, SessionTypeEnum.Team, id, title, imageUrl, () -> null, str -> null);
        } else if (type == 2) {
            NIMClientMsgEx.INSTANCE.sendScrapMessage(tid, SessionTypeEnum.Team, id, title, imageUrl, () -> null, str -> null);
        } else if (type == 3) {
            NIMClientMsgEx.INSTANCE.sendTopicMessage(tid, SessionTypeEnum.Team, id, title, imageUrl, () -> null, str -> null);
        } else if (type == 4) {
            // Articles also carry price and createUserid from the intent.
            NIMClientMsgEx.INSTANCE.sendArticleMessage(tid, SessionTypeEnum.Team, id, title, imageUrl, price, createUserid, () -> null, str -> null);
        }
    }
}
