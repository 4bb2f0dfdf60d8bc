/*
 * Lets the user pick members to invite into an existing group chat, across two pager tabs: in-app
 * friends (ChooseMemberFragment) and an outside-invite page (InviteOutSideFragment). The group
 * comes from the launching intent, and the fragment receives it before the pager is built. The
 * fragment reports picks back through ChooseMemberCallback; the activity keeps them in
 * selectUsers, echoes them to the fragment and updates the menu label. The title-bar menu sends
 * the invite request. On success it caches each user locally, posts an RxBus event and closes.
 */
package com.zhy.qianyan.chatroom.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.bean.UserBean;
import com.zhy.qianyan.chatroom.bean.GroupDetailBean;
import com.zhy.qianyan.chatroom.callback.ChooseMemberCallback;
import com.zhy.qianyan.chatroom.fragment.ChooseMemberFragment;
import com.zhy.qianyan.chatroom.fragment.InviteOutSideFragment;
import com.zhy.qianyan.im.repository.local.NIMGroupInfoDBManager;
import com.zhy.qianyan.im.repository.local.NIMUserInfoDBManager;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ChatRepository;
import com.zhy.qianyan.scrap.view.MyFragmentPagerAdapter;
import com.zhy.qianyan.utils.ColorUtil;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;
import com.zhy.qianyan.view.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the click listener for the two tab headers and as the selection callback for the
 * in-app member list.
 */
public class InviteMemberActivity extends BaseActivity implements View.OnClickListener, ChooseMemberCallback {

    private ViewPager mViewPager;
    private CustomTitleBar titleBar;
    /**
     * Tab header views in pager order: index 0 is the in-app tab and index 1 the outside tab, so
     * page positions can index this list directly.
     */
    private List<TextView> titles = new ArrayList<>();

    private View sideSlider, outsideSlider;

    private GroupDetailBean groupDetailBean;
    /**
     * Users picked so far; it feeds the menu label and the invite request, and is created in
     * initView.
     */
    private List<UserBean> selectUsers;

