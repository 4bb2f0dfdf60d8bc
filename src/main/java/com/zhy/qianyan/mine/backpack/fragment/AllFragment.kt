/*
 * Shows the backpack pieces of the user whose id the activity-scoped BackpackViewModel publishes,
 * as a four-column grid loaded in pages of 20. Pull-to-refresh, the adapter's automatic load-more
 * and bus event 3025 each call getAllPiecesList, and one result observer either replaces or
 * appends the list depending on mPage. The exchange dialog and the invite button only work when
 * the shown user is the logged-in user. Nothing loads until shareUserIdLiveData emits a user id.
 */
package com.zhy.qianyan.mine.backpack.fragment

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.constant.QYEnum
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.fragment.BaseFragmentKt
import com.zhy.qianyan.mine.backpack.adapter.BackpackAdapter
import com.zhy.qianyan.mine.backpack.bean.Piece
import com.zhy.qianyan.mine.backpack.dialog.GiftExchangeDialog
import com.zhy.qianyan.mine.backpack.viewmodel.BackpackViewModel
import com.zhy.qianyan.mvvm.ext.vmObserver
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import com.zhy.qianyan.view.CustomShareDialog
import com.zhy.qianyan.view.ListLoadMoreView
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import android.widget.LinearLayout
import android.widget.Button

class AllFragment : BaseFragmentKt() {
    /**
     * These getters call findViewById on every access and use requireView, so they only work while
     * the fragment's view exists.
     */
    private val refreshLayout: SwipeRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)
    private val rv: RecyclerView get() = requireView().findViewById(R.id.rv)
    private val llEmpty: LinearLayout get() = requireView().findViewById(R.id.llEmpty)
    private val btnBottom: Button get() = requireView().findViewById(R.id.btnBottom)


    /**
     * The ViewModel is scoped to the host activity, so the user id and results come from state
     * shared with the activity.
     */
    private val mViewModel: BackpackViewModel by activityViewModels()

    /**
     * Zero-based page index. Refresh and event 3025 reset it to 0, load-more increments it before
     * requesting, and onError steps it back.
     */
    private var mPage = 0
    /**
     * Stays 0 until shareUserIdLiveData first emits, so any request made earlier asks for user 0.
     */
    private var mUserId = 0

    private val mAdapter: BackpackAdapter by lazy {
        BackpackAdapter()
    }

    override fun getLayoutId() = R.layout.fragment_backpack_all

    override fun initView() {
        refreshLayout.setOnRefreshListener {
            mPage = 0
            mViewModel.getAllPiecesList(mUserId, mPage, 20)
        }

        rv.layoutManager = GridLayoutManager(requireContext(), 4)
        rv.adapter = mAdapter

        // mPage is raised before the request. If it fails, onError lowers it again, so a retry
        // asks for the same page.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mPage++
            mViewModel.getAllPiecesList(mUserId, mPage, 20)
        }
        mAdapter.loadMoreModule.isAutoLoadMore = true
        mAdapter.loadMoreModule.loadMoreView = ListLoadMoreView()
        // The item is cast to Piece, so the adapter data must hold only Piece objects.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            // only the owner of the backpack may exchange pieces
            if (mUserId != UserInfo.getUserInfo().userId) {
                return@setOnItemClickListener
            }
            //兑换碎片相关弹框
            GiftExchangeDialog(requireActivity(), adapter.data[position] as Piece).show()
        }
        btnBottom.setOnClickListener {
            //点击-邀请好友获取能量碎片
            MobClickAgentUtil.onEvent(
                requireActivity(),
                "644",
                "点击-邀请好友获取能量碎片"
            )
            // The share link uses the logged-in user's id. The button is only visible when that id
            // equals mUserId.
            val url = URLConstant.shareUserUrl + UserInfo.getUserInfo().userId
            CustomShareDialog(
                requireActivity(),
                url,
                getString(R.string.share_third_party_title),
                "你的故事，你的欢喜，你的烦恼，我都会聆听。" +
                    "如果你也爱文字记录生活，来这里，与我邂逅吧！浅言，总有一个地方属于你~",
                QYEnum.ShareType.BACKPACK,
                true,
                0
            ).showAlert()
        }
    }

    override fun initObserver() {
        mViewModel.shareUserIdLiveData.observe(this) {
            mUserId = it
            // Only the owner sees the invite button and triggers the "644" entry event.
            if (mUserId == UserInfo.getUserInfo().userId) {
                btnBottom.visibility = View.VISIBLE
                btnBottom.text = "邀请好友获取能量碎片"
                MobClickAgentUtil.onEvent(
                    requireActivity(),
                    "644",
                    "进入全部列表"
                )
            } else {
                btnBottom.visibility = View.GONE
            }
            refreshLayout.isRefreshing = true
            // Loads with the current mPage, which is not reset here. It is 0 on the first
            // emission.
            mViewModel.getAllPiecesList(mUserId, mPage, 20)
        }
        mViewModel.getAllPiecesListResult.vmObserver(this) {
            onSuccess = {
                if (it.count == 0) {
                    llEmpty.visibility = View.VISIBLE
                    rv.visibility = View.GONE
                } else {
                    llEmpty.visibility = View.GONE
                    rv.visibility = View.VISIBLE
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                    // Page 0 replaces the list, as on refresh or event 3025. Later pages are
                    // appended.
                    if (mPage == 0) {
                        mAdapter.setList(it.pieces)
                    } else {
                        mAdapter.addData(it.pieces)
                    }

                    // A short page marks the end. For example, 13 pieces ends load-more, while
                    // exactly 20 allows another request, which may come back empty.
                    if (it.pieces.size < 20) {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }
            onError = {
                if (mPage > 0) {
                    mPage--
                }
                mAdapter.loadMoreModule.loadMoreFail()
            }
            onComplete = {
                refreshLayout.isRefreshing = false
            }
        }
    }

    override fun rxCall(event: RxBusEvent) {
        when (event.what) {
            // Reloads from the first page, so the result replaces the whole list.
            3025 -> {
                mPage = 0
                mViewModel.getAllPiecesList(mUserId, mPage, 20)
            }
            else -> {}
        }
    }
}
