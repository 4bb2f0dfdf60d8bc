/*
 * Shows a dialog for trading a backpack piece for 浅币: the user picks a quantity between 1 and the
 * piece's owned count, then presses exchange. Non-VIP users get a VIP prompt and the dialog closes
 * without calling the network. VIP users trigger a coroutine on the dialog's own main-thread scope
 * that calls PiecesRepository.exchange. It then shows either a success dialog or a failure toast
 * and dismisses. Dismissing the dialog cancels that scope, and analytics events under id "644" are
 * logged at each step, keyed by piece.type.
 */
package com.zhy.qianyan.mine.backpack.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.mine.backpack.bean.Piece
import com.zhy.qianyan.net.repository.PiecesRepository
import com.zhy.qianyan.pay.vip.RechargeVipDialog
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import com.zhy.qianyan.view.CustomDialog
import com.zhy.qianyan.view.ProgressLoading
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import android.widget.ImageView
import android.widget.TextView

class GiftExchangeDialog(val mContext: Context, val piece: Piece) : Dialog(mContext, R.style.CustomDialogTheme) {
    /**
     * Each getter runs findViewById on every access, so these views resolve only after
     * setContentView in onCreate.
     */
    private val ivGift: ImageView get() = findViewById(R.id.ivGift)
    private val tvName: TextView get() = findViewById(R.id.tvName)
    private val tvPrice: TextView get() = findViewById(R.id.tvPrice)
    private val ivMinus: ImageView get() = findViewById(R.id.ivMinus)
    private val tvNum: TextView get() = findViewById(R.id.tvNum)
    private val ivAdd: ImageView get() = findViewById(R.id.ivAdd)
    private val tvTotal: TextView get() = findViewById(R.id.tvTotal)
    private val tvExchange: TextView get() = findViewById(R.id.tvExchange)



    private var mLoadingDialog: ProgressLoading? = null