    private ChooseMemberFragment chooseMemberFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobClickAgentUtil.onEvent(this, "302", "群聊邀请好友页面");
        initIntent();
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.invite_member_layout;
    }

    @Override
    public void initIntent() {
        // Expects the group as a Serializable extra under "object"; if it is absent this stays
        // null and inviteMember does nothing.
        groupDetailBean = (GroupDetailBean) getIntent().getSerializableExtra("object");
    }

    @Override
    public void initView() {
        // Created before the fragment is wired up, because selection callbacks can only arrive
        // after that and append to this list.
        selectUsers = new ArrayList<>();
        titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(R.string.invite_friend);
        titleBar.setMenuName(R.string.invite);
        titleBar.setMenuNameColor(R.color.menu_normal_color);
        titleBar.setOnTitleBarClickListener(new CustomTitleBar.OnCustomTitleBarClickListener() {
            @Override
            public void onBackClicked(View view) {
                finish();
            }

            @Override
            public void onSettingClicked(View view) {
            }

            @Override
            public void onMenuClicked(View view) {
                inviteMember();
            }
        });
        TextView tvSide = (TextView) findViewById(R.id.tvSide);
        sideSlider = findViewById(R.id.sideSlider);
        TextView tvOutside = (TextView) findViewById(R.id.tvOutside);
        outsideSlider = findViewById(R.id.outsideSlider);

        titles.add(tvSide);
        titles.add(tvOutside);

        findViewById(R.id.rlSite).setOnClickListener(this);
        findViewById(R.id.rlOutside).setOnClickListener(this);

        mViewPager = findViewById(R.id.mViewPager);
        List<Fragment> mFragments = new ArrayList<>();

        chooseMemberFragment = new ChooseMemberFragment();
        chooseMemberFragment.setCallback(this);
        // The fragment gets the group before it is added to the pager adapter.
        chooseMemberFragment.setGroupDetailBean(groupDetailBean);
        mFragments.add(chooseMemberFragment);

        InviteOutSideFragment outSideFragment1 = new InviteOutSideFragment();
        outSideFragment1.setType(0);
        mFragments.add(outSideFragment1);

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),
                mFragments);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page on the left of the swipe and positionOffset runs from 0 to
                // 1 toward the next page, so the left header shrinks while the right one grows.
                onLeave(titles.get(position), positionOffset);
                // The last tab has no right neighbour, so there is nothing to enlarge when
                // scrolling from it.
                if (titles.size() > position + 1) {
                    onEnter(titles.get(position + 1), positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Silently returns if there is no group or nothing is selected, so the menu tap has no effect
     * in those cases.
     */
    private void inviteMember() {
        if (groupDetailBean == null) {
            return;
        }
        if (selectUsers == null || selectUsers.size() == 0) {
            return;
        }
        MobClickAgentUtil.onEvent(this, "302", "进入群聊邀请好友页面");
        showDialogLoading();
        // The request takes only user ids, collected in selection order.
        List<Integer> ids = new ArrayList<>();
        for (UserBean userBean : selectUsers) {
            ids.add(userBean.getUser_id());
        }
        ChatRepository.getInstance().inviteMember(ids, groupDetailBean.getGroup_id(), new
                OnRepositoryCallback<BaseApiBean>() {//邀请成员
                    @Override
                    public void onSuccess(BaseApiBean baseApiBean) {
                        hideDialogLoading();
                        // After the server accepts, each invited user is written to the local user
                        // cache and to the group's member cache with 0 and null for the last two
                        // fields, so they show up before a fresh sync.
                        for (UserBean userBean : selectUsers) {
                            int userId = userBean.getUser_id();
                            String nickname = userBean.getNickname();
                            NIMUserInfoDBManager.INSTANCE.insertOrUpdateUserInfo(String.valueOf(userId),
                                    nickname, userBean.getAvtar(), userBean.getRemark_name(), userBean.getLvl(),
                                    userBean.getVip(),
                                    userBean.getSex(),
                                    userBean.getFocus_me(), userBean.getMy_focus(),
                                    userBean.getSuffix_lvl());
                            NIMGroupInfoDBManager.INSTANCE.insertOrUpdateGroupMemberInfo(
                                    groupDetailBean.getGroup_id(), String.valueOf(userId), nickname, 0, null);
                        }
                        MobClickAgentUtil.onEvent(InviteMemberActivity.this, "302", "群聊站内邀请-邀请成功");
                        ToastUtil.showShort(InviteMemberActivity.this, R.string.invite_friend_success);
                        // Other screens subscribed to RxBus receive event code 2020 with the group
                        // id and the invited users; this is posted before finish so the list is
                        // still intact.
                        RxBus.getDefault().post(new RxBusEvent(2020,
                                groupDetailBean.getGroup_id(), selectUsers));
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // On failure only the loading dialog is dismissed; the selection stays so
                        // the user can retry.
                        hideDialogLoading();
                    }
                });
    }

    public void onLeave(TextView tv, float percent) {
        int color = ColorUtil.eval(percent, ContextCompat.getColor(this,
                R.color.dark_purple),
                ContextCompat.getColor(this, R.color.text_color6));
        // Text size goes from 15 down to 12 as the swipe completes; at percent 0.5 it is 13.5,
        // matching the entering tab's 12 + 1.5.
        float textSize = 15 - 3 * percent;
        tv.setTextSize(textSize);
        tv.setTextColor(color);
    }

    /**
     * The mirror of onLeave: the same ColorUtil.eval call with the two colors swapped, and the
     * size rising from 12 to 15.
     */
    public void onEnter(TextView tv, float percent) {
        int color = ColorUtil.eval(percent,
                ContextCompat.getColor(this, R.color.text_color6),
                ContextCompat.getColor(this, R.color.dark_purple));
        float textSiza = 12 + 3 * percent;
        tv.setTextSize(textSiza);
        tv.setTextColor(color);
    }

    /**
     * Shows the underline for the chosen tab; the invite menu is shown only on the in-app tab,
     * since selectUsers is filled only from that tab's fragment.
     */
    public void setCurrentItem(int item) {
        if (item == 0) {
            sideSlider.setVisibility(View.VISIBLE);
            outsideSlider.setVisibility(View.INVISIBLE);
            titleBar.showMenuButton(true);
        } else if (item == 1) {
            sideSlider.setVisibility(View.INVISIBLE);
            outsideSlider.setVisibility(View.VISIBLE);
            titleBar.showMenuButton(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Header taps only move the pager; the slider and menu update through onPageSelected.
        switch (v.getId()) {
            case R.id.rlSite:
                MobClickAgentUtil.onEvent(this, "302", "群聊邀请-站内邀请页");
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rlOutside:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * With 0 selected the menu reads plain invite and is disabled; with 3 selected it reads
     * invite(3), turns purple and is enabled.
     */
    private void setMenuName() {
        if (selectUsers.size() == 0) {
            titleBar.setMenuName(getString(R.string.invite));
            titleBar.setMenuNameColor(R.color.menu_normal_color);
            titleBar.setMenuEable(false);
        } else {
            titleBar.setMenuName(getString(R.string.invite) + "(" + selectUsers.size() + ")");
            titleBar.setMenuEable(true);
            titleBar.setMenuNameColor(R.color.dark_purple);
        }
    }

    @Override
    public void onChooseUser(UserBean userBean) {
        // Appended without checking for an existing id, then mirrored into the fragment so its
        // list shows the pick.
        selectUsers.add(userBean);
        chooseMemberFragment.onChooseUser(userBean);
        setMenuName();
    }

    @Override
    public void onCancelChooseUser(UserBean userBean) {
        // Matches by user id rather than by object; the loop breaks right after removing, so the
        // iterator is never advanced past a structural change.
        for (UserBean bean : selectUsers) {
            if (userBean.getUser_id() == bean.getUser_id()) {
                selectUsers.remove(bean);
                break;
            }
        }
        chooseMemberFragment.onCancelChooseUser(userBean);
        setMenuName();
    }

    @Override
    public void onScrollStateChanged() {
        // Forwards list scroll notifications from the callback to the fragment.
        chooseMemberFragment.onScrollStateChanged();
    }
}
