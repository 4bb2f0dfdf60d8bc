/*
 * Shows a bottom-sheet dialog where the user picks WeChat Pay, Alipay or QQ Wallet, then confirms
 * a payment of thirdPayBean.rmb. Confirming creates an order on the server, and the returned
 * prepay_json is handed to the chosen SDK. Results come back as RxBus events 2030, 2031 or 2032,
 * and rxCall turns each one into a success, cancel or failure outcome. A success reports the order
 * as complete to the server, notifies the listener and closes the dialog. show() must run first,
 * because it builds the loading view, binds the lateinit icons and starts the RxBus subscription
 * that dismissing the dialog disposes.
 */
package com.zhy.qianyan.pay

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mobileqq.openpay.api.OpenApiFactory
import com.tencent.mobileqq.openpay.data.pay.PayApi
import com.tencent.mobileqq.openpay.data.pay.PayResponse
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.QQWalletInfo
import com.zhy.qianyan.constant.QYEnum
import com.zhy.qianyan.module.QQWalletPayModule
import com.zhy.qianyan.module.WXPayModule
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.utils.ApkUtils
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.PayResult
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import com.zhy.qianyan.view.ProgressLoading
import io.reactivex.disposables.Disposable
import org.json.JSONObject

/**
 * Holds the selected payment type, the created order and the loading indicator between the confirm
 * click and the asynchronous result event.
 */
