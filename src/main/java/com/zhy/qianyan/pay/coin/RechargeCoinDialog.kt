/*
 * Shows a bottom-sheet dialog where the user picks a coin price package and a payment channel
 * (WeChat, Alipay or QQ wallet), then creates a server order and passes its prepay data to the
 * matching payment SDK. show() subscribes to RxBus, builds the views and loads the price list.
 * createOrder() sends the selected package with mPayType, and the SDK outcome comes back as an
 * RxBusEvent (what 2030, 2031 or 2032) that rxCall turns into cancel, failure or paySuccess.
 * mLastPosition, mPayType, mCoinOrder and the loading dialog are shared across these steps, and
 * the loading dialog usually stays up from order creation until a result path hides it.
 */
package com.zhy.qianyan.pay.coin

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alipay.sdk.app.PayTask
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mobileqq.openpay.api.OpenApiFactory
import com.tencent.mobileqq.openpay.data.pay.PayApi
import com.tencent.mobileqq.openpay.data.pay.PayResponse
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.QQWalletInfo
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.module.QQWalletPayModule
import com.zhy.qianyan.module.WXPayModule
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.pay.PayManager
import com.zhy.qianyan.pay.coin.bean.CoinOrder
import com.zhy.qianyan.pay.coin.bean.CoinOrderCommitResult
import com.zhy.qianyan.pay.coin.bean.CoinPriceData
import com.zhy.qianyan.utils.ApkUtils
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.PayResult
import com.zhy.qianyan.utils.QYToastUtils
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import com.zhy.qianyan.view.ProgressLoading

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import org.json.JSONObject

/**
 * The context is cast to Activity in aliPay, so choosing Alipay requires the dialog to be built
 * with an Activity.
 */
class RechargeCoinDialog(private val context: Context) {

    /**
     * These codes are sent to the server as the order's pay type and are compared against the
     * tp_type the server returns.
     */
    companion object {
        /**
         * 微信支付
         */
        const val PAY_TYPE_WECHAT = 0

        /**
         * 支付宝支付
         */
        const val PAY_TYPE_ALIPAY = 2

        /**
         * QQ钱包支付
         */
        const val PAY_TYPE_QQ = 3
    }

    /**
     * Recreated on every show(), together with a new loading dialog and a new bus subscription.
     */
    private var mDialog: BottomSheetDialog? = null
    private val mAdapter = RechargeCoinAdapter()
    /**
     * Index of the selected package in the adapter; -1 means the price list has not been applied
     * yet.
     */
    private var mLastPosition = -1
    private var mTvCoinOverageNum: TextView? = null
    /**
     * Stays WeChat until one of the payment rows is tapped.
     */
    private var mPayType: Int = PAY_TYPE_WECHAT

    /**
     * The order from the latest successful createOrder; paySuccess needs its order_code, and when
     * it is null paySuccess closes the dialog without committing anything.
     */
    private var mCoinOrder: CoinOrder? = null

    /**
     * Disposed in the dismiss listener so a closed dialog stops reacting to payment events.
     */
    private var mDisposable: Disposable? = null

    private var mLoadingDialog: ProgressLoading? = null

    /**
     * Incremented after each QQ request, so the serial numbers sent are 1, 2, 3 and so on within
     * one dialog instance.
     */
    private var paySerial = 1

