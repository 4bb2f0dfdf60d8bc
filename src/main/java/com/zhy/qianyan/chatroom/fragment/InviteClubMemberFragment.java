/*
 * Shows a paged list of users that ChatRepository.getFriends returns for clubId, marks the ones
 * already chosen, and opens a search activity from the search view. onRefresh restarts at page 0
 * and onLoadMore asks for the next page; a page-0 response replaces the list and later pages are
 * appended. After every response, rows whose user_id appears in selectUsers are marked selected,
 * and a failed load-more rolls the page counter back. setCallback and setClubId must run before
 * onCreateView, because initView and the first request read them.
 */
package com.zhy.qianyan.chatroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zhy.qianyan.BaseFragment;
import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.UserBean;
import com.zhy.qianyan.bean.UserBeans;
import com.zhy.qianyan.chatroom.activity.InviteSearchMemberActivity;
import com.zhy.qianyan.chatroom.adapter.InviteClubMemberAdapter;
import com.zhy.qianyan.chatroom.callback.ChooseMemberCallback;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ChatRepository;
import com.zhy.qianyan.utils.MobClickAgentUtil;
import com.zhy.qianyan.view.CustomEmptyView;
import com.zhy.qianyan.view.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class InviteClubMemberFragment extends BaseFragment implements View.OnClickListener, XRecyclerView.LoadingListener {

    private XRecyclerView mRecyclerView;
    private CustomEmptyView mCustomEmptyView;
    private InviteClubMemberAdapter mAdapter;
    private List<UserBean> users;
    /**
     * Zero-based index of the last page requested; it is rolled back when a later page fails.
     */
    private int pageIndex;
    private int clubId;
    private ChooseMemberCallback callback;
    /**
     * Starts as an empty list in initView and is replaced by whatever list setChooseUsers passes
     * in.
     */
    private List<UserBean> selectUsers;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated and initialised only once; the cached root is detached from any previous parent
        // before being returned, since a View can have only one parent.
        if (root == null) {
            root = inflater.inflate(R.layout.invite_club_member_fragment, container, false);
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
        mAdapter = new InviteClubMemberAdapter(activity);
        // The adapter gets the callback that is set at this moment; a later setCallback does not
        // reach it.
        mAdapter.setCallback(callback);

        selectUsers = new ArrayList<>();

        root.findViewById(R.id.customCornerView).setOnClickListener(this);
        mRecyclerView = root.findViewById(R.id.xRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.refresh();

        mCustomEmptyView = root.findViewById(R.id.mCustomEmptyView);
        TextView inviteTextView = root.findViewById(R.id.tvSearch);
        inviteTextView.setText(R.string.search_qy_friend);
    }

    public void setCallback(ChooseMemberCallback callback) {
        this.callback = callback;
    }

    public void setClubId(int clubId) {
        this.clubId = clubId;
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.customCornerView){
            MobClickAgentUtil.onEvent(activity, "284", "社团站内邀请-搜索");
            Intent intent = new Intent(activity, InviteSearchMemberActivity.class);
            // The club id goes to the search activity under the extra key "object".
            intent.putExtra("object", clubId);
            activity.startActivity(intent);
        }
    }

    /**
     * Stores the caller's list reference, so later changes by the owner are seen here; the marks
     * are only applied to rows on the next fetch.
     */
    public void setChooseUsers(List<UserBean> selectUsers) {
        this.selectUsers = selectUsers;
    }

    /**
     * Marks the first loaded row with the same user_id and redraws only that row; with no match
     * nothing changes. users must already hold a loaded page.
     */
    public void onChooseUser(UserBean selectUser) {
        for (int i = 0; i < users.size(); i++) {
            UserBean user = users.get(i);
            if (user.getUser_id() == selectUser.getUser_id()) {
                user.setSelected(true);
                mRecyclerView.notifyItemChanged(i);
                break;

            }
        }
    }

    public void onCancelChooseUser(UserBean selectUser) {
        for (int i = 0; i < users.size(); i++) {
            UserBean user = users.get(i);
            if (user.getUser_id() == selectUser.getUser_id()) {
                user.setSelected(false);
                mRecyclerView.notifyItemChanged(i);
                break;

            }
        }
    }

    @Override
    public void onRefresh() {
        // Each request asks for 20 users; a refresh always starts again from page 0.
        pageIndex = 0;
        getMyFollowUser(20, pageIndex);

    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        getMyFollowUser(20, pageIndex);
    }

    /**
     * The pageIndex parameter shadows the field, so the callbacks below can tell which page this
     * response belongs to even if the field has moved on.
     */
    public void getMyFollowUser(int pagestep, int pageIndex) {

        ChatRepository.getInstance().getFriends(pagestep,pageIndex,clubId,"",new OnRepositoryCallback<UserBeans>() {
            @Override
            public void onSuccess(UserBeans beans) {
                // Responses that arrive after the fragment has been detached are dropped, so no
                // views are touched.
                if(!isAdded()) return;

                // Page 0 replaces the list, and an empty or null result becomes a new empty list
                // so the loops and addAll below never see null; on later pages an empty result
                // leaves the list unchanged.
                if (pageIndex == 0) {
                    if (beans.getUsers() == null || beans.getUsers().size() <= 0) {
                        users = new ArrayList<>();
                    }else{
                        users = beans.getUsers();
                    }
                } else if (beans.getUsers() != null && beans.getUsers().size() > 0) {
                    users.addAll(beans.getUsers());
                }
                // Every row is re-checked against every chosen user on each response; marks are
                // only ever set to true here, never cleared.
                for (UserBean user: users) {
                    for (UserBean selectUser:selectUsers) {
                        if(user.getUser_id()==selectUser.getUser_id()){
                            user.setSelected(true);
                            break;
                        }
                    }
                }
                mAdapter.setData(users);
                mCustomEmptyView.setEmptyView(users);
                mAdapter.notifyDataSetChanged();
                setComplete();
            }

            @Override
            public void onFailure(Throwable e) {
                if(!isAdded()) return;
                // Rolls back only for a later page whose request is still the latest. Example:
                // load-more raises the field to 2 and page 2 fails, so the field returns to 1 and
                // the next load-more asks for page 2 again.
                if (pageIndex > 0 && InviteClubMemberFragment.this.pageIndex == pageIndex) {
                    InviteClubMemberFragment.this.pageIndex--;
                }
                mCustomEmptyView.setEmptyView(users);
                setComplete();
            }
        });
    }

    /**
     * Ends both the refresh and the load-more indicators, whichever of them was running.
     */
    @Override
    public void setComplete() {
        super.setComplete();
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    public void onScrollStateChanged() {
    }
}
