/*
 * Shows a user's medal pieces in up to three four-column grids, one per element type, with an
 * empty view when the server list is empty. The activity-scoped BackpackViewModel publishes the
 * viewed user id. Each id triggers getMedalList, and its result observer toggles section
 * visibility and fills the matching adapter. Swipe-to-refresh and bus event 3025 re-fetch for the
 * same id. Tapping a piece opens GiftExchangeDialog only when the viewed id is the logged-in
 * user's own, and the bottom button offers a VIP recharge dialog.
 */
package com.zhy.qianyan.mine.backpack.fragment

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.fragment.BaseFragmentKt
import com.zhy.qianyan.mine.backpack.adapter.BackpackAdapter
import com.zhy.qianyan.mine.backpack.bean.Piece
import com.zhy.qianyan.mine.backpack.dialog.GiftExchangeDialog
import com.zhy.qianyan.mine.backpack.viewmodel.BackpackViewModel
import com.zhy.qianyan.mvvm.ext.vmObserver
import com.zhy.qianyan.pay.vip.RechargeVipDialog
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.rxbus.RxBusEvent

class MedalFragment : BaseFragmentKt() {

    /**
     * Scoped to the host activity, so the user id the activity posts and the medal result LiveData
     * are shared with other fragments using the same view model.
     */
    private val mViewModel: BackpackViewModel by activityViewModels()

    /**
     * Id of the backpack being shown; it stays 0 until shareUserIdLiveData emits, so a refresh
     * before then requests the list for id 0.
     */
    private var mUserId = 0

    /**
     * One adapter per section; the result observer routes each element type to exactly one of
     * them.
     */
    private val mExpertAdapter by lazy { BackpackAdapter() }

    private val mEnergyAdapter by lazy { BackpackAdapter() }

    private val  mCpAdapter by lazy { BackpackAdapter() }

    override fun getLayoutId() = R.layout.fragment_backpack_medal

    override fun initView() {
        // Refresh reuses the current mUserId; the spinner is cleared in the onComplete handler of
        // the result observer.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener { mViewModel.getMedalList(mUserId) }

        requireView().findViewById<RecyclerView>(R.id.rvExpert)
            .run {
                layoutManager = GridLayoutManager(requireContext(), 4)
                adapter = mExpertAdapter
            }


        requireView().findViewById<RecyclerView>(R.id.rvEnergy)
            .run {
                layoutManager = GridLayoutManager(requireContext(), 4)
                adapter = mEnergyAdapter
            }



        requireView().findViewById<RecyclerView>(R.id.rvCp)
            .run {
                layoutManager = GridLayoutManager(requireContext(), 4)
                adapter = mCpAdapter
            }

        // Logs an analytics event before opening the recharge dialog tagged with the same event
        // name.
        requireView().findViewById<Button>(R.id.btnBottom).setOnClickListener {
            MobClickAgentUtil.onEvent(requireActivity(), "644", "底部-开通会员兑换礼物")
            RechargeVipDialog(requireActivity(), eventName = "644").show()
        }

        // 点击事件
        mExpertAdapter.setOnItemClickListener { adapter, view, position ->
            if (mUserId != UserInfo.getUserInfo().userId) return@setOnItemClickListener
            // Taps are ignored unless the viewed id equals the logged-in user's id, so another
            // user's pieces open no exchange dialog; the cast assumes every item in the adapter is
            // a Piece.
            val element = adapter.data[position] as Piece
            GiftExchangeDialog(requireActivity(), element).show()
        }

        // Same own-backpack guard and dialog as the expert grid.
        mEnergyAdapter.setOnItemClickListener { adapter, view, position ->
            if (mUserId != UserInfo.getUserInfo().userId) return@setOnItemClickListener
            val element = adapter.data[position] as Piece
            GiftExchangeDialog(requireActivity(), element).show()
        }

        // Same own-backpack guard and dialog as the expert grid.
        mCpAdapter.setOnItemClickListener { adapter, view, position ->
            if (mUserId != UserInfo.getUserInfo().userId) return@setOnItemClickListener
            val element = adapter.data[position] as Piece
            GiftExchangeDialog(requireActivity(), element).show()
        }

    }

