/*
 * Searches the user's friends page by page for a given club and lets them pick several to invite
 * into that club. A search action stores the query and triggers a list refresh; onRefresh and
 * onLoadMore call searchUser with a page size of 10. searchUser either replaces or extends the
 * users list, then re-marks rows whose ids are in selectUsers. Picks and un-picks arrive through
 * ChooseMemberCallback from the adapter and update both selectUsers and the row flags. The menu
 * button sends the invite request for the selected ids.
 */
package com.zhy.qianyan.chatroom.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.BaseApiBean;
import com.zhy.qianyan.bean.UserBean;
import com.zhy.qianyan.bean.UserBeans;
import com.zhy.qianyan.chatroom.adapter.InviteClubMemberAdapter;
import com.zhy.qianyan.chatroom.callback.ChooseMemberCallback;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ChatRepository;
import com.zhy.qianyan.scrap.view.CustomClearEditText;
import com.zhy.qianyan.utils.KeyBoardUtils;
import com.zhy.qianyan.utils.ToastUtil;
import com.zhy.qianyan.view.CustomEmptyView;
import com.zhy.qianyan.view.CustomTitleBar;
import com.zhy.qianyan.view.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class InviteSearchMemberActivity extends BaseActivity implements ChooseMemberCallback, XRecyclerView.LoadingListener {
    private CustomTitleBar titleBar;
    private CustomEmptyView mCustomEmptyView;
    private CustomClearEditText etSearch;
    private XRecyclerView mRecyclerView;

    private InviteClubMemberAdapter mAdapter;

    /**
     * Zero-based page index of the last requested page; reset by refresh, advanced by load-more,
     * rolled back on a failed load-more.
     */
    private int pageNum = 0;
    /**
     * Rows currently shown; null until the first search succeeds.
     */
    private List<UserBean> users;
    private List<UserBean> selectUsers;

    /**
     * Query used by every page request, so load-more keeps paging the same search.
     */
    private String searchContent;
    private int clubId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.invite_search_member_layout;
    }

    @Override
    public void initIntent() {
        // The club id arrives as an int extra under "object"; if it is missing it defaults to 0.
        clubId = getIntent().getIntExtra("object", 0);
    }

    @Override
    public void initView() {
        selectUsers = new ArrayList<>();
        mCustomEmptyView = findViewById(R.id.mCustomEmptyView);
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

        etSearch = findViewById(R.id.etSearch);
        etSearch.setHint(R.string.search_qy_friend);
        etSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // All three watcher hooks are empty; searching happens only on the keyboard's search
        // action.
        etSearch.addTextChangedListener(new TextWatcher() {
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
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed by returning true; any other
                // action returns false and gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String trim = etSearch.getText().toString().trim();
                    search(trim);
                    KeyBoardUtils.closeKeyboard(InviteSearchMemberActivity.this, etSearch);
                    return true;
                }
                return false;
            }
        });

        mAdapter = new InviteClubMemberAdapter(this);
        mAdapter.setCallback(this);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change hides the keyboard, so it does not cover results while
                // browsing.
                KeyBoardUtils.closeKeyboard(InviteSearchMemberActivity.this, etSearch);
            }
        });
    }

    @Override
    public void onScrollStateChanged() {
    }

    /**
     * Stores the trimmed query before refreshing, because the page requests read searchContent
     * rather than taking it as an argument.
     */
    public void search(String trim) {
        if (TextUtils.isEmpty(trim)) {

        } else {
        }
        searchContent = trim;
        mRecyclerView.refresh();
    }

    private void inviteMember() {
        // Does nothing when no user is selected.
        if (selectUsers == null || selectUsers.size() == 0) {
            return;
        }
        showDialogLoading();
        List<Integer> ids = new ArrayList<>();
        for (UserBean userBean : selectUsers) {
            ids.add(userBean.getUser_id());
        }
        // Sends only user ids with the club id; on success it shows a toast and closes, and on
        // failure it only dismisses the loading dialog, leaving the selection for a retry.
        ChatRepository.getInstance().inviteClubMember(ids, clubId, new OnRepositoryCallback<BaseApiBean>() {//邀请族群成员
            @Override
            public void onSuccess(BaseApiBean baseApiBean) {
                hideDialogLoading();
                ToastUtil.showShort(InviteSearchMemberActivity.this, R.string.club_invite_member_success);
                finish();
            }

            @Override
            public void onFailure(Throwable throwable) {
                hideDialogLoading();
            }
        });
    }

    /**
     * With 0 selected the menu reads plain invite and is disabled; with 2 selected it reads
     * invite(2), turns purple and is enabled.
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
        // Adds the user, then finds the same id in the shown rows, marks it and refreshes only
        // that row position.
        selectUsers.add(userBean);
        for (int i = 0; i < users.size(); i++) {
            UserBean bean = users.get(i);
            if (bean.getUser_id() == userBean.getUser_id()) {
                bean.setSelected(true);
                mRecyclerView.notifyItemChanged(i);
                break;
            }
        }
        setMenuName();
    }

    @Override
    public void onCancelChooseUser(UserBean userBean) {
        // Removal is by user id; breaking right after remove keeps the for-each loop from
        // advancing on a modified list.
        for (UserBean bean : selectUsers) {
            if (userBean.getUser_id() == bean.getUser_id()) {
                selectUsers.remove(bean);
                break;
            }
        }
        // The row flag is cleared separately, since the shown rows and selectUsers are different
        // objects.
        for (int i = 0; i < users.size(); i++) {
            UserBean bean = users.get(i);
            if (bean.getUser_id() == userBean.getUser_id()) {
                bean.setSelected(false);
                mRecyclerView.notifyItemChanged(i);
                break;
            }
        }
        setMenuName();
    }

    @Override
    public void onRefresh() {
        pageNum = 0;
        searchUser(10, pageNum, searchContent);
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        searchUser(10, pageNum, searchContent);
    }

    /**
     * The callback reads the parameter pageNum, which shadows the field, so each response is
     * handled by the page it asked for even if the field has moved since.
     */
    public void searchUser(int limit, int pageNum, String content) {
        ChatRepository.getInstance().getFriends(limit, pageNum, clubId, content, new OnRepositoryCallback<UserBeans>() {//搜索朋友
            @Override
            public void onSuccess(UserBeans userBeans) {
                // Page 0 replaces the rows, or with an empty or null result leaves an empty list;
                // a later page appends, and an empty later page leaves the rows unchanged.
                if (pageNum == 0) {
                    if (userBeans.getUsers() != null && userBeans.getUsers().size() > 0) {
                        users = userBeans.getUsers();
                    } else {
                        users = new ArrayList<>();
                    }
                } else {
                    if (userBeans.getUsers() != null && userBeans.getUsers().size() > 0) {
                        users.addAll(userBeans.getUsers());
                    }
                }

                //遍历现有的
                for (UserBean userBean : users) {
                    for (UserBean bean : selectUsers) {
                        if (userBean.getUser_id() == bean.getUser_id()) {
                            userBean.setSelected(true);
                            break;
                        }
                    }
                }

                mCustomEmptyView.setEmptyView(users);
                mAdapter.setData(users);
                mAdapter.notifyDataSetChanged();
                setComplete();
            }

            @Override
            public void onFailure(Throwable throwable) {
                mCustomEmptyView.setEmptyView(users);
                // A failed load-more is undone only if no other request changed the field since:
                // page 2 failing with the field still 2 sets it to 1, so the next load-more
                // retries page 2; a failed page 0 is never rolled back.
                if (pageNum > 0 && InviteSearchMemberActivity.this.pageNum == pageNum) {
                    InviteSearchMemberActivity.this.pageNum = pageNum - 1;
                }
                setComplete();
            }
        });
    }

    @Override
    public void setComplete() {
        super.setComplete();
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }
}
