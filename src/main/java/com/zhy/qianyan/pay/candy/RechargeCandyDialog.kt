/*
 * Shows a bottom sheet for buying candy with coins. show builds the loading indicator and the
 * sheet, wires the views, then requests the price list and current balances. The grid keeps one
 * selected item, tracked by mLastPosition and mirrored in each bean's isSelected flag, which the
 * adapter reads when binding. The buy button sends the selected product id, and the sheet is
 * dismissed whatever the outcome. Reply code 14 opens the coin recharge dialog; other replies show
 * a toast.
 */
package com.zhy.qianyan.pay.candy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zhy.qianyan.R
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.pay.candy.bean.CandyOrderResult
import com.zhy.qianyan.pay.candy.bean.CandyPriceData
import com.zhy.qianyan.pay.coin.RechargeCoinDialog
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.QYToastUtils
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.view.ProgressLoading

/**
 * 充值糖豆弹出框类
 */
class RechargeCandyDialog(
    private val context: Context
) {

    /**
     * Created in show and null before it, so every use goes through a safe call.
     */
    private var mLoadingDialog: ProgressLoading? = null

    private var mAdapter = RechargeCandyAdapter()

    // 默认选中第一个充值价格
    private var mLastPosition = 0 // 记录上一次选择的位置

    private var mDialog: BottomSheetDialog? = null

    private var mTvCandyOverage: TextView? = null // 现在拥有的糖豆
    private var mTvCoinOverageNum: TextView? = null //现在拥有的浅币数量

    fun show() {
        MobClickAgentUtil.onEvent(context, "808", "糖豆充值列表-弹窗")
        // The loading dialog and sheet are rebuilt on every show, while mAdapter and mLastPosition
        // carry over between shows of the same instance.
        mLoadingDialog = ProgressLoading(context)
        mDialog = BottomSheetDialog(context, R.style.BottomDialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_recharge_candy, null)
        initView(view)
        initData()
        mDialog?.setContentView(view)
        mDialog?.show()
    }

    private fun initView(view: View) {
        val rvCandyList = view.findViewById<RecyclerView>(R.id.rvCandyList)
        rvCandyList.layoutManager = GridLayoutManager(rvCandyList.context, 4)
        rvCandyList.adapter = mAdapter
        mTvCandyOverage = view.findViewById(R.id.tvCandyOverageNum)
        mTvCoinOverageNum = view.findViewById(R.id.tvCoinOverageNum)
        val btn = view.findViewById<Button>(R.id.btn)
        btn.setOnClickListener {
            MobClickAgentUtil.onEvent(context, "808", "立即充值")
            buyCandy()
        }
        mAdapter.setOnItemClickListener { adapter, _, position ->
            if (position == mLastPosition) {
                return@setOnItemClickListener
            }
            // 点击了新的价格类别
            MobClickAgentUtil.onEvent(context, "808", "选择价格")
            (adapter.data[mLastPosition] as CandyPriceData.CandyPriceBean).isSelected =
                false
            // The old cell is rebound before mLastPosition moves. For example, tapping 2 while 0
            // is selected unflags and rebinds 0, then flags and rebinds 2.
            mAdapter.notifyItemChanged(mLastPosition)
            mLastPosition = position
            (adapter.data[mLastPosition] as CandyPriceData.CandyPriceBean).isSelected =
                true
            mAdapter.notifyItemChanged(mLastPosition)
        }
    }

    private fun initData() {
        mLoadingDialog?.showLoading()
        ChatRepository.getInstance()
            .getCandyPriceList(object : OnRepositoryCallback<CandyPriceData> {
                override fun onSuccess(response: CandyPriceData?) {
                    mLoadingDialog?.hideLoading()
                    if (response != null) {
                        // setList replaces the adapter data but not mLastPosition. On a first load
                        // that index is 0, so the first product becomes the flagged one.
                        mAdapter.setList(response.candy_products)
                        // 设置第一个为选中的情况（也要记录选中项【下为mLastPosition】）
                        if (response.candy_products.isNotEmpty()) {
                            (mAdapter.data[mLastPosition] as CandyPriceData.CandyPriceBean).isSelected =
                                true
                            mAdapter.notifyItemChanged(mLastPosition)
                        }
                        mTvCandyOverage?.text = "${response.my_candy_num}"
                        mTvCoinOverageNum?.text = "${response.my_coin_num}"
                    }
                }

                // On failure only the loader is hidden; on a first load the list stays empty, so
                // buyCandy returns early.
                override fun onFailure(throwable: Throwable?) {
                    mLoadingDialog?.hideLoading()
                }
            })
    }

    private fun buyCandy() {
        // getOrNull plus the safe cast turns a tap on an empty or unloaded list into a silent
        // no-op.
        val candyBean =
            mAdapter.data.getOrNull(mLastPosition) as? CandyPriceData.CandyPriceBean ?: return
        mLoadingDialog?.showLoading()
        ChatRepository.getInstance().buyCandy(
            candyBean.id,
            object : OnRepositoryCallback<CandyOrderResult> {
                override fun onSuccess(response: CandyOrderResult) {
                    mDialog?.dismiss()
                    mLoadingDialog?.hideLoading()
                    when (response.return_code) {
                        1 -> {
                            MobClickAgentUtil.onEvent(context, "808", "充值成功")
                            QYToastUtils.showToast(context, arrayListOf(QYToastUtils.Message(QYToastUtils.Type.Candy, candyBean.candy_num)), "糖豆充值成功")
                        }
                        // Code 14 opens RechargeCoinDialog with the same context after this sheet
                        // has already been dismissed.
                        14 -> {
                            ToastUtil.showShort(context, "浅币不足，请充值~")
                            RechargeCoinDialog(context).show()
                        }
                        else -> {
                            ToastUtil.showShort(context, response.return_msg)
                        }
                    }
                }

                override fun onFailure(throwable: Throwable?) {
                    // A failure also closes the sheet and the loader. The selection held in
                    // mAdapter is kept for the next show.
                    mDialog?.dismiss()
                    mLoadingDialog?.hideLoading()
                    ToastUtil.showShort(context, "充值失败~")
                }
            })
    }
}
