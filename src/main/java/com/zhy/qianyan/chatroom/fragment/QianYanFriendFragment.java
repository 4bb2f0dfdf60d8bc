/*
 * Lists users the current person can pick as group members, using a presenter that fetches
 * followed users, keyword search results or a ranking list. onRefresh and onLoadMore choose the
 * request from cpId, searchContent and whether anything is already listed. The presenter answers
 * through the getMyFollowUser and getRankUser callbacks. These mark chosen users and existing
 * group members, drop the current user and hand the list to the adapter. Selection lives in the
 * users list and in selectUsers, which the host shares through setChooseUsers and updates through
 * onChooseUser and onCancelChooseUser.
 */
package com.zhy.qianyan.chatroom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.qianyan.BaseFragment;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.UserBean;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.chatroom.adapter.QianYanFriendAdapter;
import com.zhy.qianyan.chatroom.bean.GroupDetailBean;
import com.zhy.qianyan.chatroom.callback.ChooseMemberCallback;
import com.zhy.qianyan.chatroom.mvp.CreateGroupChatPresenter;
import com.zhy.qianyan.chatroom.mvp.contract.CreateGroupChatContract;
import com.zhy.qianyan.chatroom.view.QianYouTopEmptyView;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.view.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:千言好友
 */
public class QianYanFriendFragment extends BaseFragment implements XRecyclerView.LoadingListener, CreateGroupChatContract.IView {
    private View root;
    private XRecyclerView mRecyclerView;
    private QianYanFriendAdapter mAdapter;
    /**
     * Zero-based page index; every request asks for 10 users at this page.
     */
    private int p = 0;
    private List<UserBean> users;
    private QianYouTopEmptyView qianYouTopEmptyView;
    private CreateGroupChatPresenter mPresenter;
    private String searchContent = "";
    private ChooseMemberCallback callback;
    private GroupDetailBean groupDetailBean;
    /**
     * Members of the group being edited. This stays null when no group detail was given, and
     * membership marking is then skipped.
     */
    private List<UserBean> groupUsers;
    private List<UserBean> selectUsers;
    private int starId = 0;
    private int cpId = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and cached. callback, the group detail, starId and cpId must be
        // set before the first onCreateView, because initRMethod copies them into the adapter only
        // then.
        if (root == null) {
            root = inflater.inflate(R.layout.qianyan_friend_fragment, container, false);
            initRMethod();
            initView();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) {
            parent.removeView(root);
        }
        return root;
    }

    @Override
    public void initRMethod() {
        selectUsers = new ArrayList<>();
        users = new ArrayList<>();
        mAdapter = new QianYanFriendAdapter(activity);
        mAdapter.setCallback(callback);
        mAdapter.setGroupDetailBean(groupDetailBean);
        mAdapter.setStarId(starId);
        mAdapter.setCpId(cpId);
        mPresenter = new CreateGroupChatPresenter(activity, this);
        qianYouTopEmptyView = new QianYouTopEmptyView(activity);
    }

    @Override
    public void initView() {
        mRecyclerView = root.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.refresh();
        mRecyclerView.addHeaderView(qianYouTopEmptyView);
        // Every scroll state change is forwarded to callback without a null check, so the callback
        // must be set before the list can scroll.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                callback.onScrollStateChanged();
            }
        });
    }

    /**
     * 搜索
     *
     * @param searchContent 搜索内容
     */
    public void search(String searchContent) {
        this.searchContent = searchContent;
        mRecyclerView.refresh();
    }

    public void setCallback(ChooseMemberCallback callback) {
        this.callback = callback;
    }

    public void setGroupDetailBean(GroupDetailBean groupDetailBean) {
        this.groupDetailBean = groupDetailBean;
        if (groupDetailBean == null) return;
        groupUsers = groupDetailBean.getMembers();
    }

    void setStarId(int starId) {
        this.starId = starId;
    }

    void setCpId(int cpId) {
        this.cpId = cpId;
    }

    @Override
    public void onRefresh() {
        p = 0;
        // A non-zero cpId overrides every other choice and prefixes the keyword with "cp-". So
        // searchContent "li" is sent as "cp-li", and an empty keyword as "cp-".
        if (cpId != 0) {
            mPresenter.searchUser(10, p, "cp-" + searchContent);
        } else if (StringUtils.isEmpty(searchContent)) {
            mPresenter.getMyFollowUser(10, p);
        } else {
            mPresenter.searchUser(10, p, searchContent);
        }
    }

    @Override
    public void onLoadMore() {
        p = p + 1;
        if (cpId != 0) {
            mPresenter.searchUser(10, p, "cp-" + searchContent);
        } else if (users.size() == 0) {
            mPresenter.getRankUser(10, p);
        } else {
            if (StringUtils.isEmpty(searchContent)) {
                mPresenter.getMyFollowUser(10, p);
            } else {
                mPresenter.searchUser(10, p, searchContent);
            }
        }
    }

    @Override
    public void getMyFollowUserSuccess(List<UserBean> friends) {
        if (!isAdded()) return;
        // The returned page replaces the list rather than being appended to it, so after a
        // load-more only that page is shown.
        users = friends;
        if (users.size() != 0) {
            qianYouTopEmptyView.findViewById(R.id.rlEmpty).setVisibility(View.GONE);
            // Each user is flagged selected if its id is in selectUsers, and flagged a group
            // member if its id is in groupUsers. Each inner loop stops at the first match.
            for (UserBean bean : users) {
                for (UserBean bean1 : selectUsers) {
                    if (bean.getUser_id() == bean1.getUser_id()) {
                        bean.setSelected(true);
                        break;
                    }
                }
                if (groupUsers != null) {
                    for (UserBean bean1 : groupUsers) {
                        if (bean.getUser_id() == bean1.getUser_id()) {
                            bean.setIs_imgroup_member(1);
                            break;
                        }
                    }
                }
            }
            // Only the first entry with the current user's id is removed. Breaking right after
            // remove keeps the for-each from stepping through the changed list.
            for (UserBean bean : users) {
                if (bean.getUser_id() == UserInfo.getUserInfo().getUserId()) {
                    users.remove(bean);
                    break;
                }
            }
            // The adapter gets type 0 for followed users and type 1 for ranking users.
            mAdapter.setType(0);
            mAdapter.setData(users);
            mAdapter.notifyDataSetChanged();
            setComplete();
        } else {
            // An empty follow result shows the empty header and requests ranking users at the same
            // page instead. The loading indicator keeps running until that answer arrives.
            qianYouTopEmptyView.findViewById(R.id.rlEmpty).setVisibility(View.VISIBLE);
            mPresenter.getRankUser(10, p);
        }
    }

    @Override
    public void getMyFollowUserFail() {
        if (!isAdded()) return;
        // With nothing on screen a failure is handled like an empty result. Otherwise the old list
        // stays and loading just stops.
        if (users.size() == 0) {
            qianYouTopEmptyView.findViewById(R.id.rlEmpty).setVisibility(View.VISIBLE);
            mPresenter.getRankUser(10, p);
        } else {
            setComplete();
        }
    }

    @Override
    public void getRankUserSuccess(List<UserBean> rankUsers) {
        if (!isAdded()) return;
        users = rankUsers;
        for (UserBean bean : users) {
            for (UserBean bean1 : selectUsers) {
                if (bean.getUser_id() == bean1.getUser_id()) {
                    bean.setSelected(true);
                    break;
                }
            }
            if (groupUsers != null) {
                for (UserBean bean1 : groupUsers) {
                    if (bean.getUser_id() == bean1.getUser_id()) {
                        bean.setIs_imgroup_member(1);
                        break;
                    }
                }
            }
        }
        for (UserBean bean : users) {
            if (bean.getUser_id() == UserInfo.getUserInfo().getUserId()) {
                users.remove(bean);
                break;
            }
        }
        mAdapter.setType(1);
        mAdapter.setData(users);
        mAdapter.notifyDataSetChanged();
        setComplete();
    }

    @Override
    public void getRankUserFail() {
        if (!isAdded()) return;
        setComplete();
    }

    @Override
    public void setComplete() {
        // Both indicators are ended because this method serves refresh and load-more alike.
        super.setComplete();
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    public void setChooseUsers(List<UserBean> selectUsers) {
        // The caller's list object itself is stored, so the next marking pass sees any later
        // changes the caller makes to it.
        this.selectUsers = selectUsers;
        mAdapter.setChooseUsers(selectUsers);
    }

    /**
     * 选择用户
     */
    public void onChooseUser(UserBean userBean) {
        // Only the first user with a matching id is updated and only that row redrawn; a user who
        // is not in the current list is ignored.
        for (int i = 0; i < users.size(); i++) {
            UserBean bean = users.get(i);
            if (bean.getUser_id() == userBean.getUser_id()) {
                bean.setSelected(true);
                mRecyclerView.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 取消选择用户
     */
    public void onCancelChooseUser(UserBean userBean) {
        for (int i = 0; i < users.size(); i++) {
            UserBean bean = users.get(i);
            if (bean.getUser_id() == userBean.getUser_id()) {
                bean.setSelected(false);
                mRecyclerView.notifyItemChanged(i);
                break;
            }
        }
    }
}