class ThirdPayDialog(private val context: Context?, private val thirdPayBean: ThirdPayBean, private val mListener: ThirdPayListener) :
    View.OnClickListener {

    private var loadingDialog: ProgressLoading? = null
    /**
     * confirmPay uses this method if the user taps confirm without choosing an option.
     */
    private var payType = QYEnum.PayType.WECHAT_PAY
    private var mDialog: Dialog? = null
    private var disposable: Disposable? = null
    private lateinit var ivWeChatChoose: ImageView
    private lateinit var ivQQPayChoose: ImageView
    private lateinit var ivAliPayChoose: ImageView
    /**
     * Set by confirmPay when the order is created; paySuccess reads its order_code, which is null
     * if a success event arrives before any order exists.
     */
    private var mVipRedOrderBean: VipRedOrderBean? = null
    /**
     * Starts at 1 and goes up by one for each QQ Wallet request, so each request carries a new
     * serial number.
     */
    private var paySerial: Int = 1

    fun show() {
        // Without a context nothing is built, and the lateinit icon fields stay unset.
        context ?: return
        loadingDialog = ProgressLoading(context)
        mDialog = Dialog(context, R.style.bottom_picker_dialog_style)
        val inflater = context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val pickViewLayout = inflater.inflate(R.layout.dialog_third_pay, null) as LinearLayout
        // The very large minimum width makes the layout stretch to the full width the window
        // allows.
        pickViewLayout.minimumWidth = 10000
        val clWeChat = pickViewLayout.findViewById<ConstraintLayout>(R.id.clWeChat)
        clWeChat.setOnClickListener(this)
        pickViewLayout.findViewById<ConstraintLayout>(R.id.clAliPay).setOnClickListener(this)
        pickViewLayout.findViewById<ConstraintLayout>(R.id.clQQPay).setOnClickListener(this)
        pickViewLayout.findViewById<Button>(R.id.btnConfirmPay).setOnClickListener(this)
        ivWeChatChoose = pickViewLayout.findViewById(R.id.ivWeChatChoose)
        ivAliPayChoose = pickViewLayout.findViewById(R.id.ivAliPayChoose)
        ivQQPayChoose = pickViewLayout.findViewById(R.id.ivQQPayChoose)
        pickViewLayout.findViewById<TextView>(R.id.tvAmount).text = StringBuilder().append("¥").append(thirdPayBean.rmb)
        //注册监听
        initBus()
        val window = mDialog?.window
        val lp = window?.attributes
        // The dialog is filled and shown only when its window attributes are available.
        if (lp != null) {
            lp.x = 0
            lp.y = -1000
            lp.gravity = Gravity.BOTTOM
            mDialog?.setCanceledOnTouchOutside(true)
            mDialog?.setContentView(pickViewLayout)
            mDialog?.show()
            mDialog?.setOnDismissListener {
                // Disposing on dismiss stops result events from reaching a dialog that has been
                // closed.
                disposable?.dispose()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Each option logs an analytics event only when umKeyEvent is non-empty, stores its
            // pay type and swaps the three icons so only the tapped one shows as chosen.
            R.id.clWeChat -> {
                if (!TextUtils.isEmpty(thirdPayBean.umKeyEvent)) {
                    MobClickAgentUtil.onEvent(context, thirdPayBean.umKeyEvent, "vip-选择支付方式")
                }
                payType = QYEnum.PayType.WECHAT_PAY
                ivWeChatChoose.setImageResource(R.mipmap.choose_button)
                ivAliPayChoose.setImageResource(R.mipmap.un_choose_button)
                ivQQPayChoose.setImageResource(R.mipmap.un_choose_button)
            }
            R.id.clAliPay -> {
                if (!TextUtils.isEmpty(thirdPayBean.umKeyEvent)) {
                    MobClickAgentUtil.onEvent(context, thirdPayBean.umKeyEvent, "vip-选择支付方式")
                }
                payType = QYEnum.PayType.ALIPAY
                ivWeChatChoose.setImageResource(R.mipmap.un_choose_button)
                ivAliPayChoose.setImageResource(R.mipmap.choose_button)
                ivQQPayChoose.setImageResource(R.mipmap.un_choose_button)
            }
            R.id.clQQPay -> {
                if (!TextUtils.isEmpty(thirdPayBean.umKeyEvent)) {
                    MobClickAgentUtil.onEvent(context, thirdPayBean.umKeyEvent, "vip-选择支付方式")
                }
                payType = QYEnum.PayType.QQ_PAY
                ivWeChatChoose.setImageResource(R.mipmap.un_choose_button)
                ivAliPayChoose.setImageResource(R.mipmap.un_choose_button)
                ivQQPayChoose.setImageResource(R.mipmap.choose_button)
            }
            R.id.btnConfirmPay -> {
                confirmPay()
            }
        }
    }

    private fun confirmPay() {
        // The loading indicator stays up here and is hidden later by the failure callback, by a
        // pay method's early return or by the result handling in rxCall.
        loadingDialog?.showLoading()
        val channel = ApkUtils.gainAPKChannel(context)
        // The amount is sent as rmb multiplied by 100, so 30 becomes 3000, and payType.value
        // selects the channel on the server.
        ChatRepository.getInstance().createVipRedOrder(thirdPayBean.good_id, thirdPayBean.rmb * 100, payType.value, channel, thirdPayBean.im_type, thirdPayBean.im_id, object : OnRepositoryCallback<VipRedOrderBean> {
            override fun onSuccess(response: VipRedOrderBean) {
                // The order is kept so that paySuccess can later report its order_code.
                mVipRedOrderBean = response
                when (payType) {
                    QYEnum.PayType.WECHAT_PAY -> {
                        //微信支付
                        weChatPay(response.result?.prepay_json)
                    }
                    QYEnum.PayType.ALIPAY -> {
                        //支付宝支付
                        aliPay(response.result?.prepay_json)
                    }
                    QYEnum.PayType.QQ_PAY -> {
                        //QQ钱包
                        qqPay(response.result?.prepay_json)
                    }
                    else -> {}
                }
            }

            override fun onFailure(throwable: Throwable?) {
                loadingDialog?.hideLoading()
            }
        })
    }

    /**
     * 初始化rxbus接收
     */
    private fun initBus() {
        disposable = RxBus.getDefault().toObservable(RxBusEvent::class.java).subscribe { rxBusEvent ->
            rxCall(rxBusEvent)
        }
    }

    /**
     * rx接收回调
     *
     * @param rxBusEvent
     */
    private fun rxCall(rxBusEvent: RxBusEvent) {
        // Only events 2030, 2031 and 2032 are handled, and any other event is ignored. Each branch
        // casts the event object to the result type of one SDK.
        when (rxBusEvent.what) {
            2030 -> {
                //微信支付结果回调
                val baseResp = rxBusEvent.`object` as BaseResp
                when (baseResp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        //支付成功
                        paySuccess()
                    }
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        loadingDialog?.hideLoading()
                        //支付取消
                        ToastUtil.showShort(context, R.string.pay_cancel)
                    }
                    else -> {
                        //支付失败
                        MobClickAgentUtil.onEvent(context, "585", "支付失败")
                        loadingDialog?.hideLoading()
                        ToastUtil.showShort(context, R.string.pay_fail)
                    }
                }
            }
            2031 -> {
                // The Alipay status string is mapped to 0, -1 or -2 by getAlipayResultCode, so
                // only "9000" counts as success and only "6001" as a cancel.
                val resultStatus = (rxBusEvent.`object` as PayResult).resultStatus
                when (getAlipayResultCode(resultStatus)) {
                    0 -> {
                        paySuccess()
                    }
                    -2 -> {
                        // The 2031 event is posted from the worker thread started in aliPay, so
                        // the loading and the toast are handled on the main thread.
                        Handler(Looper.getMainLooper()).post {
                            loadingDialog?.hideLoading()
                            //支付取消
                            ToastUtil.showShort(context, R.string.pay_cancel)
                        }
                    }
                    else -> {
                        Handler(Looper.getMainLooper()).post {
                            loadingDialog?.hideLoading()
                            MobClickAgentUtil.onEvent(context, "585", "支付失败")
                            ToastUtil.showShort(context, R.string.pay_fail)
                        }
                    }
                }
            }
            2032 -> {
                val payResponse = rxBusEvent.`object` as PayResponse
                // A QQ Wallet retCode of 0 is success and -1 is a cancel. Every other code is
                // treated as a failure.
                when (payResponse.retCode) {
                    0 -> {
                        paySuccess()
                    }
                    -1 -> {
                        loadingDialog?.hideLoading()
                        ToastUtil.showShort(context, R.string.pay_cancel)
                    }
                    else -> {
                        loadingDialog?.hideLoading()
                        MobClickAgentUtil.onEvent(context, "585", "支付失败")
                        ToastUtil.showShort(context, R.string.pay_fail)
                    }
                }
            }
        }
    }

    private fun paySuccess() {
        MobClickAgentUtil.onEvent(context, "585", "支付成功")
        // The server is given the stored order code, the same amount scaled by 100 and the pay
        // type. The order code stays null if no order was stored.
        ChatRepository.getInstance().vipRedOrderComplete(mVipRedOrderBean?.result?.order_code, thirdPayBean.rmb * 100, payType.value, object : OnRepositoryCallback<BaseApiBean> {
            override fun onSuccess(response: BaseApiBean) {
                loadingDialog?.hideLoading()
                // The listener is notified only when the completion call succeeds, but the dialog
                // is dismissed in both cases.
                mListener.onPaySuccess()
                mDialog?.dismiss()
            }

            override fun onFailure(throwable: Throwable) {
                loadingDialog?.hideLoading()
                mDialog?.dismiss()
            }
        })
    }

    /**
     * 0: 成功, -1: 失败, -2: 取消
     */
    private fun getAlipayResultCode(resultStatus: String): Int {
        // Only "9000" maps to 0 and "6001" maps to -2. Every other status, including unknown
        // strings such as "1234", maps to -1.
        return when (resultStatus) {
            "9000" -> 0
            "8000" -> -1
            "4000" -> -1
            "6001" -> -2
            "6002" -> -1
            "6004" -> -1
            "5000" -> -1
            else -> -1
        }
    }

    private fun weChatPay(result: String?) {
        // A missing prepay payload ends the attempt and hides the loading indicator.
        if (result == null) {
            loadingDialog?.hideLoading()
            return
        }
        PayManager.setFromRn(false)
        val jsonObject = JSONObject(result)
        // If the payload has no "appid", the WeChat API is created with an empty app id and the
        // request carries none.
        var appId = ""
        val wxPayReq = PayReq()
        if (jsonObject.has("appid")) {
            appId = jsonObject.getString("appid")
            // The app id is stored on WXPayModule as well as on the request.
            WXPayModule.appId = appId
            wxPayReq.appId = appId
        }
        val wxApi = WXAPIFactory.createWXAPI(context, appId, true)
        // The installation check runs before the request is filled, so without WeChat installed
        // the user sees a toast and no request is sent.
        if (!wxApi.isWXAppInstalled) {
            loadingDialog!!.hideLoading()
            ToastUtil.showShort(context, "您还未安装微信客户端~")
            return
        }
        // Each request field is copied only when its key is present, and the "code" value is
        // carried in extData.
        if (jsonObject.has("partnerid")) {
            wxPayReq.partnerId = jsonObject.getString("partnerid")
        }
        if (jsonObject.has("prepayid")) {
            wxPayReq.prepayId = jsonObject.getString("prepayid")
        }
        if (jsonObject.has("package")) {
            wxPayReq.packageValue = jsonObject.getString("package")
        }
        if (jsonObject.has("code")) {
            wxPayReq.extData = jsonObject.getString("code")
        }
        if (jsonObject.has("noncestr")) {
            wxPayReq.nonceStr = jsonObject.getString("noncestr")
        }
        if (jsonObject.has("timestamp")) {
            wxPayReq.timeStamp = jsonObject.getString("timestamp")
        }
        if (jsonObject.has("sign")) {
            wxPayReq.sign = jsonObject.getString("sign")
        }
        // Nothing is read back here. The loading indicator stays up until a result event reaches
        // rxCall.
        wxApi.sendReq(wxPayReq)
    }

    private fun aliPay(payInfo: String?) {
        // A missing order string ends the attempt and hides the loading indicator.
        if (payInfo == null) {
            loadingDialog?.hideLoading()
            return
        }
        // payV2 waits for the Alipay flow to finish, so it runs on a new thread, and the context
        // must be an Activity for PayTask. The result is posted as event 2031, which rxCall
        // handles.
        val payRunnable = Runnable {
            val alipay = PayTask(context as Activity)
            val result = alipay.payV2(payInfo, true)
            val payResult = PayResult(result)
            Log.i("msp", result.toString())
            RxBus.getDefault().post(RxBusEvent(2031, payResult))
        }
        val thread = Thread(payRunnable)
        thread.start()
    }

    private fun qqPay(result: String?) {
        if (result == null) {
            loadingDialog?.hideLoading()
            return
        }
        // The payload is parsed with Gson into QQWalletInfo, and the API is created from
        // QQWalletPayModule.reactContext instead of this dialog's context.
        val qqInfo = Gson().fromJson(result, QQWalletInfo::class.java)
        val api = OpenApiFactory.getInstance(QQWalletPayModule.reactContext.applicationContext, qqInfo.appId)
        val payApi = PayApi()
        payApi.appId = qqInfo.appId
        QQWalletPayModule.appId = qqInfo.appId
        // The post-increment sends the current value, so the first request uses "1" and the next
        // uses "2".
        payApi.serialNumber = paySerial++.toString()// 支付序列号
        // The callback scheme is "qwallet" joined directly to the package name, so
        // "com.example.app" gives "qwalletcom.example.app".
        payApi.callbackScheme = "qwallet" + context?.packageName
        payApi.tokenId = qqInfo.tokenId
        payApi.pubAcc = ""
        payApi.pubAccHint = ""
        // The nonce is set only when the parsed nonce is non-empty.
        if (!TextUtils.isEmpty(qqInfo.nonce)) {
            payApi.nonce = qqInfo.nonce.toString()
        }
        // The timestamp is the current time in whole seconds.
        payApi.timeStamp = System.currentTimeMillis() / 1000
        payApi.bargainorId = qqInfo.bargainorId
        payApi.sig = qqInfo.sig // 签名
        payApi.sigType = qqInfo.sigType
        // These early returns happen after QQWalletPayModule.appId is set, and they hide the
        // loading indicator.
        if (!api.isMobileQQInstalled) {
            loadingDialog?.hideLoading()
            ToastUtil.showShort(QQWalletPayModule.reactContext, "请安装QQ客户端!")
            return
        }
        if (!api.isMobileQQSupportApi("pay")) {
            loadingDialog?.hideLoading()
            ToastUtil.showShort(QQWalletPayModule.reactContext, "当前QQ版本不支持支付!")
            return
        }
        PayManager.setFromRn(false)
        // The request is sent only if the SDK's own parameter check passes; otherwise nothing is
        // sent, no message is shown and the loading is hidden.
        if (payApi.checkParams()) {
            api.execApi(payApi)
        } else {
            loadingDialog?.hideLoading()
        }
    }
}