    /**
     * initBus runs before the views and data are set up, so the subscription already exists before
     * any payment can be started from this dialog.
     */
    fun show() {
        MobClickAgentUtil.onEvent(
            context,
            "807",
            "浅币充值列表-弹窗"
        )
        mLoadingDialog = ProgressLoading(context)
        mDialog = BottomSheetDialog(context, R.style.BottomDialogTheme)
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_recharge_coin, null)
        initBus()
        initView(contentView)
        initData()
        mDialog?.setContentView(contentView)
        mDialog?.setOnDismissListener { mDisposable?.dispose() }
        mDialog?.show()
    }

    /**
     * Receives every RxBusEvent on the bus and leaves filtering to rxCall; the !! throws if a null
     * event is delivered.
     */
    private fun initBus() {
        mDisposable = RxBus.getDefault().toObservable(RxBusEvent::class.java)
            .subscribe(Consumer { rxBusEvent: RxBusEvent? -> rxCall(rxBusEvent!!) })
    }

    private fun initView(contentView: View) {
        contentView.findViewById<RecyclerView>(R.id.rvCoinRecharge).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mAdapter
        }
        mTvCoinOverageNum = contentView.findViewById(R.id.tvCoinOverageNum)

        val ivChooseWeChatPay = contentView.findViewById<ImageView>(R.id.ivChooseWeChatPay)
        val ivChooseAliPayPay = contentView.findViewById<ImageView>(R.id.ivChooseAliPayPay)
        val ivChooseQQPay = contentView.findViewById<ImageView>(R.id.ivChooseQQPay)
        // Each payment row sets its own check icon, clears the other two and records the matching
        // pay type, so exactly one channel appears chosen.
        contentView.findViewById<ConstraintLayout>(R.id.constraintWeChatPay).setOnClickListener {
            ivChooseWeChatPay.setImageResource(R.mipmap.ic_dialog_recharge_coin_choose)
            ivChooseAliPayPay.setImageResource(R.mipmap.icon_no_choose)
            ivChooseQQPay.setImageResource(R.mipmap.icon_no_choose)
            mPayType = PAY_TYPE_WECHAT
            MobClickAgentUtil.onEvent(context, "807", "选择支付方式")
        }
        contentView.findViewById<ConstraintLayout>(R.id.constraintAliPay).setOnClickListener {
            ivChooseWeChatPay.setImageResource(R.mipmap.icon_no_choose)
            ivChooseAliPayPay.setImageResource(R.mipmap.ic_dialog_recharge_coin_choose)
            ivChooseQQPay.setImageResource(R.mipmap.icon_no_choose)
            mPayType = PAY_TYPE_ALIPAY
            MobClickAgentUtil.onEvent(context, "807", "选择支付方式")
        }
        contentView.findViewById<ConstraintLayout>(R.id.constraintQQPay).setOnClickListener {
            ivChooseWeChatPay.setImageResource(R.mipmap.icon_no_choose)
            ivChooseAliPayPay.setImageResource(R.mipmap.icon_no_choose)
            ivChooseQQPay.setImageResource(R.mipmap.ic_dialog_recharge_coin_choose)
            mPayType = PAY_TYPE_QQ
            MobClickAgentUtil.onEvent(context, "807", "选择支付方式")
        }

        contentView.findViewById<Button>(R.id.btn).setOnClickListener {
            /**
             * 立即充值
             */
            MobClickAgentUtil.onEvent(
                context, "807", "立即充值"
            )
            createOrder()
        }

        // The selection is stored as recommend = 1 on the chosen bean, so the flag moves from the
        // old item to the new one and both rows are redrawn. Items exist only after initData has
        // set mLastPosition to 0 or higher, so the old index is valid here.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            /**
             * 选择价格
             */
            MobClickAgentUtil.onEvent(
                context, "807", "选择价格"
            )
            // Tapping the already selected package changes nothing.
            if (position == mLastPosition) {
                return@setOnItemClickListener
            }
            (adapter.data[mLastPosition] as CoinPriceData.CoinPriceBean).recommend = 0
            mAdapter.notifyItemChanged(mLastPosition)

            mLastPosition = position
            (adapter.data[position] as CoinPriceData.CoinPriceBean).recommend = 1
            mAdapter.notifyItemChanged(mLastPosition)
        }
    }

    /**
     * Loads the price list and the user's coin balance behind the loading dialog.
     */
    private fun initData() {
        mLoadingDialog?.showLoading()
        ChatRepository.getInstance().getCoinPriceList(object : OnRepositoryCallback<CoinPriceData> {
            override fun onSuccess(response: CoinPriceData?) {
                mLoadingDialog?.hideLoading()
                if (response != null) {
                    mAdapter.setList(response.dataList)
                    // Every match overwrites the index, so the last recommended item wins; for
                    // example, flags 0,1,1 select index 2.
                    response.dataList.forEachIndexed { index, coinPriceBean ->
                        if (coinPriceBean.recommend == 1) {
                            mLastPosition = index
                        }
                    }
                    // If no package is recommended, the first one is selected by setting its flag.
                    if (mLastPosition == -1) {
                        mLastPosition = 0
                        (mAdapter.data[0] as CoinPriceData.CoinPriceBean).recommend = 1
                    }
                    // Only the selected row is refreshed, because setList has already bound the
                    // rest.
                    mAdapter.notifyItemChanged(mLastPosition)
                    mTvCoinOverageNum?.text = response.my_coin_num.toString()
                }
            }

            // On failure the list stays empty, so createOrder finds no selection and does nothing.
            override fun onFailure(throwable: Throwable?) {
                mLoadingDialog?.hideLoading()
            }
        })
    }

    /**
     * Routes payment results by event code: 2030 carries a WeChat BaseResp, 2031 an Alipay
     * PayResult posted by aliPay's worker thread, and 2032 a QQ PayResponse. Other codes are
     * ignored.
     */
    private fun rxCall(rxBusEvent: RxBusEvent) {
        when (rxBusEvent.what) {
            2030 -> {
                /**
                 * 微信支付结果回调
                 */
                val resp = rxBusEvent.`object` as BaseResp
                // WeChat errCode -2 is treated as cancel and 0 as success; any other code is
                // logged as analytics event 585 and shown as a failure.
                when (resp.errCode) {
                    -2 -> {
                        /**
                         * 用户取消支付
                         */
                        mLoadingDialog?.hideLoading()
                        ToastUtil.showShort(context, R.string.pay_cancel)
                    }
                    0 -> {
                        /**
                         * 支付成功
                         */
                        paySuccess()
                    }
                    else -> {
                        MobClickAgentUtil.onEvent(
                            context,
                            "585",
                            "支付失败"
                        )
                        mLoadingDialog?.hideLoading()
                        ToastUtil.showShort(context, R.string.pay_fail)
                    }
                }
            }
            2031 -> {
                val payResult = rxBusEvent.`object` as PayResult
                val resultStatus = payResult.resultStatus
                // The Alipay status string is first mapped to the same 0 / -2 scheme used for
                // WeChat.
                when (getAlipayResultCode(resultStatus)) {
                    0 -> {
                        /**
                         * 支付成功
                         */
                        paySuccess()
                    }
                    -2 -> {
                        /**
                         * 用户取消支付
                         */
                        Handler(Looper.getMainLooper()).post {
                            mLoadingDialog?.hideLoading()
                            ToastUtil.showShort(context, R.string.pay_cancel)
                        }
                    }
                    else -> {
                        Handler(Looper.getMainLooper()).post {
                            mLoadingDialog?.hideLoading()
                            MobClickAgentUtil.onEvent(
                                context,
                                "585",
                                "支付失败"
                            )
                            ToastUtil.showShort(context, R.string.pay_fail)
                        }
                    }
                }
            }
            2032 -> {
                /**
                 * qq钱包支付结果回调
                 */
                val response = rxBusEvent.`object` as PayResponse
                // For QQ wallet, 0 means success and -1 means cancel.
                when (response.retCode) {
                    0 -> {
                        /**
                         * 支付成功
                         */
                        paySuccess()
                    }
                    -1 -> {
                        /**
                         * 用户取消支付
                         */
                        mLoadingDialog?.hideLoading()
                        ToastUtil.showShort(context, R.string.pay_cancel)
                    }
                    else -> {
                        mLoadingDialog?.hideLoading()
                        MobClickAgentUtil.onEvent(
                            context,
                            "585", "支付失败"
                        )
                        ToastUtil.showShort(context, R.string.pay_fail)
                    }
                }
            }
        }
    }

    /**
     * 创建订单
     */
    private fun createOrder() {
        // If nothing valid is selected (for example, index -1 before the list arrives), the click
        // returns without showing loading or calling the server.
        val coinPriceBean = mAdapter.data.getOrNull(mLastPosition) as? CoinPriceData.CoinPriceBean ?: return
        val channel = ApkUtils.gainAPKChannel(context)
        mLoadingDialog?.showLoading()
        ChatRepository.getInstance().createCoinOrder(
            UserInfo.getUserInfo().userId,
            coinPriceBean.project_id,
            coinPriceBean.price,
            mPayType, channel, object : OnRepositoryCallback<CoinOrder> {
                override fun onSuccess(response: CoinOrder?) {
                    if (response == null) {
                        mLoadingDialog?.hideLoading()
                        return
                    }
                    // A return_code of 1 means the order was created. The SDK is chosen from the
                    // server's tp_type, not from mPayType, and for any other tp_type nothing is
                    // launched and the loading dialog is not hidden here.
                    if (response.return_code == 1) {
                        mCoinOrder = response
                        when (response.tp_type) {
                            PAY_TYPE_WECHAT -> {
                                weChatPay(response.prepay_json)
                            }
                            PAY_TYPE_ALIPAY -> {
                                aliPay(response.prepay_json)
                            }
                            PAY_TYPE_QQ -> {
                                qqPay(response.prepay_json)
                            }
                        }
                    } else {
                        // The order is cleared so that a later success event cannot commit an
                        // order that was never created.
                        mCoinOrder = null
                        mLoadingDialog?.hideLoading()
                        ToastUtil.showShort(context, "创建订单失败，${response.return_msg}")
                    }
                }

                override fun onFailure(throwable: Throwable?) {
                    mLoadingDialog?.hideLoading()
                    mCoinOrder = null
                    ToastUtil.showShort(context, "创建订单失败")
                }
            })
    }

    /**
     * 支付成功,支付成功后提交订单信息
     */
    private fun paySuccess() {
        // Committing needs an order code; without one the dialog just closes.
        if (mCoinOrder == null) {
            mLoadingDialog?.hideLoading()
            mDialog?.dismiss()
            return
        }
        // The commit sends the current mPayType together with the order code.
        ChatRepository.getInstance()
            .commitCoinOrder(
                mCoinOrder!!.order_code,
                mPayType,
                object : OnRepositoryCallback<CoinOrderCommitResult> {
                    override fun onSuccess(response: CoinOrderCommitResult?) {
                        MobClickAgentUtil.onEvent(
                            context, "807", "充值成功"
                        )
                        mLoadingDialog?.hideLoading()
                        mDialog?.dismiss()
                        // The coin amount in the success toast comes from the package that is
                        // still selected, read through mLastPosition.
                        val priceBean =
                            mAdapter.data[mLastPosition] as CoinPriceData.CoinPriceBean
                        val messageList = arrayListOf(
                            QYToastUtils.Message(QYToastUtils.Type.Coin, priceBean.purse)
                        )
                        QYToastUtils.showToast(
                            context,
                            messageList,
                            "浅币充值成功"
                        )
                    }

                    override fun onFailure(throwable: Throwable?) {
                        mLoadingDialog?.hideLoading()
                        mDialog?.dismiss()
                        ToastUtil.showShort(context, "充值失败~")
                    }
                })
    }

    /**
     * 返回支付宝支付结果码
     */
    private fun getAlipayResultCode(resultStatus: String): Int {
        // Only "9000" counts as success and "6001" as cancel; "6002", "4000" and every other
        // status map to -1, which rxCall handles as a failure.
        return when (resultStatus) {
            "9000" -> {
                //支付成功
                0
            }
            "6001" -> {
                //用户中途取消
                -2
            }
            "6002" -> {
                -1
            }
            "4000" -> {
                -1
            }
            else -> {
                -1
            }
        }
    }

    /**
     * 微信支付
     */
    private fun weChatPay(result: String?) {
        // Without prepay data there is nothing to launch, so loading is hidden and the method
        // stops.
        if (result == null) {
            mLoadingDialog?.hideLoading()
            return
        }
        PayManager.fromRn = false
        // Parses the server's prepay JSON; malformed JSON makes JSONObject throw. Each field is
        // copied into the request only when its key is present, and "code" is carried in extData.
        val json = JSONObject(result)
        var appId = ""
        val req = PayReq()
        if (json.has("appid")) {
            appId = json.getString("appid")
            // The app id is also stored on WXPayModule before the request is sent.
            WXPayModule.appId = appId
            req.appId = appId
        }
        val api: IWXAPI = WXAPIFactory.createWXAPI(context, appId, true)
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
        // The loading dialog stays visible until the 2030 event reaches rxCall.
        api.sendReq(req)
    }

    /**
     * 支付宝支付
     */
    private fun aliPay(payInfo: String?) {
        // Without prepay data there is nothing to launch, so loading is hidden and the method
        // stops.
        if (payInfo == null) {
            mLoadingDialog?.hideLoading()
            return
        }
        // payV2 blocks until Alipay finishes, so it runs on a new thread. Its result is wrapped
        // and posted as event 2031, so it goes through rxCall just like the other channels.
        val runnable = Runnable {
            val alipay = PayTask(context as Activity)
            val result: Map<String, String?> = alipay.payV2(payInfo, true)
            val payResult = PayResult(result)
            Log.i("msp", result.toString())
            RxBus.getDefault().post(RxBusEvent(2031, payResult))
        }
        val payThread = Thread(runnable)
        payThread.start()
    }

    /**
     * APP唤起 QQ 钱包支付
     */
    private fun qqPay(result: String?) {
        // Without prepay data there is nothing to launch, so loading is hidden and the method
        // stops.
        if (result == null) {
            mLoadingDialog?.hideLoading()
            return
        }
        // The prepay string is parsed with Gson into the QQ wallet fields.
        val qqWalletInfo = Gson().fromJson(result, QQWalletInfo::class.java)

        // The SDK is built from QQWalletPayModule.reactContext, so that context must already be
        // set when this runs.
        val appContext = QQWalletPayModule.reactContext.applicationContext
        /**
         * 创建 OpenApi 实例对象
         */
        val iOpenApi = OpenApiFactory.getInstance(appContext, qqWalletInfo.appId)
        /**
         * 创建 PayApi
         */
        val payApi = PayApi()
        payApi.appId = qqWalletInfo.appId
        QQWalletPayModule.appId = qqWalletInfo.appId
        /**
         * 支付请求序号
         */
        payApi.serialNumber = paySerial++.toString()
        /**
         * 支付结果回调的 scheme
         */
        payApi.callbackScheme = "qwallet" + context.packageName
        payApi.tokenId = qqWalletInfo.tokenId
        payApi.pubAcc = ""
        payApi.pubAccHint = ""
        // The nonce is set only when the server supplied a non-empty one.
        if (!TextUtils.isEmpty(qqWalletInfo.nonce)) {
            payApi.nonce = qqWalletInfo.nonce.toString()
        }
        /**
         * 时间戳精确到秒。
         */
        payApi.timeStamp = System.currentTimeMillis() / 1000
        payApi.bargainorId = qqWalletInfo.bargainorId
        payApi.sig = qqWalletInfo.sig
        payApi.sigType = qqWalletInfo.sigType

        /**
         * 判断手机是否安装QQ
         */
        if (!iOpenApi.isMobileQQInstalled()) {
            mLoadingDialog?.hideLoading()
            ToastUtil.showShort(QQWalletPayModule.reactContext, "请安装QQ客户端!")
            return
        }
        /**
         * 判断手机QQ版本是否支持支付
         */
        if (!iOpenApi.isMobileQQSupportApi("pay")) {
            mLoadingDialog?.hideLoading()
            ToastUtil.showShort(QQWalletPayModule.reactContext, "当前QQ版本不支持支付!")
            return
        }

        PayManager.fromRn = false

        // If checkParams rejects the request, only the loading dialog is hidden and no message is
        // shown.
        if (payApi.checkParams()) {
            iOpenApi.execApi(payApi)
        } else {
            mLoadingDialog?.hideLoading()
        }
    }
}
