/*
 * Shows a paged list of coin records with pull-to-refresh and load-more, using the same page
 * counter as the comment list. Each request also passes the requested page to
 * RecordAdapter.setFirstPage right away, before any data arrives. RecordModel delivers rows
 * through coinListLiveData, which replaces the list for page 0 and appends for later pages, and it
 * signals failure through mException.
 */
package com.zhy.qianyan.personal.activity

import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseVMActivity
import com.zhy.qianyan.personal.adapter.RecordAdapter
import com.zhy.qianyan.personal.viewmodel.RecordModel
import com.zhy.qianyan.view.CustomTitleBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import com.zhy.qianyan.view.CustomEmptyView

class TreasureRecordActivity : BaseVMActivity<RecordModel>() {
    private val titleBar: CustomTitleBar get() = findViewById(R.id.titleBar)
    private val mRefreshLayout: SmartRefreshLayout get() = findViewById(R.id.mRefreshLayout)
    private val mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
    private val mEmptyView: CustomEmptyView get() = findViewById(R.id.mEmptyView)


    private var page: Int = 0
    private lateinit var recordAdapter: RecordAdapter
    private var isLoadMore = true

    override fun providerVMClass(): Class<RecordModel> = RecordModel::class.java

    override fun initOperate() {
        recordAdapter = RecordAdapter(this)
    }

    override fun initView() {
        // Set before any data arrives, so the adapter starts at page 0, matching the refresh that
        // initData triggers.
        recordAdapter.setFirstPage(0)
        mRecyclerView.setHasFixedSize(true)
        //设置布局管理器
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        //设置适配器
        mRecyclerView.adapter = recordAdapter

        titleBar.setTitle("浅币明细")

    }

    override fun initData() {
        mRefreshLayout.autoRefresh()
    }

    override fun setListener() {
        titleBar.setOnTitleBarClickListener(object : CustomTitleBar.OnCustomTitleBarClickListener {
            override fun onMenuClicked(v: View) {

            }

            override fun onSettingClicked(v: View?) {

            }

            override fun onBackClicked(v: View) {
                finish()
            }
        })

        mRefreshLayout.setOnRefreshListener {
            page = 0
            mViewModel.getRecordData(page)
            recordAdapter.setFirstPage(0)
        }
        mRefreshLayout.setOnLoadMoreListener {
            if (isLoadMore) {
                page++
                mViewModel.getRecordData(page)
                // The adapter is told the requested page before coinListLiveData answers; if this
                // load-more fails, page is stepped back but the adapter keeps this value.
                recordAdapter.setFirstPage(page)
            }
        }
    }

    override fun startObserve() {
        super.startObserve()
        mViewModel.mException.observe(this, Observer {
            // Stops the indicators first, then undoes a load-more's page++. For example, a failed
            // request for page 2 leaves page at 1, while a failed refresh leaves it at 0.
            setComplete()
            if (page > 0) {
                page--
            }
        })
        mViewModel.coinListLiveData.observe(this, Observer {
            // page equals the value the request used, so 0 means a refresh, and the empty view and
            // the list are rebuilt from this data.
            if (page == 0) {
                mEmptyView.setEmptyView(it)
                recordAdapter.updateData(it)
                mRefreshLayout.finishRefresh()
            } else {
                recordAdapter.addAll(it)
                mRefreshLayout.finishLoadMore()
            }
            // Fewer than 10 rows ends paging. For example, 4 rows clear isLoadMore and show the
            // no-more-data footer.
            if (it.size < 10) {
                isLoadMore = false
                mRefreshLayout.setNoMoreData(true)
                mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true)
            } else {
                isLoadMore = true
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.treasure_record_list_layout
    }


}