    /**
     * Event 2044 hides the bottom button only on the user's own backpack; event 3025 reloads the
     * list for whichever id is currently shown.
     */
    override fun rxCall(event: RxBusEvent) {
        when (event.what) {
            2044 -> {
                if (mUserId == UserInfo.getUserInfo().userId) {
                    requireView().findViewById<Button>(R.id.btnBottom).visibility = View.GONE
                }
            }
            3025 -> {
                mViewModel.getMedalList(mUserId)
            }
        }
    }

    override fun initObserver() {
        // On each id, the button shows only for the own backpack when vip is 0 and is hidden for
        // others; for an own backpack with nonzero vip its visibility is left as it was.
        mViewModel.shareUserIdLiveData.observe(this) {
            mUserId = it


            if (mUserId == UserInfo.getUserInfo().userId) {
                MobClickAgentUtil.onEvent(requireActivity(), "644", "进入勋章列表")
                if (UserInfo.getUserInfo().vip == 0) {
                    requireView().findViewById<Button>(R.id.btnBottom).visibility = View.VISIBLE
                    requireView().findViewById<Button>(R.id.btnBottom).text = "开通会员兑换礼物"
                }
            } else {
                requireView().findViewById<Button>(R.id.btnBottom).visibility = View.GONE
            }
            // Set by hand because a programmatic fetch does not trigger the swipe spinner.
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
            mViewModel.getMedalList(mUserId)
        }

        mViewModel.getMedalListResult.vmObserver(this) {
            onSuccess = {
                if (it.result.isEmpty()) {
                    requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE

                    requireView().findViewById<LinearLayout>(R.id.llExpert).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.rvExpert).visibility = View.GONE

                    requireView().findViewById<LinearLayout>(R.id.llEnergy).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.rvEnergy).visibility = View.GONE

                    requireView().findViewById<LinearLayout>(R.id.llCp).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.rvCp).visibility = View.GONE
                } else {
                    // Everything is hidden first so a section absent from this result does not
                    // stay visible from an earlier load.
                    requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE

                    requireView().findViewById<LinearLayout>(R.id.llExpert).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.rvExpert).visibility = View.GONE

                    requireView().findViewById<LinearLayout>(R.id.llEnergy).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.rvEnergy).visibility = View.GONE

                    requireView().findViewById<LinearLayout>(R.id.llCp).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.rvCp).visibility = View.GONE

                    // For a result with types 0 and 3, the expert and cp sections appear and
                    // energy stays hidden; other type values are skipped, and a repeated type
                    // overwrites the earlier list through setList.
                    it.result.forEach { element ->
                        when (element.type) {
                            0 -> {
                                requireView().findViewById<LinearLayout>(R.id.llExpert).visibility = View.VISIBLE
                                requireView().findViewById<RecyclerView>(R.id.rvExpert).visibility = View.VISIBLE
                                mExpertAdapter.setList(element.dataList)
                            }
                            2 -> {
                                requireView().findViewById<LinearLayout>(R.id.llEnergy).visibility = View.VISIBLE
                                requireView().findViewById<RecyclerView>(R.id.rvEnergy).visibility = View.VISIBLE
                                mEnergyAdapter.setList(element.dataList)
                            }
                            3 -> {
                                requireView().findViewById<LinearLayout>(R.id.llCp).visibility = View.VISIBLE
                                requireView().findViewById<RecyclerView>(R.id.rvCp).visibility = View.VISIBLE
                                mCpAdapter.setList(element.dataList)
                            }
                        }
                    }
                }
            }
            // Stops the spinner started by the id observer or by a swipe.
            onComplete = {
                requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            }
        }

    }


}
