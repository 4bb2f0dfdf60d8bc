/*
 * Reads a message id and a caller-supplied index from the intent and builds two pager pages. The
 * friend page reports picks through ChooseMemberCallback, and each pick lands in selectUsers.
 * After every change that list is pushed back into the friend fragment and the title-bar menu
 * label is updated. Pressing the menu sends the chosen user ids with the message id through
 * CommonRepository; on a success code it broadcasts the index on the LiveDataBus and closes. Pager
 * scrolling animates the tab headers' size and color, and selecting a page moves the slider and
 * shows or hides the menu.
 */
package com.zhy.qianyan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.bean.UserBean;
import com.zhy.qianyan.chatroom.callback.ChooseMemberCallback;
import com.zhy.qianyan.chatroom.fragment.QianYanFriendFragment;
import com.zhy.qianyan.fragment.TransmitSideFragment;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.CommonRepository;
import com.zhy.qianyan.scrap.view.MyFragmentPagerAdapter;
import com.zhy.qianyan.utils.ColorUtil;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.livedatabus.LiveDataBus;
import com.zhy.qianyan.view.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the message msgId to up to three selected friends. Page 0 is the friend picker (QianYanFriendFragment) and
 * page 1 is TransmitSideFragment, and the tab headers in titles follow the same order.
 */
public class GuardTransmitActivity extends BaseActivity implements View.OnClickListener, ChooseMemberCallback {

    private ViewPager mViewPager;

    private CustomTitleBar titleBar;

    /**
     * Read from the "object" extra, 0 if absent, and handed to both the side fragment and the send
     * request.
     */
    private int msgId;

    /**
     * Read from the "object2" extra and only echoed back on the bus after a successful send.
     */
    private int index;

    private ArrayList<Fragment> fragmentList;

    private QianYanFriendFragment transmitFriendFragment;
    private TransmitSideFragment transmitSideFragment;

    /**
     * Holds at most three users; the same list instance is handed to the friend fragment.
     */
    private List<UserBean> selectUsers;

    @Override
    protected int getLayoutResId() {
        return R.layout.guard_transmit_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        initView();
    }

    @Override
    public void initIntent() {
        msgId = getIntent().getIntExtra("object", 0);
        index = getIntent().getIntExtra("object2", 0);
    }

    private TextView tvSide, tvOutside;
    private View sideSlider, outsideSlider;
    private List<TextView> titles = new ArrayList<>();

