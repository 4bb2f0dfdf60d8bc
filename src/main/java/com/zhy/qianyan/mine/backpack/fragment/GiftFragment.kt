/*
 * Shows a paged grid of backpack pieces for the user id published by the activity-shared view
 * model, and the bottom button and tap actions depend on whether that id is the logged-in user. A
 * new user id stores mUserId, sets up the button and requests a page. Pull-to-refresh, load-more
 * and rx event 3025 then request further pages of 20 through getPiecesList. getPiecesListResult
 * either replaces or appends the adapter data, depending on mPage. Loads need mUserId set by the
 * observer first, because it stays 0 until then.
 */
package com.zhy.qianyan.mine.backpack.fragment

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.constant.QYEnum
import com.zhy.qianyan.fragment.BaseFragmentKt
import com.zhy.qianyan.im.ui.ChooseGiftDialog
import com.zhy.qianyan.mine.backpack.adapter.BackpackAdapter
import com.zhy.qianyan.mine.backpack.bean.BackpackGiftAnimData
import com.zhy.qianyan.mine.backpack.bean.Piece
import com.zhy.qianyan.mine.backpack.dialog.GiftExchangeDialog
import com.zhy.qianyan.mine.backpack.view.BackpackGiftAnimView
import com.zhy.qianyan.mine.backpack.viewmodel.BackpackViewModel
import com.zhy.qianyan.mvvm.ext.vmObserver
import com.zhy.qianyan.pay.vip.RechargeVipDialog
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import com.zhy.qianyan.view.ListLoadMoreView

class GiftFragment : BaseFragmentKt() {
    /**
     * Zero-based page index: 0 makes a result replace the list and any higher value appends to it.
     */
    var mPage = 0
    private val mAdapter: BackpackAdapter by lazy{ BackpackAdapter() }

    private val mViewModel: BackpackViewModel by activityViewModels()
    /**
     * Stays 0 until shareUserIdLiveData emits, and is compared with the logged-in user id to tell
     * the owner from a visitor.
     */
    private var mUserId = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_backpack_gift
    }

    override fun initView() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener {
                // Resetting to page 0 makes the success handler call setList instead of addData.
                mPage = 0
                mViewModel.getPiecesList(1, mUserId, mPage, 20)
            }

        with(requireView().findViewById<RecyclerView>(R.id.rv)) {
            layoutManager = GridLayoutManager(requireContext(), 4)
            adapter = mAdapter
        }

        mAdapter.loadMoreModule.apply {
            setOnLoadMoreListener {
                // The page is raised before the request, and onError lowers it again, so a failed
                // page 3 returns mPage to 2 and the next load-more asks for 3 again.
                mPage++
                mViewModel.getPiecesList(1, mUserId, mPage, 20)
            }
            isAutoLoadMore = true
            loadMoreView = ListLoadMoreView()
        }

        mAdapter.setOnItemClickListener { adapter, _, position ->
            if (mUserId != UserInfo.getUserInfo().userId)
                return@setOnItemClickListener
            val piece = adapter.data[position] as Piece
            GiftExchangeDialog(requireActivity(), piece).show()
        }

        requireView().findViewById<Button>(R.id.btnBottom).setOnClickListener {
            // Visitors get the gift picker for this user, and owners without VIP get the recharge
            // dialog. Owners with VIP fall through with no action, and their button is hidden by
            // the observer.
            if (mUserId != UserInfo.getUserInfo().userId) {
                MobClickAgentUtil.onEvent(requireActivity(), "81", "点击-送个礼物给ta")
                ChooseGiftDialog(requireContext(), mUserId.toString(), mUserId.toString(), SessionTypeEnum.P2P, QYEnum.ChooseGiftType.BACKPACK).show()
            } else if (UserInfo.getUserInfo().vip == 0) {
                MobClickAgentUtil.onEvent(requireActivity(), "644", "底部-开通会员兑换礼物")
                RechargeVipDialog(requireActivity(), eventName = "644").show()
            }
        }
    }

    override fun rxCall(event: RxBusEvent) {
        when (event.what) {
            // Reloads from the first page.
            3025 -> {
                mPage = 0
                mViewModel.getPiecesList(1, mUserId, mPage, 20)
            }
            2044 -> {
                // Hides the bottom button only when the owner is viewing their own backpack.
                if (mUserId == UserInfo.getUserInfo().userId) {
                    requireView().findViewById<Button>(R.id.btnBottom).visibility = View.GONE
                }
            }
        }
    }

    override fun initObserver() {
        // Each emission updates the shown user, sets up the button for the owner or visitor case,
        // shows the spinner and requests page mPage.
        mViewModel.shareUserIdLiveData.observe(this) {
            mUserId = it
            if (mUserId == UserInfo.getUserInfo().userId) {
                // The new-gift check runs only for the owner, and its result feeds the gift
                // animation.
                mViewModel.newGiftRemind()
                if(UserInfo.getUserInfo().vip == 0) {
                    requireView().findViewById<Button>(R.id.btnBottom).visibility = View.VISIBLE
                    requireView().findViewById<Button>(R.id.btnBottom).text = "开通会员兑换礼物"
                } else requireView().findViewById<Button>(R.id.btnBottom).visibility = View.GONE
                MobClickAgentUtil.onEvent(requireActivity(), "644", "进入礼物列表")
            } else {
                requireView().findViewById<Button>(R.id.btnBottom).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.btnBottom).text = "送个礼物给Ta~"
            }
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
            mViewModel.getPiecesList(1, mUserId, mPage, 20)
        }

        mViewModel.newGiftRemindResult.vmObserver(this) {
            onSuccess = {
                if (it.pieces.isNotEmpty()) {
                    // Only the last returned piece is animated, even when several are new.
                    with(it.pieces.last()) {
                        requireView().findViewById<BackpackGiftAnimView>(R.id.giftAnimView)
                            .addGift(BackpackGiftAnimData(p_id, name, icon, type, num))
                    }
                }
            }
        }

        mViewModel.getPiecesListResult.vmObserver(this) {
            onSuccess = {
                if (it.count == 0) {
                    requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility =
                        View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.rv).visibility = View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.rv).visibility = View.VISIBLE
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                    if (mPage == 0) mAdapter.setList(it.pieces) else mAdapter.addData(it.pieces)
                    // A short page ends paging, so 13 items calls loadMoreEnd and stops further
                    // loads. A full page of 20 calls loadMoreComplete and allows the next request.
                    if (it.pieces.size < 20) mAdapter.loadMoreModule.loadMoreEnd() else mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
            onError = {
                if (mPage > 0) mPage--
                mAdapter.loadMoreModule.loadMoreFail()
            }
            // Clears the refresh spinner that either a pull or the user-id observer turned on.
            onComplete = {
                requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing =
                    false
            }
        }
    }
}
