/*
 * Shows a paged list of piece logs for one user, with pull-to-refresh, automatic load-more and a
 * share dialog on each row. Refresh, load-more and initData all call getPiecesLogList on the
 * activity-scoped BackpackViewModel with a page size of 10. The observer in initObserver handles
 * every reply. The fragment's mPage field links these callers to the observer: it tells the
 * observer whether to replace or append the list, and the error path rolls it back.
 */
package com.zhy.qianyan.mine.backpack.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.constant.QYEnum
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.fragment.BaseFragmentKt
import com.zhy.qianyan.mine.backpack.adapter.ReceiveGiftLogAdapter
import com.zhy.qianyan.mine.backpack.bean.PiecesLogListBean
import com.zhy.qianyan.mine.backpack.viewmodel.BackpackViewModel
import com.zhy.qianyan.mvvm.ext.vmObserver
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.view.CustomShareDialog
import com.zhy.qianyan.view.ListLoadMoreView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import android.widget.LinearLayout

/**
 * 我收到的礼物
 * @property userId Int
 */
class ReceiveGiftRecordFragment(
    userId: Int = UserInfo.getUserInfo().userId
) : BaseFragmentKt() {
    /**
     * The id goes into the arguments bundle under "user_id", and the userId getter reads it back
     * from there.
     */
    init {
        arguments = bundleOf("user_id" to userId)
    }

    // Read from the arguments, which a fragment that the system recreates gets back.
    private val userId: Int get() = requireArguments().getInt("user_id")
    /**
     * Each access looks the view up again through requireView, so these getters only work while
     * the fragment's view exists.
     */
    private val refreshLayout: SwipeRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)
    private val rv: RecyclerView get() = requireView().findViewById(R.id.rv)
    private val llEmpty: LinearLayout get() = requireView().findViewById(R.id.llEmpty)


    /**
     * Zero-based page index: refresh and initData set it to 0, and load-more increments it.
     */
    private var mPage = 0

    /**
     * Scoped to the hosting activity, so other fragments in the same activity get this same
     * instance.
     */
    private val mViewModel by activityViewModels<BackpackViewModel>()

    private val mAdapter by lazy { ReceiveGiftLogAdapter() }
    override fun getLayoutId() = R.layout.fragment_backpack_gift_record

    override fun initView() {
        refreshLayout.setOnRefreshListener {
            mPage = 0
            mViewModel.getPiecesLogList(userId, mPage, 10)
        }
        rv.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }
        mAdapter.run {
            // The share button is shown only when the list belongs to the logged-in user.
            showShare(userId == UserInfo.getUserInfo().userId)
            loadMoreModule.run {
                setOnLoadMoreListener {
                    mPage++
                    mViewModel.getPiecesLogList(userId, mPage, 10)
                }
                isAutoLoadMore = true
                loadMoreView = ListLoadMoreView()
            }

            //点击晒一下
            setOnItemChildClickListener { adapter, view, i ->
                if (view.id == R.id.tvShare) {
                    MobClickAgentUtil.onEvent(this@ReceiveGiftRecordFragment.requireActivity(), "644", "我收到的礼物-点击晒一下")
                    // The cast requires every item in the adapter to be a PiecesLog.
                    val bean = adapter.data[i] as PiecesLogListBean.PiecesLog
                    var shareTitle = "我获得了礼物${bean.piece.name}"
                    var shareContent = "好开心，又获得了礼物，来我们互赠礼物吧~"
                    // Any type other than 0 to 3 keeps the defaults set above, which match type 1.
                    // For type 3 the piece name goes in the content, not the title.
                    when (bean.piece.type) {
                        1 -> {
                            shareTitle = "我获得了礼物${bean.piece.name}"
                            shareContent = "好开心，又获得了礼物，来我们互赠礼物吧~"
                        }
                        2 -> {
                            shareTitle = "我获得了${bean.piece.name}能量碎片"
                            shareContent = "好开心，又获得了一枚碎片，来一起收集碎片吧~"
                        }
                        0 -> {
                            shareTitle = "我获得了${bean.piece.name}达人碎片"
                            shareContent = "好开心，又获得一枚碎片，来一起集碎片吧~"
                        }
                        3 -> {
                            shareContent = "我获得了${bean.piece.name}勋章，好开心~"
                            shareTitle = "来一起收集cp勋章吧~"
                        }
                    }
                    // The share URL uses the logged-in user's id, not the userId whose list is
                    // shown.
                    val url = URLConstant.getBackpackGiftShareUrl(bean.piece.p_id, UserInfo.getUserInfo().userId)
                    CustomShareDialog(
                        this@ReceiveGiftRecordFragment.context,
                        url,
                        shareTitle,
                        shareContent,
                        QYEnum.ShareType.BACKPACK_SHARE_RECEIVE_GIFT,
                        false,
                        0
                    ).showAlert()
                }
            }
        }

    }

    override fun initData() {
        // The spinner is set by hand because this first load does not come from a swipe.
        // onComplete turns it off again.
        refreshLayout.isRefreshing = true
        mPage = 0
        mViewModel.getPiecesLogList(userId, mPage, 10)
    }

    override fun initObserver() {
        mViewModel.getPiecesLogListResult.vmObserver(this) {
            onSuccess = {
                if (it.count == 0) {
                    llEmpty.visibility = View.VISIBLE
                    rv.visibility = View.GONE
                } else {
                    llEmpty.visibility = View.GONE
                    rv.visibility = View.VISIBLE
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                    // On page 0 (a refresh or the first load) the list is replaced. On a later
                    // page, for example mPage 2, the rows are appended.
                    if (mPage == 0) {
                        //如果是第一页则重置list
                        mAdapter.setList(it.piece_logs)
                    } else {
                        //如果不是第一页则添加更多页
                        mAdapter.addData(it.piece_logs)
                    }
                    //判断是否还有下一页
                    if (it.piece_logs.size < 10) {
                        // A short page, such as 7 rows, ends load-more. A full page of exactly 10
                        // keeps it open, so the next page is requested and may come back empty.
                        mAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }

            // If loading page 3 fails, mPage drops back to 2, so the retry increments it to 3
            // again. A failure on page 0 leaves mPage at 0.
            onError = {
                if (mPage > 0) mPage -= 1
                mAdapter.loadMoreModule.loadMoreFail()
            }
            onComplete = {
                refreshLayout.isRefreshing = false
            }
        }
    }
}
