/*
 * Runs the VIP membership purchase inside a dialog, from listing prices through paying to
 * confirming the order with the server. initData loads the price list, and the user picks a price
 * and a pay method. createOrder asks the server for an order and passes the returned prepay JSON
 * to the WeChat, Alipay or QQ wallet SDK. Each SDK's result comes back as an RxBus event, which
 * rxCall reads. On success, paySuccess confirms the order using the stored mOrderCode and
 * mPayType. It then refreshes the user's VIP level and dismisses the dialog. Dismissing cancels
 * the coroutine scope and the RxBus subscription, so the dialog does no work after it closes.
 */
package com.zhy.qianyan.pay.vip

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mobileqq.openpay.api.OpenApiFactory
import com.tencent.mobileqq.openpay.data.pay.PayApi
import com.tencent.mobileqq.openpay.data.pay.PayResponse
import com.zhy.qianyan.R
import com.zhy.qianyan.adapter.BaseFragmentStateAdapter
import com.zhy.qianyan.bean.QQWalletInfo
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.fragment.BaseFragmentKt
import com.zhy.qianyan.im.repository.local.NIMUserInfoDBManager
import com.zhy.qianyan.module.QQWalletPayModule
import com.zhy.qianyan.module.WXPayModule
import com.zhy.qianyan.net.repository.AccountRepository
import com.zhy.qianyan.net.repository.RechargeRepository
import com.zhy.qianyan.pay.PayManager
import com.zhy.qianyan.pay.vip.bean.PrerogativeBean
import com.zhy.qianyan.pay.vip.bean.VIPPriceData
import com.zhy.qianyan.pay.vip.fragment.PrerogativeFragment
import com.zhy.qianyan.utils.ApkUtils
import com.zhy.qianyan.utils.CommentResultManager
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.PayResult
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import com.zhy.qianyan.view.ProgressLoading

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * mContext must be a FragmentActivity for the pager adapter and an Activity for Alipay; both are
 * casts that throw otherwise. mRecommendType, when given, overrides the server's recommended
 * price. An empty eventName turns off every analytics event in this dialog.
 */
