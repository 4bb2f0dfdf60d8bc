/*
 * Runs the same two-tab invite screen, here for fans of a star or for a CP, as chosen by the
 * intent extras. The in-site tab hosts a fans picker fragment that reports picks through the
 * ChooseMemberCallback methods. The activity collects the picks in selectUsers and shows their
 * count on the title-bar menu. The menu then sends the ids through CommonRepository: inviteCp when
 * a cpId was passed, otherwise inviteFans with starId. The outside tab receives the star id, CP id
 * and title, so initIntent must run before initView.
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
import com.zhy.qianyan.chatroom.callback.ChooseMemberCallback;
import com.zhy.qianyan.chatroom.fragment.InviteFansMemberFragment;
import com.zhy.qianyan.chatroom.fragment.InviteOutSideFragment;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.CommonRepository;
import com.zhy.qianyan.scrap.view.MyFragmentPagerAdapter;
import com.zhy.qianyan.utils.ColorUtil;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.view.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;

public class InviteFansMemberActivity extends BaseActivity implements View.OnClickListener, ChooseMemberCallback {
    private List<TextView> titles = new ArrayList<>();
    private View sideSlider, outsideSlider;
    private ViewPager mViewPager;
    private CustomTitleBar titleBar;
    private InviteFansMemberFragment inviteFansMemberFragment;
    /**
     * Both default to 0. A non-zero cpId selects the CP invite request and the CP analytics
     * events; otherwise the star id is used.
     */
    private int starId, cpId;
    private List<UserBean> selectUsers;
    /**
     * The "0" default lasts only until initIntent, because getStringExtra returns null when the
     * extra is absent and that null replaces it. The value serves as the event id for the CP
     * analytics events.
     */
    private String umengId = "0";
    /**
     * Like umengId, replaced by the extra in initIntent, so it can become null; it is only passed
     * on to the outside-invite fragment.
     */
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        initView();
    }

    @Override
    public void initIntent() {
        starId = getIntent().getIntExtra("starId", 0);
        cpId = getIntent().getIntExtra("cpId", 0);
        umengId = getIntent().getStringExtra("umengId");
        title = getIntent().getStringExtra("title");
        // The entry event is logged only on the CP path.
        if(cpId != 0){
            MobClickAgentUtil.onEvent(this,umengId,"选择-站内邀请");
        }
    }

    @Override
    public void initView() {
        selectUsers = new ArrayList<>();
        titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(R.string.invite_friend);
        titleBar.setMenuName(R.string.invite);
        titleBar.setMenuNameColor(R.color.menu_normal_color);
        titleBar.setOnTitleBarClickListener(new CustomTitleBar.OnCustomTitleBarClickListener() {
            @Override
            public void onSettingClicked(View v) {

            }

            @Override
            public void onBackClicked(View v) {
                finish();
            }

            @Override
            public void onMenuClicked(View v) {
                inviteMember();
            }
        });
        TextView tvSide = findViewById(R.id.tvSide);
        sideSlider = findViewById(R.id.sideSlider);
        TextView tvOutside = findViewById(R.id.tvOutside);
        outsideSlider = findViewById(R.id.outsideSlider);
        titles.add(tvSide);
        titles.add(tvOutside);
        findViewById(R.id.rlSite).setOnClickListener(this);
        findViewById(R.id.rlOutside).setOnClickListener(this);
        mViewPager = findViewById(R.id.viewPage);
        // The list and the outside fragment stay local. Only the fans fragment is kept in a field,
        // because the selection and scroll callbacks have to reach it.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        inviteFansMemberFragment = new InviteFansMemberFragment();
        inviteFansMemberFragment.setCallback(this);
        inviteFansMemberFragment.setStarId(starId);
        inviteFansMemberFragment.setCpId(cpId);
        fragmentList.add(inviteFansMemberFragment);
        InviteOutSideFragment inviteOutSideFragment = new InviteOutSideFragment();
        // Type 0 here, with the star id, CP id and title forwarded, so the outside page can build
        // its invite for the same target.
        inviteOutSideFragment.setType(0);
        inviteOutSideFragment.setStarId(starId);
        inviteOutSideFragment.setCpId(cpId);
        inviteOutSideFragment.setTitle(title);
        fragmentList.add(inviteOutSideFragment);
        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Same tab animation as the club screen: the tab at position fades out as
                // positionOffset goes from 0 to 1, and the next tab, if there is one, fades in.
                onLeave(titles.get(position), positionOffset);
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

    @Override
    public void onScrollStateChanged() {
        // Passes the scroll-state notice on to the fans picker and does nothing else here.
        inviteFansMemberFragment.onScrollStateChanged();
    }

    /**
     * Returns silently when nothing is picked. Unlike the club screen, there is no check on the
     * target id, so a zero starId still sends inviteFans.
     */
    private void inviteMember() {
        if (selectUsers == null) {
            return;
        }
        if (selectUsers.size() == 0) {
            return;
        }
        showDialogLoading();
        ArrayList<Integer> ids = new ArrayList<>();
        for (UserBean userBean : selectUsers) {
            ids.add(userBean.getUser_id());
        }
        // cpId takes priority: when both ids are set, only inviteCp is sent and starId is ignored.
        if (cpId != 0) {
            CommonRepository.getInstance().inviteCp(cpId, ids, new OnRepositoryCallback<BaseApiBean>() {
                @Override
                public void onSuccess(BaseApiBean data) {
                    hideDialogLoading();
                    MobClickAgentUtil.onEvent(InviteFansMemberActivity.this, umengId, "站内-发送申请成功");
                    // Finishes without a toast. On failure both branches only hide the loading
                    // dialog and keep the selection.
                    finish();
                }

                @Override
                public void onFailure(Throwable ex) {
                    hideDialogLoading();
                }
            });
        } else {
            // Logged before the request, so the event counts attempts and the one in onSuccess
            // counts successes.
            MobClickAgentUtil.onEvent(this, "764", "邀请-选择站内邀请");
            CommonRepository.getInstance().inviteFans(starId, ids, new OnRepositoryCallback<BaseApiBean>() {
                @Override
                public void onSuccess(BaseApiBean data) {
                    hideDialogLoading();
                    MobClickAgentUtil.onEvent(InviteFansMemberActivity.this, "764", "邀请-站内邀请发送成功");
                    finish();
                }

                @Override
                public void onFailure(Throwable ex) {
                    hideDialogLoading();
                }
            });
        }
    }

    public void onLeave(TextView view, float positionOffset) {
        int color = ColorUtil.eval(positionOffset, ContextCompat.getColor(this, R.color.dark_purple), ContextCompat.getColor(this, R.color.text_color6));
        // Font size goes from 15 to 12 as the offset goes from 0 to 1, while onEnter takes the
        // neighbour from 12 to 15; at offset 0.25 they are 14.25 and 12.75.
        view.setTextSize(15 - positionOffset * 3);
        view.setTextColor(color);
    }

    public void onEnter(TextView view, float positionOffset) {
        int colorUp = ColorUtil.eval(positionOffset, ContextCompat.getColor(this, R.color.text_color6), ContextCompat.getColor(this, R.color.dark_purple));
        view.setTextSize(12 + 3 * positionOffset);
        view.setTextColor(colorUp);
    }

    public void setCurrentItem(int position) {
        // The menu is visible only on the picker page; any position other than 0 or 1 leaves the
        // views unchanged.
        if (position == 0) {
            sideSlider.setVisibility(View.VISIBLE);
            outsideSlider.setVisibility(View.INVISIBLE);
            titleBar.showMenuButton(true);
        } else if (position == 1) {
            // Fires on every selection of the outside page, by tap or by swipe, and only on the CP
            // path.
            if (cpId != 0) {
                MobClickAgentUtil.onEvent(this, umengId, "选择-站外邀请");
            }
            sideSlider.setVisibility(View.INVISIBLE);
            outsideSlider.setVisibility(View.VISIBLE);
            titleBar.showMenuButton(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlSite:
                //站内邀请
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rlOutside:
                //站外邀请
                mViewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.invite_member_layout;
    }

    private void setMenuName() {
        // No picks gives the disabled, plain, normal-colored label. With 2 picks the label gets
        // "(2)" appended, is enabled and turns purple.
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
    public void onChooseUser(UserBean user) {
        // No duplicate check, so the same user chosen twice counts twice. The fragment gets only
        // this user, never the whole list.
        selectUsers.add(user);
        inviteFansMemberFragment.onChooseUser(user);
        setMenuName();
    }

    @Override
    public void onCancelChooseUser(UserBean user) {
        // Compares by user id and removes at most the first match. The immediate break keeps the
        // loop from continuing over the list it just changed.
        for (UserBean u : selectUsers) {
            if (user.getUser_id() == u.getUser_id()) {
                selectUsers.remove(u);
                break;
            }
        }
        inviteFansMemberFragment.onCancelChooseUser(user);
        setMenuName();
    }
}
