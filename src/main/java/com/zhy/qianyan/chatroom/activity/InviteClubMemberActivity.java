/*
 * Hosts a two-tab invite screen for a club: the first tab is an in-app member picker and the
 * second an outside-invite page, switched by tapping the tab headers or swiping the pager. The
 * picker fragment reports picks through the ChooseMemberCallback methods. The activity keeps its
 * own list of chosen users, pushes that list back to the fragment, and shows the count on the
 * title-bar menu. Tapping the menu sends the chosen user ids with the club id through
 * ChatRepository. initIntent must run before initView, because the fragments are built with the
 * club id it reads.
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
import com.zhy.qianyan.chatroom.fragment.InviteClubMemberFragment;
import com.zhy.qianyan.chatroom.fragment.InviteOutSideFragment;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ChatRepository;
import com.zhy.qianyan.scrap.view.MyFragmentPagerAdapter;
import com.zhy.qianyan.utils.ColorUtil;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.view.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;

public class InviteClubMemberActivity extends BaseActivity implements View.OnClickListener, ChooseMemberCallback {
    /**
     * Tab header views in pager order: index 0 is the in-site tab and index 1 the outside tab, so
     * onPageScrolled can index this list by page position.
     */
    private List<TextView> titles = new ArrayList<>();
    private TextView tvSide, tvOutside;
    private View sideSlider, outsideSlider;
    private ViewPager mViewPager;
    private CustomTitleBar titleBar;
    private ArrayList<Fragment> fragmentList;
    private InviteClubMemberFragment inviteClubMemberFragment;
    private InviteOutSideFragment inviteOutSideFragment;
    /**
     * Read from the "object" extra and 0 when the extra is absent; inviteMember treats 0 as no
     * club and sends nothing.
     */
    private int clubId;
    /**
     * The activity's own record of picked users, created in initView; the menu label count and the
     * ids sent by inviteMember both come from it.
     */
    private List<UserBean> selectUsers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobClickAgentUtil.onEvent(this, "283","进入社团邀请好友页面");
        initIntent();
        initIntent();
        initView();
    }

    @Override
    public void initIntent() {
        clubId = getIntent().getIntExtra("object",0);
    }

    @Override
    public void initView() {
        // Created before the fragment gets this activity as its callback, so onChooseUser and
        // onCancelChooseUser always find a list.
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
        tvSide = findViewById(R.id.tvSide);
        sideSlider = findViewById(R.id.sideSlider);
        tvOutside = findViewById(R.id.tvOutside);
        outsideSlider = findViewById(R.id.outsideSlider);
        titles.add(tvSide);
        titles.add(tvOutside);
        findViewById(R.id.rlSite).setOnClickListener(this);
        findViewById(R.id.rlOutside).setOnClickListener(this);

        mViewPager = findViewById(R.id.viewPage);
        fragmentList = new ArrayList<>();
        inviteClubMemberFragment = new InviteClubMemberFragment();
        inviteClubMemberFragment.setCallback(this);
        // The club id read in initIntent is handed over here, before the fragment is attached by
        // the adapter.
        inviteClubMemberFragment.setClubId(clubId);
        fragmentList.add(inviteClubMemberFragment);
        inviteOutSideFragment = new InviteOutSideFragment();
        // The outside-invite page is built with type 1 here, and the fans screen builds it with
        // type 0.
        inviteOutSideFragment.setType(1);
        fragmentList.add(inviteOutSideFragment);
        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset runs from 0 to 1 as the page at position slides away, so that tab
                // fades out while the next one fades in; the size check skips onEnter when there
                // is no page to the right.
                onLeave(titles.get(position), positionOffset);
                if (titles.size() > position + 1) {
                    onEnter(titles.get(position + 1), positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Called once a page settles as selected, whether reached by swiping or by
                // onClick.
                setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onScrollStateChanged() {
    }

    /**
     * Returns without a request when there is no club id or nothing is picked. On success it shows
     * a toast and closes the screen; on failure it only hides the loading dialog, so the selection
     * stays and the user can tap again.
     */
    private void inviteMember() {
        if(clubId == 0){
            return;
        }
        if(selectUsers == null){
            return;
        }
        if(selectUsers.size() == 0){
            return;
        }
        MobClickAgentUtil.onEvent(this,"284","社团站内邀请-邀请");
        showDialogLoading();
        List<Integer> userIds = new ArrayList<>();
        for (UserBean user : selectUsers){
            // Only the user ids are sent; the list keeps the order of selection.
            userIds.add(user.getUser_id());
        }
        ChatRepository.getInstance().inviteClubMember(userIds, clubId, new OnRepositoryCallback<BaseApiBean>() {
            @Override
            public void onSuccess(BaseApiBean data) {
                hideDialogLoading();
                MobClickAgentUtil.onEvent(InviteClubMemberActivity.this,"283","社团站内邀请-发送邀请成功");
                ToastUtil.showShort(InviteClubMemberActivity.this,R.string.club_invite_member_success);
                finish();
            }

            @Override
            public void onFailure(Throwable ex) {
                hideDialogLoading();
            }
        });
    }

    public void onLeave(TextView view, float positionOffset) {
        // The offset is passed to ColorUtil.eval with dark_purple as the first color and
        // text_color6 as the second; onEnter passes the same two colors in reverse order.
        int color = ColorUtil.eval(positionOffset, ContextCompat.getColor(this, R.color.dark_purple), ContextCompat.getColor(this, R.color.text_color6));
        // Shrinks from 15 at offset 0 to 12 at offset 1, while onEnter grows the other tab from 12
        // to 15. At offset 0.5 both tabs are 13.5.
        view.setTextSize(15 - positionOffset * 3);
        view.setTextColor(color);
    }

    public void onEnter(TextView view, float positionOffset) {
        int colorUp = ColorUtil.eval(positionOffset, ContextCompat.getColor(this, R.color.text_color6), ContextCompat.getColor(this, R.color.dark_purple));
        view.setTextSize(12 + 3 * positionOffset);
        view.setTextColor(colorUp);
    }

    public void setCurrentItem(int position) {
        // The invite menu is shown only on the picker page, since picks come only from there;
        // positions other than 0 and 1 change nothing.
        if (position == 0) {
            sideSlider.setVisibility(View.VISIBLE);
            outsideSlider.setVisibility(View.INVISIBLE);
            titleBar.showMenuButton(true);
        } else if (position == 1) {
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
                MobClickAgentUtil.onEvent(this, "283","社团邀请好友-站内邀请");
                // Moving the pager fires onPageSelected through the listener, which updates the
                // sliders and the menu.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rlOutside:
                //站外邀请
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.invite_member_layout;
    }

    /**
     * With no picks the menu shows the plain invite label in the normal color and is disabled.
     * With, for example, 3 picks it shows the label followed by "(3)", is enabled and turns
     * purple.
     */
    private void setMenuName(){
        if(selectUsers.size() == 0){
            titleBar.setMenuName(getString(R.string.invite));
            titleBar.setMenuNameColor(R.color.menu_normal_color);
            titleBar.setMenuEable(false);
        }else{
            titleBar.setMenuName(getString(R.string.invite) + "(" + selectUsers.size() + ")");
            titleBar.setMenuEable(true);
            titleBar.setMenuNameColor(R.color.dark_purple);
        }
    }

    @Override
    public void onChooseUser(UserBean user) {
        // Adds without checking for an existing entry, then passes the fragment both the single
        // user and the whole list.
        selectUsers.add(user);
        inviteClubMemberFragment.onChooseUser(user);
        inviteClubMemberFragment.setChooseUsers(selectUsers);
        setMenuName();
    }

    @Override
    public void onCancelChooseUser(UserBean user) {
        // Matches on user id rather than object identity. It removes only the first match and
        // breaks at once, so the loop never goes on over a list it has changed.
        for (UserBean u : selectUsers){
            if(user.getUser_id() == u.getUser_id()){
                selectUsers.remove(u);
                break;
            }
        }
        inviteClubMemberFragment.onCancelChooseUser(user);
        inviteClubMemberFragment.setChooseUsers(selectUsers);
        setMenuName();
    }
}