class RechargeVipDialog(
    val mContext: Context,
    private val mRecommendType: RechargeVipRecommendType? = null,
    private val eventName: String = ""
) : Dialog(mContext, R.style.CustomDialogTheme) {

    /**
     * These values are sent to the server as the pay type and also pick which SDK createOrder
     * hands the prepay JSON to.
     */
    companion object {
        const val PAY_TYPE_WECHAT = 0
        const val PAY_TYPE_ALIPAY = 2
        const val PAY_TYPE_QQ = 3
    }

    /**
     * Index in mAdapter.data of the price shown as selected; the selection is drawn by setting
     * that item's recommend field to 1.
     */
    private var mChoosePosition = 0
    private var mDisposable: Disposable? = null
    private var mLoadingDialog: ProgressLoading? = null
    /**
     * Read when the order is created and again when it is confirmed in paySuccess, so both calls
     * use whatever method is chosen at that moment.
     */
    private var mPayType = PAY_TYPE_WECHAT

    /**
     * Catches exceptions that escape a launch block, such as a malformed prepay JSON in weChatPay,
     * and only shows a developer toast.
     */
    private val mExceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            ToastUtil.showDevToast(mContext, "测试可见:$throwable")
        }

    /**
     * Main-dispatcher scope, so the code after each repository call runs on the main thread; it is
     * cancelled in the dismiss listener.
     */
    private val mScope by lazy {
        CoroutineScope(Dispatchers.Main + mExceptionHandler)
    }

    private val mAdapter by lazy {
        RechargeVipAdapter()
    }

    /**
     * Set from a successful createOrder response and cleared on any create failure; paySuccess
     * sends it back to confirm the order.
     */
    private var mOrderCode = ""

    /**
     * Incremented on each qqPay call, so attempts in one dialog get serial numbers 1, 2, 3 and so
     * on.
     */
    private var paySerial = 1

    /**
     * The loading dialog and the RxBus subscription are created before initView and initData,
     * because the click handlers and the payment results use both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER)
            dialogWindow.decorView.setPadding(0, 0, 0, 0)
            val lp = dialogWindow.attributes
            // Full screen width and content height, centred; the zero padding lets the layout
            // reach the screen edges.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialogWindow.attributes = lp
        }

        setContentView(R.layout.dialog_recharge_vip)

        // Every analytics call in this dialog is guarded the same way, so an empty eventName sends
        // nothing.
        if (eventName.isNotEmpty()) {
            MobClickAgentUtil.onEvent(mContext, eventName, "VIP-会员充值弹窗")
        }
        mLoadingDialog = ProgressLoading(mContext)
        // Receives every RxBusEvent posted in the app, including the 2044 this dialog posts
        // itself; rxCall ignores any code it does not handle.
        mDisposable = RxBus.getDefault().toObservable(RxBusEvent::class.java)
            .subscribe { t ->
                rxCall(t)
            }
        initView()
        initData()
    }

    private fun initView() {
        // Back presses and outside touches do not close the dialog, so it closes only through
        // ivClose or the end of paySuccess.
        setCancelable(false)
        // Disposing here stops payment results from reaching a closed dialog, and cancelling stops
        // pending requests from touching its views.
        setOnDismissListener {
            mScope.cancel()
            mDisposable?.dispose()
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        rv.adapter = mAdapter
        // Moves the highlight from the old item to the tapped one by flipping recommend and
        // redrawing both. Tapping index 2 while 0 is chosen sets item 0 to 0 and item 2 to 1, and
        // mChoosePosition becomes 2.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            if (position == mChoosePosition) return@setOnItemClickListener
            // 改变推荐
            var item = adapter.data[mChoosePosition] as VIPPriceData.Price
            item.recommend = 0
            adapter.notifyItemChanged(mChoosePosition)
            item = adapter.data[position] as VIPPriceData.Price
            item.recommend = 1
            adapter.notifyItemChanged(position)
            mChoosePosition = position

            if (eventName.isNotEmpty()) {
                MobClickAgentUtil.onEvent(mContext, eventName, "VIP-选择会员价格")
            }
        }

        // All three pay rows work the same way: the tapped row gets the chosen icon, the other two
        // get the empty icon, and mPayType is updated.
        findViewById<ConstraintLayout>(R.id.clWeChatPay).setOnClickListener {
            findViewById<ImageView>(R.id.ivChooseWeChatPay).setImageResource(R.mipmap.ic_dialog_recharge_coin_choose)
            findViewById<ImageView>(R.id.ivChooseAliPay).setImageResource(R.mipmap.icon_no_choose)
            findViewById<ImageView>(R.id.ivChooseQQPay).setImageResource(R.mipmap.icon_no_choose)
            mPayType = PAY_TYPE_WECHAT

            if (eventName.isNotEmpty()) {
                MobClickAgentUtil.onEvent(mContext, eventName, "VIP-选择支付方式")
            }
        }

        findViewById<ConstraintLayout>(R.id.clAliPay).setOnClickListener {
            findViewById<ImageView>(R.id.ivChooseWeChatPay).setImageResource(R.mipmap.icon_no_choose)
            findViewById<ImageView>(R.id.ivChooseAliPay).setImageResource(R.mipmap.ic_dialog_recharge_coin_choose)
            findViewById<ImageView>(R.id.ivChooseQQPay).setImageResource(R.mipmap.icon_no_choose)
            mPayType = PAY_TYPE_ALIPAY

            if (eventName.isNotEmpty()) {
                MobClickAgentUtil.onEvent(mContext, eventName, "VIP-选择支付方式")
            }
        }

        findViewById<ConstraintLayout>(R.id.clQQPay).setOnClickListener {
            findViewById<ImageView>(R.id.ivChooseWeChatPay).setImageResource(R.mipmap.icon_no_choose)
            findViewById<ImageView>(R.id.ivChooseAliPay).setImageResource(R.mipmap.icon_no_choose)
            findViewById<ImageView>(R.id.ivChooseQQPay).setImageResource(R.mipmap.ic_dialog_recharge_coin_choose)
            mPayType = PAY_TYPE_QQ

            if (eventName.isNotEmpty()) {
                MobClickAgentUtil.onEvent(mContext, eventName, "VIP-选择支付方式")
            }
        }

        val vp = findViewById<ViewPager2>(R.id.vp)
        // Three fixed privilege pages holding 6, 6 and 4 entries; they are set up locally and not
        // loaded from the server.
        val fragments = arrayListOf<BaseFragmentKt>(
            PrerogativeFragment().apply {
                setData(
                    arrayOf(
                        PrerogativeBean(R.mipmap.ic_prerogative_vip, "专属标识", "我高贵我任性"),
                        PrerogativeBean(R.mipmap.ic_prerogative_accelerategrowth, "助力升级", "成长值加倍升级"),
                        PrerogativeBean(R.mipmap.ic_prerogative_change, "碎片变现", "背包碎片兑换浅币"),
                        PrerogativeBean(R.mipmap.ic_prerogative_house, "创建社团", "SVIP创建社团"),
                        PrerogativeBean(R.mipmap.ic_prerogative_society, "入社数量", "加入社团数翻倍"),
                        PrerogativeBean(R.mipmap.ic_prerogative_shouting_wheat, "聊天室喊麦", "免费激活喊麦"),
                ).toList())
            },
            PrerogativeFragment().apply {
                setData(
                    arrayOf(
                        PrerogativeBean(R.mipmap.ic_prerogative_chat_icon, "聊天热图", "可上传喜爱的热图"),
                        PrerogativeBean(R.mipmap.ic_prerogative_yuyin, "浅记语音", "浅记语音输出"),
                        PrerogativeBean(R.mipmap.ic_prerogative_translation, "浅记中英文", "浅记中英文显示"),
                        PrerogativeBean(R.mipmap.ic_prerogative_book, "手账本数", "手账本数无限制"),
                        PrerogativeBean(R.mipmap.ic_prerogative_anthology, "文集达人", "文集月篇数翻倍"),
                        PrerogativeBean(R.mipmap.ic_prerogative_defenders, "守卫者", "成为浅言守卫者"),
                ).toList())
            },
            PrerogativeFragment().apply {
                setData(
                    arrayOf(
                        PrerogativeBean(R.mipmap.ic_prerogative_name_protection, "专属昵称", "昵称唯一性保护"),
                        PrerogativeBean(R.mipmap.ic_prerogative_shield, "天使护盾", "内容不受侵犯"),
                        PrerogativeBean(R.mipmap.ic_prerogative_shopping, "专属商品", "专属个性装扮商品"),
                        PrerogativeBean(R.mipmap.ic_prerogative_discount, "商城折扣", "商品享VIP折扣"),
                ).toList())
            },
        )

        vp.adapter =
            BaseFragmentStateAdapter(
                mContext as FragmentActivity,
                fragments
        )
        // Gives the chosen background to the indicator that matches the page and the normal one to
        // the other two; page 1 lights prerogativePage2 only.
        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when(position) {
                    0 -> {
                        findViewById<View>(R.id.prerogativePage1).setBackgroundResource(R.drawable.shape_recharge_vip_dialog_prerogative_page_choose)
                        findViewById<View>(R.id.prerogativePage2).setBackgroundResource(R.drawable.shape_recharge_vip_dialog_prerogative_page_normal)
                        findViewById<View>(R.id.prerogativePage3).setBackgroundResource(R.drawable.shape_recharge_vip_dialog_prerogative_page_normal)
                    }
                    1 -> {
                        findViewById<View>(R.id.prerogativePage2).setBackgroundResource(R.drawable.shape_recharge_vip_dialog_prerogative_page_choose)
                        findViewById<View>(R.id.prerogativePage1).setBackgroundResource(R.drawable.shape_recharge_vip_dialog_prerogative_page_normal)
                        findViewById<View>(R.id.prerogativePage3).setBackgroundResource(R.drawable.shape_recharge_vip_dialog_prerogative_page_normal)
                    }
                    2 -> {
                        findViewById<View>(R.id.prerogativePage3).setBackgroundResource(R.drawable.shape_recharge_vip_dialog_prerogative_page_choose)
                        findViewById<View>(R.id.prerogativePage1).setBackgroundResource(R.drawable.shape_recharge_vip_dialog_prerogative_page_normal)
                        findViewById<View>(R.id.prerogativePage2).setBackgroundResource(R.drawable.shape_recharge_vip_dialog_prerogative_page_normal)
                    }
                }
            }
        })

        // Starts the whole payment chain; createOrder quietly does nothing if no price is loaded
        // at mChoosePosition.
        findViewById<Button>(R.id.btnBottom).setOnClickListener {
            if (eventName.isNotEmpty()) {
                MobClickAgentUtil.onEvent(mContext, eventName, "VIP-点击立即支付")
            }
            createOrder()
        }
    }

    /**
     * Loads prices and picks the starting selection. A thrown request only hides the loading, with
     * no message, leaving the list empty.
     */
    private fun initData() {
        mScope.launch {
            kotlin.runCatching {
                mLoadingDialog?.showLoading()
                RechargeRepository.getInstance().getVipPriceList(1)
            }.onSuccess {
                mLoadingDialog?.hideLoading()
                if (it.return_code == 1) {
                    mAdapter.setList(it.priceList)
                    // If several items have recommend set to 1, the last one wins; if none do,
                    // mChoosePosition stays 0.
                    for (i in it.priceList.indices) {
                        if (it.priceList[i].recommend == 1) {
                            mChoosePosition = i
                        }
                    }
                    // The server's choice is cleared first, so only one item stays highlighted
                    // once the caller's recommended type is applied.
                    if (mRecommendType != null) {
                        var item = mAdapter.data[mChoosePosition] as VIPPriceData.Price
                        item.recommend = 0
                        mAdapter.notifyItemChanged(mChoosePosition)

                        // Maps the requested plan to a vip_num; ThreeMonth looks for the item
                        // whose vip_num is 3.
                        val vipNum = when(mRecommendType) {
                            RechargeVipRecommendType.OneMonth -> 1
                            RechargeVipRecommendType.ThreeMonth -> 3
                            RechargeVipRecommendType.SixMonth -> 6
                            RechargeVipRecommendType.SVIP -> 12
                            else -> null
                        }
                        // If no item matches, mChoosePosition keeps the server's pick and the
                        // highlight is simply set on it again.
                        if (vipNum != null) {
                            for (i in it.priceList.indices) {
                                if (it.priceList[i].vip_num == vipNum) {
                                    mChoosePosition = i
                                }
                            }
                        }

                        item = mAdapter.data[mChoosePosition] as VIPPriceData.Price
                        item.recommend = 1
                        mAdapter.notifyItemChanged(mChoosePosition)
                    }
                } else {
                    ToastUtil.showShort(mContext, it.return_msg)
                }
            }.onFailure {
                mLoadingDialog?.hideLoading()
            }
        }
    }

    /**
     * Creates the server order for the chosen price and method, then starts the chosen SDK with
     * the returned prepay JSON.
     */
    private fun createOrder() {
        // Returns before showing the loading if the list is empty or the index holds no Price.
        val priceItem = mAdapter.data.getOrNull(mChoosePosition) as? VIPPriceData.Price ?: return
        val channel = ApkUtils.gainAPKChannel(mContext)
        mScope.launch {
            kotlin.runCatching {
                mLoadingDialog?.showLoading()
                // The product id is the prefix plus the item type, so type 1 gives
                // "com.zhy.qianyan_vip1". The price is sent as 100 times its value, so 30 becomes
                // 3000.
                RechargeRepository.getInstance().createRechargeVipOrder(
                    UserInfo.getUserInfo().userId,
                    "com.zhy.qianyan_vip" + priceItem.type,
                    priceItem.price * 100,
                    mPayType,
                    channel
                )
            }.onSuccess {
                // On success the loading stays visible while the external pay app runs; rxCall or
                // paySuccess hides it later.
                if (it.return_code == 1) {
                    mOrderCode = it.order_code
                    when (mPayType) {
                        PAY_TYPE_WECHAT -> weChatPay(it.prepay_json)
                        PAY_TYPE_ALIPAY -> aliPay(it.prepay_json)
                        PAY_TYPE_QQ -> qqPay(it.prepay_json)
                    }
                } else {
                    mOrderCode = ""
                    mLoadingDialog?.hideLoading()
                    ToastUtil.showShort(mContext, "创建订单失败，${it.return_msg}")
                }
            }.onFailure {
                mOrderCode = ""
                mLoadingDialog?.hideLoading()
            }
        }
    }

    /**
     * Confirms the paid order with the server using mOrderCode and mPayType, then refreshes the
     * user's VIP level. Every branch ends by hiding the loading and dismissing the dialog.
     */
    private fun paySuccess() {
        mScope.launch {
            val result = kotlin.runCatching {
                RechargeRepository.getInstance()
                    .completeConfirmRechargeVipOrder(mOrderCode, mPayType)
            }
            if (result.isSuccess) {
                val value = result.getOrThrow()
                if (value.return_code == 1) {
                    if (eventName.isNotEmpty()) {
                        MobClickAgentUtil.onEvent(mContext, eventName, "VIP-开通成功")
                    }
                    // Passes the reward fields from the confirm response to CommentResultManager.
                    CommentResultManager.disposeCommentReward(mContext, value.val_add, value.reminder_msg, value.reminder_type, value.val_array)

                    kotlin.runCatching {
                        AccountRepository.instance.getMineVip()
                    }.onSuccess {
                        mLoadingDialog?.hideLoading()
                        // dismiss cancels mScope, but the lines after it still run, because
                        // cancellation only takes effect at a suspension point and none follows.
                        dismiss()
                        // 更新VIP状态
                        val userInfo = UserInfo.getUserInfo()
                        userInfo.vip = it.data.userVip
                        if (it.data.userVip > 0) {
                            // The local NIM user record is updated only when the new level is
                            // above 0; the in-memory UserInfo is updated in both cases.
                            NIMUserInfoDBManager.updateUserVip(userInfo.userId.toString(), it.data.userVip)
                        }
                    }.onFailure {
                        mLoadingDialog?.hideLoading()
                        dismiss()
                    }

                    // Posted whether or not the VIP refresh worked. The subscription has already
                    // been disposed by then if dismiss ran, so this dialog does not receive the
                    // event.
                    RxBus.getDefault().post(RxBusEvent(2044))
                } else {
                    mLoadingDialog?.hideLoading()
                    dismiss()
                    ToastUtil.showShort(mContext, "充值失败~")
                }
            } else {
                // A thrown confirm request is treated like a rejected one: the same toast, and the
                // dialog closes.
                mLoadingDialog?.hideLoading()
                dismiss()
                ToastUtil.showShort(mContext, "充值失败~")
            }
        }
    }

    /**
     * Turns each SDK's result code into success, cancel or failure. Only success goes on to
     * paySuccess; cancel and failure hide the loading and leave the dialog open so the user can
     * retry.
     */
    private fun rxCall(rxBusEvent: RxBusEvent) {
        // 支付结果回调：2030 微信，2031 支付宝，2032 QQ钱包
        when (rxBusEvent.what) {
            2030 -> {
                // The event object must be a BaseResp. WeChat errCode 0 means success and -2 means
                // cancel; any other code is a failure and sends analytics event "585".
                val wechatPayResultCode = (rxBusEvent.`object` as BaseResp).errCode
                when (wechatPayResultCode) {
                    0 -> paySuccess()
                    -2 -> {
                        mLoadingDialog?.hideLoading()
                        ToastUtil.showShort(mContext, R.string.pay_cancel)
                    }
                    else -> {
                        MobClickAgentUtil.onEvent(mContext, "585", "支付失败")
                        mLoadingDialog?.hideLoading()
                        ToastUtil.showShort(mContext, R.string.pay_fail)
                    }
                }
            }
            2031 -> {
                val aliPayResultCode = (rxBusEvent.`object` as PayResult).resultStatus
                // getAlipayResultCode turns the Alipay status string into the same scheme the
                // WeChat branch uses: 0 for success, -2 for cancel, -1 for failure.
                when (getAlipayResultCode(aliPayResultCode)) {
                    0 -> paySuccess()
                    -1 -> {
                        // The Alipay result arrives on a worker thread without a Looper, so
                        // the loading and the toast are handled on the main thread.
                        Handler(Looper.getMainLooper()).post {
                            mLoadingDialog?.hideLoading()
                            MobClickAgentUtil.onEvent(mContext, "585", "支付失败")
                            ToastUtil.showShort(mContext, R.string.pay_fail)
                        }
                    }
                    -2 -> {
                        Handler(Looper.getMainLooper()).post {
                            mLoadingDialog?.hideLoading()
                            ToastUtil.showShort(mContext, R.string.pay_cancel)
                        }
                    }
                }
            }
            2032 -> {
                // For the QQ wallet, retCode 0 is success and -1 is cancel; any other code is a
                // failure.
                val qqPayResultCode = (rxBusEvent.`object` as PayResponse).retCode
                when (qqPayResultCode) {
                    0 -> paySuccess()
                    -1 -> {
                        mLoadingDialog?.hideLoading()
                        ToastUtil.showShort(mContext, R.string.pay_cancel)
                    }
                    else -> {
                        mLoadingDialog?.hideLoading()
                        MobClickAgentUtil.onEvent(mContext, "585", "支付失败")
                        ToastUtil.showShort(mContext, R.string.pay_fail)
                    }
                }
            }
        }
    }

    /**
     * "9000" maps to 0, "6001" maps to -2, and both "6002" and "4000" map to -1.
     */
    private fun getAlipayResultCode(resultStatus: String): Int {
        when (resultStatus) {
            "9000" -> return 0
            "6001" -> return -2
            "6002" -> return -1
            "4000" -> return -1
        }
        return 0
    }

    /**
     * Builds a WeChat PayReq from the prepay JSON and sends it; the result comes back as RxBus
     * event 2030. A null JSON only hides the loading.
     */
    private fun weChatPay(result: String?) {
        if (result == null) {
            mLoadingDialog?.hideLoading()
            return
        }
        PayManager.setFromRn(false)
        // A malformed string makes JSONObject throw out of the launch block in createOrder, which
        // mExceptionHandler then receives.
        val json = JSONObject(result)
        var appId = ""
        val req = PayReq()
        if (json.has("appid")) {
            appId = json.getString("appid")
            WXPayModule.appId = appId
            req.appId = appId
        }
        // The appid is read before the API is created because createWXAPI needs it. It is also
        // stored in WXPayModule.appId.
        val api = WXAPIFactory.createWXAPI(mContext, appId, true)
        //判断是否安装微信
        if (!api.isWXAppInstalled) {
            mLoadingDialog?.hideLoading()
            ToastUtil.showShort(mContext, "您还未安装微信客户端~")
            return
        }
        // Each key is copied only if it is present, so a missing key leaves that PayReq field
        // unset.
        if (json.has("partnerid")) {
            req.partnerId = json.getString("partnerid")
        }
        if (json.has("prepayid")) {
            req.prepayId = json.getString("prepayid")
        }
        if (json.has("package")) {
            req.packageValue = json.getString("package")
        }
        if (json.has("code")) {
            req.extData = json.getString("code")
        }
        if (json.has("noncestr")) {
            req.nonceStr = json.getString("noncestr")
        }
        if (json.has("timestamp")) {
            req.timeStamp = json.getString("timestamp")
        }
        if (json.has("sign")) {
            req.sign = json.getString("sign")
        }
        // sendReq opens WeChat, and this method returns right away; the loading stays visible
        // until the 2030 event arrives.
        api.sendReq(req)
    }

    /**
     * Runs the blocking Alipay payV2 on a new thread and posts its result as RxBus event 2031,
     * which rxCall then handles.
     */
    private fun aliPay(result: String?) {
        if (result == null) {
            mLoadingDialog?.hideLoading()
            return
        }
        val runnable = Runnable {
            // 构造PayTask 对象
            val alipay = PayTask(mContext as Activity)
            // 调用支付接口，获取支付结果
            val resultObj = alipay.payV2(result, true)
            val pay = PayResult(resultObj)
            Log.i("msp", resultObj.toString())
            // The result is posted from this worker thread, which is why rxCall's cancel and
            // failure branches post to the main looper.
            RxBus.getDefault().post(RxBusEvent(2031, pay))
        }
        // 在子线程中调用支付
        val payThread = Thread(runnable)
        payThread.start()
    }

    /**
     * Fills a QQ wallet PayApi from the prepay JSON and runs it through the QQ open API; the
     * result comes back as RxBus event 2032.
     */
    private fun qqPay(result: String?) {
        if (result == null) {
            mLoadingDialog?.hideLoading()
            return
        }
        // QQWalletPayModule.reactContext supplies the application context for the API and the
        // context for this method's toasts.
        val walletInfo = Gson().fromJson(result, QQWalletInfo::class.java)
        val api = OpenApiFactory.getInstance(
            QQWalletPayModule.reactContext.applicationContext,
            walletInfo.appId
        )
        val payApi = PayApi()
        payApi.appId = walletInfo.appId
        QQWalletPayModule.appId = walletInfo.appId
        // The post-increment uses the current value and then bumps it, so the first call sends "1"
        // and leaves paySerial at 2.
        payApi.serialNumber = (paySerial++).toString()
        // The scheme is "qwallet" joined directly to the package name, so package "a.b" gives
        // "qwalleta.b".
        payApi.callbackScheme = "qwallet" + mContext.packageName
        payApi.tokenId = walletInfo.tokenId
        payApi.pubAcc = ""
        payApi.pubAccHint = ""
        if (!TextUtils.isEmpty(walletInfo.nonce)) {
            payApi.nonce = walletInfo.nonce.toString()
        }
        // Seconds, not milliseconds: a clock value of 5500 ms gives 5.
        payApi.timeStamp = System.currentTimeMillis() / 1000
        payApi.bargainorId = walletInfo.bargainorId
        payApi.sig = walletInfo.sig
        payApi.sigType = walletInfo.sigType
        // Payment runs only when QQ is installed and supports "pay" and the parameters pass
        // checkParams. The other branches hide the loading.
        if (api != null) {
            if (api.isMobileQQInstalled) {
                if (api.isMobileQQSupportApi("pay")) {
                    PayManager.setFromRn(false)
                    // If checkParams rejects the request, the loading is hidden but no message is
                    // shown.
                    if (payApi.checkParams()) {
                        api.execApi(payApi)
                    } else {
                        mLoadingDialog?.hideLoading()
                    }
                } else {
                    mLoadingDialog?.hideLoading()
                    ToastUtil.showShort(QQWalletPayModule.reactContext, "当前QQ版本不支持支付!")
                }
            } else {
                mLoadingDialog?.hideLoading()
                ToastUtil.showShort(QQWalletPayModule.reactContext, "请安装QQ客户端!")
            }
        } else {
            throw NullPointerException()
        }
    }
}
