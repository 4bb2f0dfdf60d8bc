/*
 * Builds a member-picking screen with a search box, two tab headers and a ViewPager whose page
 * list holds one QianYanFriendFragment, and passes search and selection events down to that child.
 * onChooseUser and onCancelChooseUser keep a local list of chosen users and hand both that list
 * and the affected user to the child. Whether groupDetailBean is set decides which event id each
 * MobClickAgentUtil call reports. setCallback and setGroupDetailBean must run before onCreateView,
 * because initView copies both values into the child once, when it creates it.
 */
package com.zhy.qianyan.chatroom.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zhy.qianyan.BaseFragment;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.UserBean;
import com.zhy.qianyan.chatroom.bean.GroupDetailBean;
import com.zhy.qianyan.chatroom.callback.ChooseMemberCallback;
import com.zhy.qianyan.scrap.view.CustomClearEditText;
import com.zhy.qianyan.scrap.view.MyFragmentPagerAdapter;
import com.zhy.qianyan.utils.ColorUtil;
import com.zhy.qianyan.utils.KeyBoardUtils;
import com.zhy.qianyan.utils.MobClickAgentUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseMemberFragment extends BaseFragment implements View.OnClickListener {

    private CustomClearEditText customClearEditText;
    private ViewPager mViewPager;
    private ArrayList<Fragment> fragmentList;
    private TextView tvFriend,tvCity;
    private View friendSlider,citySlider;
    private List<TextView> titles = new ArrayList<>();

    private ChooseMemberCallback callback;

    private QianYanFriendFragment qianYanFriendFragment;
    private GroupDetailBean groupDetailBean;

    /**
     * Chosen users in the order they were picked; the list exists only after initView has run, so
     * onChooseUser and onCancelChooseUser depend on the view having been created.
     */
    private List<UserBean> selectUsers;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view tree is inflated and initialised only on the first call; later calls return the
        // same cached root, so the search text, pager and child fragment survive while the
        // fragment's view is recreated.
        if (root == null) {
            root = inflater.inflate(R.layout.choose_member_fragment, container, false);
            initIntent();
            initView();
        }
        // A View can have only one parent, so the cached root is detached from its old container
        // before being returned; returning it still attached would make the framework throw
        // IllegalStateException when it adds the view again.
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) {
            parent.removeView(root);
        }
        return root;
    }

    @Override
    public void initView() {

        selectUsers = new ArrayList<>();

        customClearEditText = root.findViewById(R.id.customClearEditText);
        customClearEditText.setHint(R.string.search_qy_friend);
        customClearEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        customClearEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Only the search IME action is handled and consumed by returning true; any other action
        // returns false so the default editor behaviour still runs.
        customClearEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (groupDetailBean == null) {
                    MobClickAgentUtil.onEvent(activity, "382", "创建群聊-点击搜索");
                }else{
                    MobClickAgentUtil.onEvent(activity, "303", "群聊站内邀请-搜索");
                }
                // The query reaches the child only while page 0 is showing, trimmed first, so "
                // abc " is sent as "abc"; the keyboard closes on any page.
                if (mViewPager.getCurrentItem() == 0) {
                    qianYanFriendFragment.search(customClearEditText.getText().toString().trim());
                }
                KeyBoardUtils.closeKeyboard(activity, customClearEditText);
                return true;
            }
            return false;
        });

        tvFriend = root.findViewById(R.id.tvFriend);
        friendSlider = root.findViewById(R.id.friendSlider);
        tvCity = root.findViewById(R.id.tvCity);
        citySlider = root.findViewById(R.id.citySlider);

        titles.add(tvFriend);
        titles.add(tvCity);

        root.findViewById(R.id.rlFriend).setOnClickListener(this);
        root.findViewById(R.id.rlCity).setOnClickListener(this);

        mViewPager = root.findViewById(R.id.mViewPager);
        fragmentList = new ArrayList<>();

        // The child gets callback and groupDetailBean at this moment; calling the setters on this
        // fragment afterwards does not update the child.
        qianYanFriendFragment = new QianYanFriendFragment();
        qianYanFriendFragment.setCallback(callback);
        qianYanFriendFragment.setGroupDetailBean(groupDetailBean);

        fragmentList.add(qianYanFriendFragment);

        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(myFragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page changes only update the slider bars and analytics here; there is no header
                // animation while the user drags.
                setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setCallback(ChooseMemberCallback callback) {
        this.callback = callback;
    }

    public void setGroupDetailBean(GroupDetailBean groupDetailBean) {
        this.groupDetailBean = groupDetailBean;
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    /**
     * factor runs from 0 to 1; text size goes from 15 down to 12 (factor 0.5 gives 13.5) while the
     * colour is blended by ColorUtil.eval from dark_purple toward text_color6.
     */
    public void onLeave(TextView view, float factor) {
        int color1 = ContextCompat.getColor(activity, R.color.dark_purple);
        int color2 = ContextCompat.getColor(activity, R.color.text_color6);
        int evaluate = ColorUtil.eval(factor, color1, color2);
        view.setTextSize(15-3*factor);
        view.setTextColor(evaluate);
    }

    /**
     * Mirror of onLeave: size grows from 12 to 15 (factor 0.5 gives 13.5) and the colour is
     * blended from text_color6 toward dark_purple.
     */
    public void onEnter(TextView view, float factor) {
        int color1 = ContextCompat.getColor(activity, R.color.text_color6);
        int color2 = ContextCompat.getColor(activity, R.color.dark_purple);
        int evaluate = ColorUtil.eval(factor, color1, color2);
        view.setTextSize(12+3*factor);
        view.setTextColor(evaluate);
    }

    /**
     * Positions other than 0 and 1 leave both sliders unchanged; analytics are reported only when
     * groupDetailBean is null, and any non-zero position reports the second event.
     */
    public void setCurrentItem(int position) {
        if (position == 0) {
            friendSlider.setVisibility(View.VISIBLE);
            citySlider.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            friendSlider.setVisibility(View.INVISIBLE);
            citySlider.setVisibility(View.VISIBLE);
        }
        if(groupDetailBean==null){
            if(position==0){
                MobClickAgentUtil.onEvent(activity, "382", "进入浅友选择列表");
            }else{
                MobClickAgentUtil.onEvent(activity, "382", "进入同城选择列表");
            }
        }
    }

    /**
     * Each header logs its event and then moves the pager; if the page actually changes, the
     * pager's listener calls setCurrentItem to update the sliders.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.rlFriend) {
            if(groupDetailBean==null){
                MobClickAgentUtil.onEvent(activity, "295", "创建群聊-浅友");
            }else{
                MobClickAgentUtil.onEvent(activity, "303", "群聊站内邀请-浅友");
            }
            mViewPager.setCurrentItem(0);
        } else if (i == R.id.rlCity) {
            if(groupDetailBean==null){
                MobClickAgentUtil.onEvent(activity, "295", "创建群聊-同城");
            }else{
                MobClickAgentUtil.onEvent(activity, "303", "群聊站内邀请-同城");
            }
            mViewPager.setCurrentItem(1);
        }
    }

    public void onScrollStateChanged() {
        KeyBoardUtils.closeKeyboard(activity, customClearEditText);
    }

    /**
     * There is no duplicate check, so picking the same user twice stores two entries; the child
     * receives the list reference itself and then the single user.
     */
    public void onChooseUser(UserBean selectUser) {
        selectUsers.add(selectUser);
        qianYanFriendFragment.setChooseUsers(selectUsers);
        qianYanFriendFragment.onChooseUser(selectUser);
    }

    /**
     * Only the first entry with a matching user_id is removed, and the loop breaks right after
     * removing it, which avoids a ConcurrentModificationException from the for-each iterator. The
     * child is notified even when nothing matched.
     */
    public void onCancelChooseUser(UserBean selectUser) {
        for (UserBean user:selectUsers
        ) {
            if(selectUser.getUser_id()==user.getUser_id()){
                selectUsers.remove(user);
                break;
            }
        }
        qianYanFriendFragment.setChooseUsers(selectUsers);
        qianYanFriendFragment.onCancelChooseUser(selectUser);
    }
}
