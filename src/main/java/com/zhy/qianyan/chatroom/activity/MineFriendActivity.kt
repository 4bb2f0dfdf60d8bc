/*
 * Shows the user's friend list in a paged pull-to-refresh list, loading pages through a presenter
 * that answers through getFriendSuccess() or getFriendFail(). The page counter p is shared by the
 * refresh, load-more and failure paths: refresh resets it, load-more advances it before asking for
 * the next page, and a failure steps it back. initOperate() must create the adapter and presenter
 * before initView() attaches the adapter and before any load request runs.
 */
package com.zhy.qianyan.chatroom.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseActivityKt
import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.chatroom.adapter.MineFriendAdapter
import com.zhy.qianyan.chatroom.mvp.MineFriendPresenter
import com.zhy.qianyan.chatroom.mvp.contract.MineFriendContract
import com.zhy.qianyan.view.CustomTitleBar
import com.zhy.qianyan.view.xrecycleview.XRecyclerView

class MineFriendActivity : BaseActivityKt(), XRecyclerView.LoadingListener, MineFriendContract.IView{
    private val titleBar: CustomTitleBar get() = findViewById(R.id.titleBar)
    private val mRecyclerView: XRecyclerView get() = findViewById(R.id.mRecyclerView)

    /**
     * Zero-based page index sent with each friend-list request.
     */
    private var p: Int = 0
    private lateinit var mAdapter: MineFriendAdapter
    private lateinit var mPresenter: MineFriendPresenter
    private lateinit var targetId:String

    override fun initData() {
        // Loading starts by triggering the list's refresh, which relies on the adapter and loading
        // listener attached in initView().
        mRecyclerView.refresh()
    }

    override fun initOperate() {
        mAdapter = MineFriendAdapter(this)
        mPresenter = MineFriendPresenter(this, this)
    }

    override fun initView() {
        targetId = intent.getStringExtra("targetId")
        this.titleBar.setTitle("我的浅友")
        this.titleBar.setOnTitleBarClickListener(object : CustomTitleBar.OnCustomTitleBarClickListener {
            override fun onSettingClicked(view: View?) {

            }

            override fun onBackClicked(view: View) {
                finish()
            }

            override fun onMenuClicked(view: View) {

            }
        })

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter

        mRecyclerView.setLoadingListener(this)
        this.mRecyclerView.setRefreshProgressStyle(22)
        this.mRecyclerView.setLoadingMoreProgressStyle(22)
    }

    override fun setListener() {
        mAdapter.setOnUserClickListener(object : MineFriendAdapter.OnUserClickListener {
            override fun onUserClick(userBean: UserBean) {
            }
        })
    }

    override fun onLoadMore() {
        // Advancing first makes the request ask for the next page: after pages 0 and 1 have
        // loaded, p becomes 2.
        p++
        mPresenter.getFriendList(p)
    }

    override fun onRefresh() {
        p = 0
        mPresenter.getFriendList(p)
    }

    override fun getFriendSuccess(users: List<UserBean>) {
        // updateData receives whichever page came back, from either a refresh or a load-more.
        mAdapter.updateData(users)
        setComplete()
    }

    override fun getFriendFail(throwable: Throwable) {
        // Stepping back lets the next load-more request the same page again: a failed load of page
        // 2 leaves p at 1, so the next onLoadMore asks for 2 once more. A failed refresh leaves p
        // at 0.
        if (p > 0) {
            p--
        }
        setComplete()
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_friend_layout
    }

    override fun setComplete() {
        // Both indicators are stopped because this one callback ends either kind of load, and
        // nothing records which kind started.
        super.setComplete()
        this.mRecyclerView.refreshComplete()
        this.mRecyclerView.loadMoreComplete()
    }

}