    @Override
    public void initView() {
        // Created before the fragments so selection callbacks always find a list.
        selectUsers = new ArrayList<>();
        titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("传递好友");
        titleBar.setMenuName("传递");
        titleBar.setMenuNameColor(R.color.menu_normal_color);

        titleBar.setOnTitleBarClickListener(new CustomTitleBar.OnCustomTitleBarClickListener() {
            @Override
            public void onBackClicked(View v) {
                finish();
            }

            @Override
            public void onSettingClicked(View v) {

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

        mViewPager = findViewById(R.id.viewPager);

        fragmentList = new ArrayList<>();

        transmitFriendFragment = new QianYanFriendFragment();
        // Wires the friend page's taps to onChooseUser and onCancelChooseUser below.
        transmitFriendFragment.setCallback(this);
        fragmentList.add(transmitFriendFragment);

        transmitSideFragment = new TransmitSideFragment();
        transmitSideFragment.setMsgId(msgId);
        fragmentList.add(transmitSideFragment);

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left edge and positionOffset runs from 0 to 1 toward
                // the next page; at 0.25 the leaving title is 14.25 and the entering one 12.75.
                onLeave(titles.get(position), positionOffset);
                // On the last page there is no next title, so only the leaving one is animated.
                if (titles.size() > position + 1)
                    onEnter(titles.get(position + 1), positionOffset);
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

    private void inviteMember() {
        // Nothing happens with an empty selection, so no request or loading dialog.
        if (selectUsers == null || selectUsers.size() == 0)
            return;
        showDialogLoading();
        List<Integer> list = new ArrayList<>();
        for (UserBean userBean : selectUsers) {
            list.add(userBean.getUser_id());
        }
        CommonRepository.getInstance().guardTransmit(list, msgId, new OnRepositoryCallback<BaseApiBean>() {
            @Override
            public void onSuccess(BaseApiBean bean) {
                hideDialogLoading();
                // Only return code 1 counts as success; any other code just hides the loading
                // dialog and leaves the screen open.
                if (bean.getReturn_code() == 1) {
                    ToastUtil.showShort(GuardTransmitActivity.this, "传递成功");

                    // Listeners on "defender_send_success" receive the index passed in at launch.
                    LiveDataBus.Companion.get()
                            .with("defender_send_success", Integer.class)
                            .postValue(index);
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hideDialogLoading();
                ToastUtil.showShort(GuardTransmitActivity.this, "传递失败");
            }
        });

    }

    public void onLeave(TextView leaveTextView, float positionOffset) {

        // Shrinks the title from 15 to 12 as the offset goes from 0 to 1, passing dark_purple then
        // text_color6 to ColorUtil.eval.
        int evaluate = ColorUtil.eval(positionOffset,
                ContextCompat.getColor(this, R.color.dark_purple),
                ContextCompat.getColor(this, R.color.text_color6));
        leaveTextView.setTextSize(15 - 3 * positionOffset);
        leaveTextView.setTextColor(evaluate);
    }

    public void onEnter(TextView enterTextView, float positionOffset) {
        // Mirror of onLeave: the size grows from 12 to 15, with the two colors passed in the
        // reverse order.
        int evaluate = ColorUtil.eval(positionOffset,
                ContextCompat.getColor(this, R.color.text_color6),
                ContextCompat.getColor(this, R.color.dark_purple));
        enterTextView.setTextSize(12 + 3 * positionOffset);
        enterTextView.setTextColor(evaluate);
    }

    @Override
    public void onScrollStateChanged() {

    }

    /**
     * Updates only the slider and menu; moving the pager is done through mViewPager, whose
     * onPageSelected calls this.
     */
    public void setCurrentItem(int position) {
        if (position == 0) {
            sideSlider.setVisibility(View.VISIBLE);
            outsideSlider.setVisibility(View.INVISIBLE);
            // The send button is shown only on the friend page.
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
                // Changing the pager page fires onPageSelected, which updates the slider.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rlOutside:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    private void setMenuName() {
        // With two users chosen the label reads the send word followed by "(2)" and the menu is
        // enabled; at zero it is disabled again.
        if (selectUsers.size() == 0) {
            titleBar.setMenuName("传递");
            titleBar.setMenuNameColor(R.color.menu_normal_color);
            titleBar.setMenuEable(false);
        } else {
            titleBar.setMenuName("传递(" + selectUsers.size() + ")");
            titleBar.setMenuEable(true);
            titleBar.setMenuNameColor(R.color.dark_purple);
        }
    }

    @Override
    public void onChooseUser(UserBean member) {
        // A fourth pick is refused with a toast and the list stays unchanged.
        if (selectUsers.size() == 3) {
            ToastUtil.showShort(this, "最多传递三人哦~");
            return;
        }
        selectUsers.add(member);
        // The fragment gets the updated list first, then the single user that changed.
        transmitFriendFragment.setChooseUsers(selectUsers);
        transmitFriendFragment.onChooseUser(member);
        setMenuName();
    }

    @Override
    public void onCancelChooseUser(UserBean member) {
        // Removes the first entry with a matching user id; the break stops iteration right after
        // removal, which keeps the for-each loop from touching the modified list.
        for (UserBean chooseUser : selectUsers) {
            if (member.getUser_id() == chooseUser.getUser_id()) {
                selectUsers.remove(chooseUser);
                break;
            }
        }
        transmitFriendFragment.setChooseUsers(selectUsers);
        transmitFriendFragment.onCancelChooseUser(member);
        setMenuName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every activity result to the Tencent SDK; the listener ignores all outcomes.
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object p0) {

            }

            @Override
            public void onError(UiError p0) {

            }

            @Override
            public void onCancel() {

            }
        });
    }
}
