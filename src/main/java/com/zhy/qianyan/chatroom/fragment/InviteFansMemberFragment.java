/*
 * Fills the same member-picking layout as the chooser screen, hosting a QianYanFriendFragment
 * configured with starId and cpId, and hides the limit label. While the pager scrolls, the tab
 * headers animate in size and colour, and tapping a header moves the pager. Search and selection
 * events are passed down to the child in the same way, and nothing is sent to analytics.
 * setCallback, setStarId and setCpId must run before onCreateView, because initView copies their
 * values into the child once.
 */
package com.zhy.qianyan.chatroom.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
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
import com.zhy.qianyan.chatroom.callback.ChooseMemberCallback;
import com.zhy.qianyan.scrap.view.CustomClearEditText;
import com.zhy.qianyan.scrap.view.MyFragmentPagerAdapter;
import com.zhy.qianyan.utils.ColorUtil;
import com.zhy.qianyan.utils.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

public class InviteFansMemberFragment extends BaseFragment implements View.OnClickListener {

    private ViewPager mViewPager;
    private TextView tvFriend,tvCity;

    private List<TextView> titles = new ArrayList<>();

    private CustomClearEditText customClearEditText;
    private View friendSlider,citySlider;
    private ChooseMemberCallback callback;

    private QianYanFriendFragment qianYanFriendFragment;

    /**
     * Copied into the child in initView; changing them afterwards has no effect on the child.
     */
    private int starId;
    private int cpId;

    private List<UserBean> selectUsers;


    @Nullable
    @Override
    public View onCreateView(@Nonnull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and cached; it is detached from its old parent before being
        // returned, since a View can have only one parent.
        if (root == null) {
            root = inflater.inflate(R.layout.choose_member_fragment, container, false);
            initIntent();
            initView();
        }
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
        customClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Only the search IME action is consumed; the trimmed query goes to the child only while
        // page 0 is showing.
        customClearEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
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
        TextView tvLimit = root.findViewById(R.id.tvLimit);
        // The limit label in the shared layout is hidden on this screen.
        tvLimit.setVisibility(View.GONE);
        citySlider = root.findViewById(R.id.citySlider);

        titles.add(tvFriend);
        titles.add(tvCity);

        root.findViewById(R.id.rlFriend).setOnClickListener(this);
        root.findViewById(R.id.rlCity).setOnClickListener(this);

        mViewPager = root.findViewById(R.id.mViewPager);
        ArrayList<Fragment> fragmentList = new ArrayList<>();

        qianYanFriendFragment = new QianYanFriendFragment();
        // The child receives callback, starId and cpId at creation time, so those setters must run
        // before the view is created.
        qianYanFriendFragment.setCallback(callback);
        qianYanFriendFragment.setStarId(starId);
        qianYanFriendFragment.setCpId(cpId);

        fragmentList.add(qianYanFriendFragment);

        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(myFragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // positionOffset runs from 0 to 1 as the pager moves from position toward position+1.
            // The current header shrinks and fades while the next one grows; halfway, at 0.5, both
            // are 13.5. The size check skips onEnter on the last header so titles.get never goes
            // out of range.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                InviteFansMemberFragment.this.onLeave(titles.get(position),positionOffset);
                if(titles.size()>position+1){
                    InviteFansMemberFragment.this.onEnter(titles.get(position+1),positionOffset);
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

    public void setCallback(ChooseMemberCallback callback) {
        this.callback = callback;
    }

    public void setStarId(int id) {
        starId = id;
    }

    public void setCpId(int id) {
        cpId = id;
    }

    /**
     * Size drops from 15 to 12 as factor goes from 0 to 1, while ColorUtil.eval blends the colour
     * from dark_purple toward text_color6.
     */
    private void onLeave(TextView view, float factor) {
        int color1 = ContextCompat.getColor(activity, R.color.dark_purple);
        int color2 = ContextCompat.getColor(activity, R.color.text_color6);
        int evaluate = ColorUtil.eval(factor, color1, color2);
        view.setTextSize(15-3*factor);
        view.setTextColor(evaluate);
    }

    /**
     * Size rises from 12 to 15 with factor, while the colour is blended from text_color6 toward
     * dark_purple.
     */
    private void onEnter(TextView view, float factor) {
        int color1 = ContextCompat.getColor(activity, R.color.text_color6);
        int color2 = ContextCompat.getColor(activity, R.color.dark_purple);
        int evaluate = ColorUtil.eval(factor, color1, color2);
        view.setTextSize(12+3*factor);
        view.setTextColor(evaluate);
    }

    /**
     * Only the slider bars change here; positions other than 0 or 1 leave them as they are.
     */
    public void setCurrentItem(int position) {
        if (position == 0) {
            friendSlider.setVisibility(View.VISIBLE);
            citySlider.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            friendSlider.setVisibility(View.INVISIBLE);
            citySlider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Headers move the pager only; the slider update follows through the pager listener when the
     * page changes.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.rlFriend) {
            mViewPager.setCurrentItem(0);
        } else if (i == R.id.rlCity) {
            mViewPager.setCurrentItem(1);
        }
    }

    public void onScrollStateChanged() {
        KeyBoardUtils.closeKeyboard(activity, customClearEditText);
    }

    /**
     * The user is appended with no duplicate check, and then the child receives the shared list
     * and the single user.
     */
    public void onChooseUser(UserBean selectUser) {
        selectUsers.add(selectUser);
        qianYanFriendFragment.setChooseUsers(selectUsers);
        qianYanFriendFragment.onChooseUser(selectUser);
    }

    /**
     * The first entry with a matching user_id is removed, and the loop breaks at once so the
     * for-each iterator is never advanced after the change; the child is told to deselect the user
     * even when no entry matched.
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
