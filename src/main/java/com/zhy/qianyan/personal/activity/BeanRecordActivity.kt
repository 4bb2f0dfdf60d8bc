/*
 * Shows a paged list of BeanRecordInfo records, with a title-bar menu that opens a help page.
 * Pull-to-refresh asks RecordModel for page 0 and load-more asks for the next page. Results come
 * back through beanListLiveData, and the current page value decides whether they replace or extend
 * the list. A batch shorter than ten items ends paging. On an exception, page is stepped back so
 * the failed page can be asked for again.
 */
package com.zhy.qianyan.personal.activity

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseVMActivity
import com.zhy.qianyan.activity.BaseWebViewActivity
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.personal.adapter.BeanRecordAdapter
import com.zhy.qianyan.personal.data.BeanRecordInfo
import com.zhy.qianyan.personal.viewmodel.RecordModel
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.view.CustomTitleBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import com.zhy.qianyan.view.CustomEmptyView

class BeanRecordActivity : BaseVMActivity<RecordModel>() {
    /**
     * Each getter calls findViewById on every access; nothing is cached.
     */
    private val titleBar: CustomTitleBar get() = findViewById(R.id.titleBar)
    private val mRefreshLayout: SmartRefreshLayout get() = findViewById(R.id.mRefreshLayout)
    private val mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
    private val mEmptyView: CustomEmptyView get() = findViewById(R.id.mEmptyView)

    private lateinit var recordAdapter: BeanRecordAdapter

    /**
     * This is the last requested page index, with 0 meaning the first page; the observers read it
     * to pick replace or append.
     */
    private var page = 0
    private var isLoadMore = true      // 判断是否可以加载更多数据

    override fun providerVMClass(): Class<RecordModel> {
        return RecordModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.bean_record_list_layout
    }

    override fun initOperate() {
        // The adapter must exist before initView, because initView hands the lateinit value to the
        // RecyclerView.
        recordAdapter = BeanRecordAdapter(this)
    }

    override fun initView() {
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = recordAdapter
        titleBar.setTitle("糖豆明细")
        titleBar.setMenuImg(R.mipmap.pk_rule_icon)
        titleBar.setMenuNameColor(R.color.text_color2)
    }

    override fun initData() {
        // This starts the refresh animation and fires the refresh listener, so the first load goes
        // through the same page-0 path as a manual pull.
        mRefreshLayout.autoRefresh()
    }

    override fun setListener() {
        titleBar.setOnTitleBarClickListener(object : CustomTitleBar.OnCustomTitleBarClickListener {
            override fun onBackClicked(v: View) {
                finish()
            }

            override fun onMenuClicked(v: View) {
                MobClickAgentUtil.onEvent(
                    this@BeanRecordActivity,
                    "307",
                    "糖豆明细-规则"
                )
                val intent = Intent(this@BeanRecordActivity, BaseWebViewActivity::class.java)
                intent.putExtra("url", URLConstant.backInsideUrl(0))
                intent.putExtra("title", "糖豆攻略")
                startActivity(intent)
            }

            override fun onSettingClicked(v: View?) {
            }
        })

        mRefreshLayout.setOnRefreshListener {
            page = 0
            mViewModel.getBeanRecordData(0)
        }

        mRefreshLayout.setOnLoadMoreListener {
            // Once the last page has been seen, load-more requests are dropped.
            if (isLoadMore) {
                page++
                mViewModel.getBeanRecordData(page)
            }
        }
    }

    override fun startObserve() {
        super.startObserve()
        // This stops both indicators and undoes the page increment; for example, if page 2 fails,
        // page returns to 1 and the next load-more asks for 2 again.
        mViewModel.mException.observe(this, { e ->
            setComplete()
            if (page > 0) --page
        })

        mViewModel.beanListLiveData.observe(this, { data: List<BeanRecordInfo> ->
            if (page == 0) {
                mEmptyView.setEmptyView(data)
                recordAdapter.updateData(data)
                mRefreshLayout.finishRefresh()
            } else {
                recordAdapter.addAll(data)
                mRefreshLayout.finishLoadMore()
            }
            //判断是否可以加载更多数据
            if (data.size < 10) {
                isLoadMore = false
                mRefreshLayout.setNoMoreData(true)
                mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true)
            } else {
                isLoadMore = true
            }
        })
    }
}
