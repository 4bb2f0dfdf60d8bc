/*
 * Shows a paged list of the current user's sent-gift logs, loaded through a view model shared with
 * the host activity. The first load, pull-to-refresh and load-more all call getSendGiftLogList
 * with a page size of 10 and the page in mPage. One observer on getSendGiftLogListResult handles
 * every reply. It reads mPage to choose between replacing and appending, so mPage must be set
 * before each request.
 */
package com.zhy.qianyan.mine.backpack.fragment

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.fragment.BaseFragmentKt
import com.zhy.qianyan.mine.backpack.adapter.SendGiftLogAdapter
import com.zhy.qianyan.mine.backpack.viewmodel.BackpackViewModel
import com.zhy.qianyan.mvvm.ext.vmObserver
import com.zhy.qianyan.view.ListLoadMoreView

class SendGiftRecordFragment : BaseFragmentKt() {

    private val mViewModel by activityViewModels<BackpackViewModel>()

    private val mAdapter by lazy { SendGiftLogAdapter() }

    /**
     * Zero-based index of the page last requested. It is reset to 0 on the first load and on
     * refresh, and raised by one before each load-more.
     */
    private var mPage = 0
    override fun getLayoutId() = R.layout.fragment_backpack_gift_record

    override fun initView() {
        // Refresh restarts at page 0, so the observer replaces the list instead of appending to
        // it.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            mPage = 0
            mViewModel.getSendGiftLogList(
                UserInfo.getUserInfo().userId,
                mPage,
                10
            )
        }

        requireView().findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }

        mAdapter.loadMoreModule.apply {
            setOnLoadMoreListener {
                // After page 0 has loaded, this requests page 1; if that request fails, onError
                // sets mPage back to 0.
                mPage += 1
                mViewModel.getSendGiftLogList(
                    UserInfo.getUserInfo().userId,
                    mPage,
                    10
                )
            }
            isAutoLoadMore = true
            loadMoreView = ListLoadMoreView()
        }
    }

    override fun initData() {
        // Shows the spinner before the first request; onComplete hides it.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        mPage = 0
        mViewModel.getSendGiftLogList(
            UserInfo.getUserInfo().userId,
            mPage,
            10
        )
    }

    override fun initObserver() {
        mViewModel.getSendGiftLogListResult.vmObserver(this) {
            onSuccess = {
                if (it.count == 0) {
                    // A count of zero shows the empty view and hides the list, leaving the
                    // adapter's data and load-more state unchanged.
                    requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.rv).visibility = View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.rv).visibility = View.VISIBLE
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                    // Page 0 replaces the whole list, and any later page is appended to it.
                    if (mPage == 0) {
                        mAdapter.setList(it.gift_logs)
                    } else {
                        mAdapter.addData(it.gift_logs)
                    }
                    // A short page means there is nothing more to load
                    if (it.gift_logs.size < 10) {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }

            // Steps back a page index raised by load-more so that the next load-more asks for the
            // same page again; page 0 stays at 0.
            onError = {
                if (mPage > 0) mPage -= 1
                mAdapter.loadMoreModule.loadMoreFail()
            }

            onComplete = {
                requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing =
                    false
            }
        }
    }
}
