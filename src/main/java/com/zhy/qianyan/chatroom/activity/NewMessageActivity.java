/*
 * Lists recent messages from the user's groups, ten per page, with pull-to-refresh and load-more.
 * onRefresh resets page to 0 and replaces the messages list, while onLoadMore advances page and
 * appends to that same list, so load-more depends on a successful refresh having filled messages
 * first. The empty view is updated after each refresh result, whether it succeeds or fails.
 */
package com.zhy.qianyan.chatroom.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zhy.qianyan.BaseActivity;
import com.zhy.qianyan.R;
import com.zhy.qianyan.chatroom.adapter.NewMessageAdapter;
import com.zhy.qianyan.chatroom.bean.GroupNewMessageBean;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ChatRepository;
import com.zhy.qianyan.view.CustomEmptyView;
import com.zhy.qianyan.view.CustomTitleBar;
import com.zhy.qianyan.view.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新消息
 */
public class NewMessageActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    private CustomTitleBar titleBar;
    private NewMessageAdapter mAdapter;
    private XRecyclerView mRecyclerView;
    private CustomEmptyView mEmptyView;

    /**
     * Zero-based page index, raised before a load-more request and lowered again when that page is
     * empty or fails. Example: after a refresh, page is 0; load-more asks for page 1; if page 1 is
     * empty, page drops back to 0, so the next attempt asks for page 1 again.
     */
    private int page;
    /**
     * Shared by the adapter and both loaders; load-more appends into it, and the adapter is handed
     * the same list.
     */
    private List<GroupNewMessageBean.Message> messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        initView();
        initData();
    }

    @Override
    public void initView() {
        mAdapter=new NewMessageAdapter(this);
        titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(R.string.mine_group_chat);
        titleBar.setOnTitleBarClickListener(new CustomTitleBar.OnCustomTitleBarClickListener() {
            @Override
            public void onBackClicked(View view) {
                finish();
            }

            @Override
            public void onMenuClicked(View view) {

            }
        });

        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        // Triggers the first load through onRefresh when the screen is built.
        mRecyclerView.refresh();
        mEmptyView=findViewById(R.id.rlEmptyView);
    }

    @Override
    public void onRefresh() {
        page=0;
        ChatRepository.getInstance().getNewMessage(10,page, new OnRepositoryCallback<GroupNewMessageBean>() {
            @Override
            public void onSuccess(GroupNewMessageBean data) {
                // When the count is not positive, a fresh empty list is used instead of the
                // response's messages, so the adapter and empty view always get a list object.
                if (data.getCount()>0){
                    messages = data.getMessages();
                }else {
                    messages=new ArrayList<>();
                }
                mAdapter.setData(messages);
                mAdapter.notifyDataSetChanged();
                mEmptyView.setEmptyView(messages);
                setComplete();
            }

            @Override
            public void onFailure(Throwable throwable) {
                // On failure, the list left by the last successful refresh is kept and shown
                // through the empty view.
                mEmptyView.setEmptyView(messages);
                setComplete();
            }
        });
    }

    @Override
    public void onLoadMore() {
        page++;
        ChatRepository.getInstance().getNewMessage(10,page, new OnRepositoryCallback<GroupNewMessageBean>() {
            @Override
            public void onSuccess(GroupNewMessageBean data) {
                // An empty page means there is nothing more to load, so page is stepped back and
                // the list is left unchanged.
                if (data.getMessages().size()>0){
                    messages.addAll(data.getMessages());
                    mAdapter.setData(messages);
                    mAdapter.notifyDataSetChanged();
                }else {
                    page--;
                }
                setComplete();
            }

            @Override
            public void onFailure(Throwable throwable) {
                page--;
                setComplete();
            }
        });
    }

    @Override
    public void setComplete() {
        // Both indicators are stopped because both loaders call this method.
        mRecyclerView.loadMoreComplete();
        mRecyclerView.refreshComplete();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.new_message_layout;
    }
}
