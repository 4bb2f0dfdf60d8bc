/*
 * Shows a paged list of gift logs for one diary, whose id arrives in the launching Intent. Pages
 * are requested through DiaryViewModel, with mPage as the page index and MAX_SINGLE_COUNT as the
 * page size. Results come back on a success stream and a failure stream, both observed in
 * initObserver. Pull-to-refresh resets to page 0 and replaces the list, while the adapter's
 * load-more module increments the page and appends. On failure the page counter is stepped back,
 * so the next attempt repeats the same page.
 */
package com.zhy.qianyan.diary.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseActivityKt
import com.zhy.qianyan.diary.adapter.GiftLogDetailAdapter
import com.zhy.qianyan.diary.bean.DiaryGiftLogBean
import com.zhy.qianyan.diary.viewmodel.DiaryViewModel
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.view.CustomTitleBar
import com.zhy.qianyan.view.ListLoadMoreView

class GiftLogDetailActivity : BaseActivityKt() {
    private val mAdapter by lazy { GiftLogDetailAdapter() }
    private val mViewModel: DiaryViewModel by viewModels()

    private var mDiaryId = ""
    /**
     * Zero-based page index. A value of 0 makes the success observer replace the list, and any
     * higher value makes it append.
     */
    private var mPage = 0

    companion object {
        private const val KEY_DIARY_ID = "key_diary_id"

        /**
         * Page size sent with each request, and also the threshold used to decide whether more
         * pages may exist.
         */
        private const val MAX_SINGLE_COUNT = 10

        fun start(context: Context, diaryId: String) {
            val intent = Intent(context, GiftLogDetailActivity::class.java)
            intent.putExtra(KEY_DIARY_ID, diaryId)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        // Parsed here because initData reads mDiaryId for the first request, so the id must
        // already be set by then.
        parseIntent()
        return R.layout.activity_gift_log_detail
    }

    override fun initView() {
        findViewById<CustomTitleBar>(R.id.toolbar).apply {
            setTitle("\u8d5e\u8d4f\u8be6\u60c5")
            setOnTitleBarClickListener(object: CustomTitleBar.OnCustomTitleBarClickListener {
                override fun onMenuClicked(view: View?) {
                }

                override fun onBackClicked(view: View?) {
                    finish()
                }

                override fun onSettingClicked(view: View?) {
                }
            })
        }
        findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(this@GiftLogDetailActivity)
            adapter = mAdapter
        }
        // Only taps on the header image respond. They open the sender's personal page and pass
        // whether join_club equals 1.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivHeader) {
                val userInfo = (adapter.data[position] as DiaryGiftLogBean.GiftLog).user
                ActionUtil.startRnPersonalPage(this@GiftLogDetailActivity, userInfo.user_id, userInfo.join_club == 1)
            }
        }
        mAdapter.loadMoreModule.apply {
            setOnLoadMoreListener(object: OnLoadMoreListener {
                override fun onLoadMore() {
                    loadMore()
                }

            })
            loadMoreView = ListLoadMoreView()
            isAutoLoadMore = true
            // Lets load-more fire even when the first page does not fill the screen.
            isEnableLoadMoreIfNotFullPage = true

        }
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // Returning to page 0 makes the success observer replace the list instead of appending
            // to it.
            mPage = 0
            mViewModel.getDiaryGiftLog(mDiaryId, mPage, MAX_SINGLE_COUNT)
        }
    }

    override fun initData() {
        // Shows the spinner for the initial page-0 request. Both the success and failure observers
        // turn it off.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        mViewModel.getDiaryGiftLog(mDiaryId, mPage, MAX_SINGLE_COUNT)
    }

    override fun initObserver() {
        mViewModel.getGiftLogSuccessLiveData.observe(this, Observer {
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            if (mPage == 0) {
                mAdapter.setList(it.gift_logs)
            } else {
                mAdapter.addData(it.gift_logs)
            }

            // A short page ends paging. For example, 7 logs with a size of 10 calls loadMoreEnd,
            // while exactly 10 keeps load-more active. A final page of exactly 10 therefore needs
            // one more request, returning fewer logs, before paging ends.
            if (it.gift_logs.size < MAX_SINGLE_COUNT) {
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }

        })
        mViewModel.getGiftLogFailLivaData.observe(this, Observer {
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            // Undoes loadMore's increment. A failure on page 3 sets mPage back to 2, so the next
            // load-more asks for page 3 again. A failed page-0 request leaves mPage at zero.
            if (mPage > 0) {
                mPage--
            }
            mAdapter.loadMoreModule.loadMoreFail()
        })
    }

    private fun parseIntent() {
        // The !! throws if the extra is absent. start() always puts a non-null id.
        mDiaryId = intent.getStringExtra(KEY_DIARY_ID)!!
    }

    private fun loadMore() {
        // The page is incremented before the request is sent, and the failure observer reverses
        // the increment on error.
        mPage++
        mViewModel.getDiaryGiftLog(mDiaryId, mPage, MAX_SINGLE_COUNT)
    }
}
