/*
 * Screen for removing members from a group chat, given a GroupDetailBean under the "object" extra.
 * onCreate runs initIntent, initView and initData in that order, because initData reads
 * groupDetailBean from the first and fills the list and adapter created by the second. Every
 * member except the signed-in user goes into list. Ticks reported through ChooseMemberCallback
 * collect in selectUsers and are mirrored onto the beans' selected flags, while typed text narrows
 * the view into searchList. The title bar menu asks for confirmation, then sends the removal,
 * updates the local group store, posts an RxBus event and closes the screen.
 */
package com.zhy.qianyan.chatroom.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.bean.UserBean;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.chatroom.adapter.RemoveMemberAdapter;
import com.zhy.qianyan.chatroom.bean.GroupDetailBean;
import com.zhy.qianyan.chatroom.callback.ChooseMemberCallback;
import com.zhy.qianyan.im.repository.local.NIMGroupInfoDBManager;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ChatRepository;
import com.zhy.qianyan.scrap.view.CustomClearEditText;
import com.zhy.qianyan.utils.KeyBoardUtils;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;
import com.zhy.qianyan.view.CustomDialog;
import com.zhy.qianyan.view.CustomEmptyView;
import com.zhy.qianyan.view.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：移除成员
 */
public class RemoveMemberActivity extends BaseActivity implements View.OnClickListener,
        ChooseMemberCallback {

    /**
     * Signed-in user's id, used by initData to leave that user out of the removable list.
     */
    private int mUid;
    private GroupDetailBean groupDetailBean;

    private CustomTitleBar titleBar;

    private String chatName = "";
    private CustomClearEditText etSearch;
    private RecyclerView mRecyclerView;
    /**
     * Every removable member; searchList holds a subset of these same bean objects, so a selected
     * flag set through either view shows in both.
     */
    private List<UserBean> list;
    /**
     * Members ticked for removal; its size drives the menu label and it is what gets sent to the
     * server.
     */
    private List<UserBean> selectUsers;
    private RemoveMemberAdapter mAdapter;
    private CustomEmptyView mCustomEmptyView;
    /**
     * Trimmed search text; null until the first text change, and an empty value means the full
     * list is shown.
     */
    private String searchContent;
    /**
     * Filtered view built by search; only meaningful while searchContent is non-empty, and in that
     * state its indices, not those of list, are the adapter positions.
     */
    private List<UserBean> searchList;

    @Override
    protected int getLayoutResId() {
        return R.layout.remove_member_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        initView();
        initData();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void initIntent() {
        mUid = UserInfo.getUserInfo().getUserId();
        groupDetailBean = (GroupDetailBean) getIntent().getSerializableExtra("object");
    }

    @Override
    public void initView() {
        list = new ArrayList<>();
        selectUsers = new ArrayList<>();

        mAdapter = new RemoveMemberAdapter(this);
        mAdapter.setCallback(this);

        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.remove_member);
        // Starts as the plain delete label; setMenuName later adds the count and switches the
        // color and enabled state.
        titleBar.setMenuName(R.string.delete);
        titleBar.setMenuNameColor(R.color.menu_normal_color);
        titleBar.setOnTitleBarClickListener(new CustomTitleBar.OnCustomTitleBarClickListener() {
            @Override
            public void onBackClicked(View view) {
                finish();
            }

            @Override
            public void onMenuClicked(View view) {
                removeMember();
            }

            @Override
            public void onSettingClicked(View view) {

            }
        });

        etSearch = findViewById(R.id.etSearch);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        etSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field and trims it, so whitespace-only input counts as empty and
                // brings back the full list; every keystroke refilters.
                searchContent = etSearch.getText().toString().trim();

                search();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mCustomEmptyView = findViewById(R.id.mCustomEmptyView);

    }

    /**
     * 移除群成员
     */
    private void removeMember() {

        // The menu is not disabled by initView, so it can be tapped with nothing chosen; this
        // returns without showing a dialog.
        if (selectUsers == null || selectUsers.size() == 0) {
            return;
        }

        CustomDialog.showDialog(RemoveMemberActivity.this, StringUtils.getDialogSpannable("确定将选中的成员移出群聊~",
                8, 10), new CustomDialog.DialogListener() {
            @Override
            public void onPositiveListener() {
                // The loading dialog stays up until a success, or the second failure below, calls
                // hideDialogLoading.
                showDialogLoading();
                removeGroupChatMember();
            }

            @Override
            public void onNegativeListener() {

            }
        });
    }

    /**
     * 移除组聊成员
     */
    private void removeGroupChatMember() {
        // Sends the group id and the chosen beans; on success the same chosen set drives each
        // local cleanup step.
        ChatRepository.getInstance().removeGroupChatMember(groupDetailBean.getGroup_id(),
                selectUsers, new OnRepositoryCallback<BaseApiBean>() {
                    @Override
                    public void onSuccess(BaseApiBean baseApiBean) {

                        hideDialogLoading();

                        for (UserBean bean : selectUsers) {
                            // Drops each removed member from the local group store, keyed by group
                            // id and the user id as a string.
                            NIMGroupInfoDBManager.INSTANCE.deleteGroupMemberByGroupIdAndUserId(groupDetailBean.getGroup_id(), String.valueOf(bean.getUser_id()));
                        }

                        // Takes the removed members out of the candidate list before search()
                        // redraws, so they vanish from both the full and the filtered view.
                        list.removeAll(selectUsers);
                        // Posts the group id and the removed users for other subscribers; this
                        // happens before selectUsers is replaced below.
                        RxBus.getDefault().post(new RxBusEvent(2017, groupDetailBean.getGroup_id(), selectUsers));
                        search();

                        // Replaces the list instead of clearing it, since the old object was just
                        // handed to the event.
                        selectUsers = new ArrayList<>();
                        setMenuName();
                        ToastUtil.showShort(RemoveMemberActivity.this, R.string.remove_member_success);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // 失败后重试一次
                        ChatRepository.getInstance().removeGroupChatMember(groupDetailBean.getGroup_id(),
                                selectUsers, new OnRepositoryCallback<BaseApiBean>() {
                                    @Override
                                    public void onSuccess(BaseApiBean baseApiBean) {

                                        hideDialogLoading();

                                        for (UserBean bean : selectUsers) {
                                            NIMGroupInfoDBManager.INSTANCE.deleteGroupMemberByGroupIdAndUserId(groupDetailBean.getGroup_id(), String.valueOf(bean.getUser_id()));
                                        }

                                        list.removeAll(selectUsers);
                                        RxBus.getDefault().post(new RxBusEvent(2017, groupDetailBean.getGroup_id(), selectUsers));
                                        search();

                                        selectUsers = new ArrayList<>();
                                        setMenuName();
                                        ToastUtil.showShort(RemoveMemberActivity.this, R.string.remove_member_success);
                                        finish();
                                    }

                                    @Override
                                    public void onFailure(Throwable e) {
                                        // A second failure only hides the loading dialog; the
                                        // selection and list stay as they were, so the user can
                                        // tap delete again.
                                        hideDialogLoading();
                                    }
                                });
                    }
                });
    }


    @Override
    public void initData() {
        // Example: members with ids 5, 7 and 9 while the signed-in user is 7 leave list holding 5
        // and 9.
        for (UserBean bean : groupDetailBean.getMembers()) {
            if (bean.getUser_id() != mUid) {
                list.add(bean);
            }
        }

        mAdapter.setData(list);
        mCustomEmptyView.setEmptyView(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setComplete() {

    }

    /**
     * 根据输入框内容搜索成员列表
     */
    private void search() {
        if (StringUtils.isEmpty(searchContent)) {
            // With no query, marks every bean whose user id appears in selectUsers as selected,
            // matching by id rather than by object, then shows the whole list.
            for (UserBean bean : list) {
                for (UserBean user : selectUsers) {
                    if (bean.getUser_id() == user.getUser_id()) {
                        bean.setSelected(true);
                        break;
                    }
                }
            }

            mAdapter.setData(list);
            mCustomEmptyView.setEmptyView(list);
            mAdapter.notifyDataSetChanged();

        } else {

            searchList = new ArrayList<>();

            for (UserBean bean : list) {

                for (UserBean user : selectUsers) {
                    if (bean.getUser_id() == user.getUser_id()) {
                        bean.setSelected(true);
                        break;
                    }
                }

                // Display name falls back from remark name to nickname to user name, the same
                // order InviteClubMemberAdapter uses for its rows.
                String memberName = TextUtils.isEmpty(bean.getRemark_name()) ? (TextUtils.isEmpty(bean.getNickname()) ? bean.getUser_name() : bean.getNickname()) : bean.getRemark_name();
                // Case-sensitive substring match: the query "Li" matches "Lily" and "MrLi" but not
                // "lily".
                if (memberName.contains(searchContent)) {
                    searchList.add(bean);
                }
            }

            mAdapter.setData(searchList);
            mCustomEmptyView.setEmptyView(searchList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScrollStateChanged() {
        // Hides the soft keyboard when the list is scrolled so it does not cover the rows.
        KeyBoardUtils.closeKeyboard(this, etSearch);
    }

    @Override
    public void onChooseUser(UserBean bean) {
        selectUsers.add(bean);

        // Finds the same user id in whichever list the adapter is showing, because
        // notifyItemChanged needs that list's index; for example, with a query showing ids [9, 5],
        // choosing 5 refreshes position 1.
        if (StringUtils.isEmpty(searchContent)) {

            for (int i = 0; i < list.size(); i++) {
                UserBean user = list.get(i);

                if (user.getUser_id() == bean.getUser_id()) {
                    user.setSelected(true);
                    mAdapter.notifyItemChanged(i);

                    break;
                }
            }

        } else {

            for (int i = 0; i < searchList.size(); i++) {
                UserBean user = searchList.get(i);

                if (user.getUser_id() == bean.getUser_id()) {
                    user.setSelected(true);
                    mAdapter.notifyItemChanged(i);

                    break;
                }
            }
        }

        setMenuName();
    }

    @Override
    public void onCancelChooseUser(UserBean bean) {
        // Removes by user id, not by object, and stops at the first match; breaking right after
        // remove also ends the iteration over the list it just changed.
        for (UserBean user : selectUsers) {
            if (bean.getUser_id() == user.getUser_id()) {
                selectUsers.remove(user);

                break;
            }
        }

        if (StringUtils.isEmpty(searchContent)) {

            for (int i = 0; i < list.size(); i++) {
                UserBean user = list.get(i);

                if (user.getUser_id() == bean.getUser_id()) {
                    user.setSelected(false);
                    mAdapter.notifyItemChanged(i);

                    break;
                }
            }

        } else {

            for (int i = 0; i < searchList.size(); i++) {
                UserBean user = searchList.get(i);

                if (user.getUser_id() == bean.getUser_id()) {
                    user.setSelected(false);
                    mAdapter.notifyItemChanged(i);

                    break;
                }
            }
        }

        setMenuName();
    }

    /**
     * 设置menu
     */
    private void setMenuName() {
        // With nothing chosen the menu goes back to the plain label and is disabled; otherwise,
        // for example, three chosen shows the delete label followed by "(3)" in the highlight
        // color and enables it.
        if (selectUsers.size() == 0) {
            titleBar.setMenuName(getString(R.string.delete));
            titleBar.setMenuNameColor(R.color.menu_normal_color);
            titleBar.setMenuEable(false);
        } else {
            String menuName = getString(R.string.delete) + "(" + selectUsers.size() + ")";
            titleBar.setMenuName(menuName);
            titleBar.setMenuEable(true);
            titleBar.setMenuNameColor(R.color.dark_purple);
        }
    }
}
