/*
 * Lists users from the same city, or keyword search results, for the user to pick as group
 * members. Pages come from ChatRepository.getCityUser. onRefresh reloads page 0, after a delay
 * when there is no keyword, and onLoadMore appends the next page, rolling the page index back when
 * nothing arrives. Both go through notifyData, which marks chosen users and group members and
 * removes the current user before giving the list to the adapter. Selection changes arrive from
 * RxBus events in rxCall or from direct onChooseUser and onCancelChooseUser calls; each updates
 * flags in users and redraws one row.
 */
package com.zhy.qianyan.chatroom.fragment;

import android.os.Bundle;
import android.os.Handler;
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
import com.zhy.qianyan.bean.UserBeans;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.chatroom.adapter.SameCityFriendAdapter;
import com.zhy.qianyan.chatroom.bean.GroupDetailBean;
import com.zhy.qianyan.chatroom.callback.ChooseMemberCallback;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.http.NetworkConnectionException;
import com.zhy.qianyan.net.repository.ChatRepository;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;
import com.zhy.qianyan.view.CustomEmptyView;
import com.zhy.qianyan.view.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:遇见同城
 */
public class SameCityFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    private View root;
    private XRecyclerView mRecyclerView;
    private SameCityFriendAdapter mAdapter;
    /**
     * Zero-based index of the last page requested, at 10 users per page.
     */
    private int p = 0;
    private List<UserBean> users;
    private CustomEmptyView mCustomEmptyView;
    /**
     * Starts as null. When StringUtils.isEmpty reports it empty, results are read from
     * getCity_users; otherwise they are read from getUsers.
     */
    private String searchContent;
    private ChooseMemberCallback callback;
    private GroupDetailBean groupDetailBean;
    private List<UserBean> groupUsers;
    private List<UserBean> selectUsers;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and cached, so setCallback and setGroupDetailBean must come
        // before the first onCreateView. initRMethod passes them to the adapter only then, and the
        // scroll listener forwards every state change to callback.
        if (root == null) {
            root = inflater.inflate(R.layout.same_city_fragment, container, false);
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
        users = new ArrayList<>();
        selectUsers = new ArrayList<>();
        mAdapter = new SameCityFriendAdapter(activity);
        mAdapter.setCallback(callback);
        mAdapter.setGroupDetailBean(groupDetailBean);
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

        mCustomEmptyView = root.findViewById(R.id.mCustomEmptyView);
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

    @Override
    public void onRefresh() {
        p = 0;
        // Example: with no keyword the request starts 2000 ms later. With a keyword it is posted
        // with zero delay, so it still runs after onRefresh returns.
        long time = 0;
        if (StringUtils.isEmpty(searchContent)) {
            time = 2000;
        }
        // The page index p is read when the runnable runs, not when onRefresh is called.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ChatRepository.getInstance().getCityUser(10, p, System.currentTimeMillis(), searchContent,
                        new OnRepositoryCallback<UserBeans>() {
                            @Override
                            public void onSuccess(UserBeans result) {
                                if (!isAdded()) return;
                                // A count of zero or less replaces the list with an empty one, so
                                // the empty view shows its placeholder.
                                if (result.getCount() > 0) {
                                    if (StringUtils.isEmpty(searchContent))
                                        users = result.getCity_users();
                                    else users = result.getUsers();
                                } else {
                                    users = new ArrayList<>();
                                }
                                notifyData();
                                mCustomEmptyView.setEmptyView(users);
                                mCustomEmptyView.setImageResource(R.mipmap.friends_empty);
                                mCustomEmptyView.setContent(getString(R.string.no_related_user));
                                setComplete();
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                if (!isAdded()) return;
                                // A connection failure only stops the loading indicator. Any other
                                // failure shows the error message in the empty view, together with
                                // the list already shown.
                                if (t instanceof NetworkConnectionException) {
                                    setComplete();
                                } else {
                                    mCustomEmptyView.setEmptyView(users);
                                    mCustomEmptyView.setImageResource(R.mipmap.samecity_empty_icon);
                                    mCustomEmptyView.setContent(t.getMessage());
                                    setComplete();
                                }
                            }
                        });
            }
        }, time);
    }

    @Override
    public void onLoadMore() {
        p = p + 1;
        ChatRepository.getInstance().getCityUser(10, p, System.currentTimeMillis(), searchContent,
                new OnRepositoryCallback<UserBeans>() {
                    @Override
                    public void onSuccess(UserBeans result) {
                        if (!isAdded()) return;
                        // A non-empty page is appended, while an empty one undoes the increment so
                        // the next load asks for the same page again. Example: p is 2, onLoadMore
                        // makes it 3, and an empty page sets it back to 2.
                        if (StringUtils.isEmpty(searchContent)) {
                            if (result.getCity_users().size() > 0) {
                                users.addAll(result.getCity_users());
                                notifyData();
                            } else {
                                p = p - 1;
                            }
                        } else {
                            if (result.getUsers().size() > 0) {
                                users.addAll(result.getUsers());
                                notifyData();
                            } else {
                                p = p - 1;
                            }
                        }
                        setComplete();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (!isAdded()) return;
                        // A failed request also rolls the page back, so the same page is asked for
                        // next time.
                        p = p - 1;
                        setComplete();
                    }
                });
    }

    /**
     * Re-marks the whole list on every call, so appended pages get their flags too. Nothing here
     * clears a selected flag, so earlier marks are kept.
     */
    private void notifyData() {
        // Null lists and null entries are skipped rather than marked, and the adapter still
        // receives whatever users holds.
        if (users != null) {
            for (UserBean bean : users) {
                if (bean == null) continue;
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
            // remove keeps the for-each iterator from advancing over the changed list.
            for (UserBean bean : users) {
                if (bean != null && bean.getUser_id() == UserInfo.getUserInfo().getUserId()) {
                    users.remove(bean);
                    break;
                }
            }
        }
        mAdapter.setData(users);
        mAdapter.notifyDataSetChanged();
    }

    public void setChooseUsers(List<UserBean> selectUsers) {
        // The list object itself is kept, so the marking in notifyData sees later changes the
        // caller makes to it.
        this.selectUsers = selectUsers;
        mAdapter.setChooseUsers(selectUsers);
    }

    @Override
    public void setComplete() {
        super.setComplete();
        // Both indicators are ended because this runs after either refresh or load-more.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    /**
     * 由RXbus发来的状态消息回调。
     *
     * @param rxBusEvent 事件类
     */
    @Override
    public void rxCall(RxBusEvent rxBusEvent) {
        // Both handled events carry a UserBean as their object; any other event code is ignored.
        switch (rxBusEvent.getWhat()) {
            case 2013: {
                //选择用户
                UserBean bean = (UserBean) rxBusEvent.getObject();
                // Only the first user with a matching id changes, and a user who is not listed is
                // ignored.
                for (int i = 0; i < users.size(); i++) {
                    UserBean user = users.get(i);
                    if (user.getUser_id() == bean.getUser_id()) {
                        user.setSelected(true);
                        mRecyclerView.notifyItemChanged(i + 1);
                        break;
                    }
                }
            }
            break;
            case 2014: {
                //取消选择用户
                UserBean bean = (UserBean) rxBusEvent.getObject();
                for (int i = 0; i < users.size(); i++) {
                    UserBean user = users.get(i);
                    if (user.getUser_id() == bean.getUser_id()) {
                        user.setSelected(false);
                        mRecyclerView.notifyItemChanged(i + 1);
                        break;
                    }
                }
            }
            break;
        }
    }

    /**
     * 选择用户
     */
    public void onChooseUser(UserBean userBean) {
        // The row redrawn sits at the same index as the user in users; a user who is not listed is
        // ignored.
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