    /**
     * The lazy delegate matters because mExceptionHandler is declared below. Eager initialization
     * here would read it before it is assigned, while the first real use comes after construction.
     */
    internal val mScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Main + mExceptionHandler)
    }

    /**
     * Catches only exceptions that escape the launched block. The network call itself is wrapped
     * in runCatching, so this sees errors thrown inside the onSuccess or onFailure handlers.
     */
    private val mExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        ToastUtil.showDevToast(context, "测试可见:$throwable")
    }

    /**
     * Quantity to exchange. It starts at 1, and the plus and minus listeners keep it between 1 and
     * piece.num.
     */
    private var num = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setGravity(Gravity.CENTER)
            decorView.setPadding(0, 0, 0, 0)
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = lp
        }

        setContentView(R.layout.dialog_gift_exchange)

        mLoadingDialog = ProgressLoading(context)

        tvNum.text = num.toString()
        // Types 0 to 3 pick both the label prefix and the analytics event. Any other type gets the
        // gift prefix and logs nothing.
        when (piece.type) {
            0 -> {
                MobClickAgentUtil.onEvent(mContext, "644", "点击达人勋章-弹出兑换框")
                tvName.text = "达人: " + piece.name
            }
            1 -> {
                MobClickAgentUtil.onEvent(mContext, "644", "点击礼物-弹出兑换框")
                tvName.text = "礼物: " + piece.name
            }
            2 -> {
                MobClickAgentUtil.onEvent(mContext, "644", "点击任务勋章-弹出兑换框")
                tvName.text = "任务: " + piece.name
            }
            3 -> {
                MobClickAgentUtil.onEvent(mContext, "644", "点击cp勋章-弹出兑换框")
                tvName.text = "CP: " + piece.name
            }
            else -> {
                tvName.text = "礼物: " + piece.name
            }
        }

        // For example, a value of 5 displays as "5浅币/个".
        tvPrice.text = piece.value.toString()+"浅币/个"
        // Shows the owned count piece.num, which is also the upper bound for num.
        tvTotal.text = "获得: " + piece.num
        GlideImageLoader.loadImage(ivGift, piece.icon)
        ivAdd.setOnClickListener {
            // The check uses equality rather than >=, so the cap holds only because num starts at
            // 1 and moves in steps of one.
            if (num == piece.num) return@setOnClickListener
            num++
            tvNum.text = num.toString()
        }
        ivMinus.setOnClickListener {
            if (num == 1) return@setOnClickListener
            num--
            tvNum.text = num.toString()
        }
        // Cancelling here stops any exchange coroutine still running once the dialog goes away.
        // The dismiss() calls in the result handlers also end the scope.
        setOnDismissListener {
            mScope.cancel()
        }
        tvExchange.setOnClickListener {
            when (piece.type) {
                0 -> {
                    MobClickAgentUtil.onEvent(mContext, "644", "达人勋章-点击兑换")
                }
                1 -> {
                    MobClickAgentUtil.onEvent(mContext, "644", "礼物-点击兑换")
                }
                2 -> {
                    MobClickAgentUtil.onEvent(mContext, "644", "任务勋章-点击兑换")
                }
                3 -> {
                    MobClickAgentUtil.onEvent(mContext, "644", "cp勋章-点击兑换")
                }
            }
            val userInfo = UserInfo.getUserInfo()
            // vip == 0 is treated as non-VIP. The prompt is shown on mContext and this dialog is
            // dismissed at once, so no request is sent.
            if (userInfo.vip == 0) {
                MobClickAgentUtil.onEvent(mContext, "644", "兑换失败-VIP提示")
                CustomDialog.showDialog(mContext,
                        StringUtils.getDialogSpannableYellow("开通VIP才能兑换物品哦~", 2, 5),
                        R.string.get_vip, object : CustomDialog.DialogListener {
                    override fun onPositiveListener() {
                        MobClickAgentUtil.onEvent(mContext, "644", "VIP提示-点击获取VIP")
                        RechargeVipDialog(mContext, eventName = "644").show()
                    }

                    override fun onNegativeListener() {
                    }
                }, true, true)
                dismiss()
                return@setOnClickListener
            }
            mScope.launch {
                // The loading indicator is shown inside runCatching, so a failure there or in
                // exchange both land in onFailure. Both success and failure hide the indicator
                // before doing anything else.
                runCatching {
                    mLoadingDialog?.showLoading()
                    PiecesRepository.instance.exchange(piece.p_id, num, piece.type)
                }.onSuccess {
                    mLoadingDialog?.hideLoading()
                    // Only return_code 1 counts as success. Any other code still dismisses the
                    // dialog, but first shows the server's return_msg in a toast.
                    if (it.return_code == 1) {
                        when (piece.type) {
                            0 -> {
                                MobClickAgentUtil.onEvent(mContext, "644", "达人勋章-兑换成功")
                            }
                            1 -> {
                                MobClickAgentUtil.onEvent(mContext, "644", "礼物-兑换成功")
                            }
                            2 -> {
                                MobClickAgentUtil.onEvent(mContext, "644", "任务勋章-兑换成功")
                            }
                            3 -> {
                                MobClickAgentUtil.onEvent(mContext, "644", "cp勋章-兑换成功")
                            }
                        }
                        // Event code 3025 is posted on the default RxBus only after a successful
                        // exchange.
                        RxBus.getDefault().post(RxBusEvent(3025))
                        // For example, num 3 and value 5 give "兑换成功，浅币+15". The highlight starts
                        // at index 7, the "+" sign, and runs to the end, so it covers "+15".
                        val content = "兑换成功，浅币+" + num * piece.value
                        CustomDialog.showDialog(mContext, StringUtils.getDialogSpannableYellow(content, 7, content.length), R.string.go_see, object : CustomDialog.DialogListener {
                            override fun onPositiveListener() {
                                // The positive button opens the account page with argument 0.
                                ActionUtil.startRnMyAccountPage(mContext, 0)
                            }

                            override fun onNegativeListener() {
                            }
                        }, true, true)
                    } else {
                        ToastUtil.showShort(mContext, "兑换失败~，" + it.return_msg)
                    }
                    dismiss()
                }.onFailure {
                    mLoadingDialog?.hideLoading()
                    ToastUtil.showShort(mContext, "兑换失败~")
                    // Failure covers thrown exceptions only, not a non-1 return code, and shows a
                    // generic toast without a server message.
                    dismiss()
                }
            }
        }
    }
}
