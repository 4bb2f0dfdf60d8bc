/*
 * Lets the user send a cash red packet into a one-to-one chat, a club or a group, paid through the
 * Alipay SDK. The opening intent fixes the session type, which decides whether the count row is
 * shown and which analytics labels are logged. Server parameters load first and set the daily
 * limit, the refund timeout and the default blessing. Amount and count watchers run
 * verifyRedPacket on each edit, which shows warnings and enables the send button. Sending creates
 * an order through AlipayViewModel, and a successful order is handed to PayTask.
 */
package com.zhy.qianyan.im.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.BaseActivity
import com.zhy.qianyan.R
import com.zhy.qianyan.chatroom.util.ChatUtil
import com.zhy.qianyan.im.ui.RedPacketRuleDialog
import com.zhy.qianyan.im.viewmodel.AlipayViewModel
import com.zhy.qianyan.utils.ApkUtils
import com.zhy.qianyan.utils.CashierInputFilter
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import com.zhy.qianyan.utils.toRMB
import com.zhy.qianyan.view.CustomTitleBar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SendCashRedPacketActivity : BaseActivity() {

    companion object {
        private const val KEY_TARGET_ID = "key_target_id"
        private const val KEY_TID = "key_tid"
        private const val KEY_SESSION_TYPE = "key_session_type"

        /**
         * Upper bound for mCount; only group sessions can exceed it, because the count row is
         * hidden for P2P.
         */
        private const val MAX_COUNT = 100
        /**
         * Upper bound for mTotal, compared in the same unit that toRMB returns (20000).
         */
        private const val SINGLE_MAX_TOTAL = 1000 * 20

        fun start(
            context: Context,
            targetId: String,
            tid: String,
            sessionTypeEnum: SessionTypeEnum
        ) {
            // The enum goes in as a Serializable extra; parseIntent reads it back with
            // getSerializableExtra and a cast.
            context.startActivity(
                Intent(context, SendCashRedPacketActivity::class.java).apply {
                    putExtra(KEY_TARGET_ID, targetId)
                    putExtra(KEY_TID, tid)
                    putExtra(KEY_SESSION_TYPE, sessionTypeEnum)
                }
            )
        }
    }

    private val mViewModel: AlipayViewModel by viewModels()

    private var mTargetId = ""
    private var mTid = ""
    private lateinit var mSessionType: SessionTypeEnum
    /**
     * Amount from toRMB on the amount text; it is narrowed with toInt when the order is created.
     */
    private var mTotal = 0L
    /**
     * Packet count; forced to 1 for P2P in initView and otherwise kept by mCountTextWatcher.
     */
    private var mCount = 0
    private var mWarnType = 0  //0：无错误，1：金额错误，2：一次最多100个

    /**
     * Lets etAmount's focus listener skip its first callback, so that focus change is not logged.
     */
    private var mInit = false

    // 每日总额度
    private var mRemainAmount = 0
    /**
     * mRemainAmount, mLimitAmount, mTimeOut and mRemainDate stay at their defaults until the
     * parameter response arrives. With mRemainDate empty, the daily check in verifyRedPacket never
     * matches the current date.
     */
    private var mLimitAmount = 0
    private var mTimeOut = ""
    private var mRemainDate = ""

    override fun getLayoutResId(): Int {
        // The extras are read here, so mSessionType is assigned as soon as the layout id is
        // requested. initView reads mSessionType, so this must happen before initView runs.
        parseIntent()
        return R.layout.activity_send_cash_red_packet
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
        initData()
        initObserver()
    }

    override fun initView() {
        toolbar.apply {
            setTitle("发红包")
            setTitleColor("#FFDEA8")
            setMenuName("规则")
            setMenuNameColor("#FFDEA8")
            setBackImage(R.mipmap.ic_back_red_packet)
            setTitleBarBackgroundColor(resources.getColor(R.color.gift_bg_red))
            setOnTitleBarClickListener(object : CustomTitleBar.OnCustomTitleBarClickListener {
                override fun onBackClicked(view: View?) {
                    finish()
                }

                override fun onMenuClicked(view: View?) {
                    if (mSessionType == SessionTypeEnum.P2P) {
                        MobClickAgentUtil.onEvent(
                            this@SendCashRedPacketActivity,
                            "821",
                            "私信-红包-红包规则"
                        )
                    } else {
                        MobClickAgentUtil.onEvent(
                            this@SendCashRedPacketActivity,
                            "821",
                            "群聊-红包-红包规则"
                        )
                    }
                    // Shows the dialog with the server's limit and timeout, or with 0 and an empty
                    // string if the parameters have not loaded yet.
                    RedPacketRuleDialog(this@SendCashRedPacketActivity, mLimitAmount, mTimeOut).show()
                }

                override fun onSettingClicked(view: View?) {

                }
            })
        }

        etAmount.apply {
            filters = arrayOf(CashierInputFilter())
            addTextChangedListener(mAmountTextWatcher)
            onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (mInit.not()) {
                    mInit = true
                    return@OnFocusChangeListener
                }
                if (hasFocus) {
                    if (mSessionType == SessionTypeEnum.P2P) {
                        MobClickAgentUtil.onEvent(
                            this@SendCashRedPacketActivity,
                            "821",
                            "私信-红包-输入金额"
                        )
                    } else {
                        MobClickAgentUtil.onEvent(
                            this@SendCashRedPacketActivity,
                            "821",
                            "群聊-红包-输入金额"
                        )
                    }
                }
            }
        }

        etRemark.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (mSessionType == SessionTypeEnum.P2P) {
                    MobClickAgentUtil.onEvent(
                        this@SendCashRedPacketActivity,
                        "821",
                        "私信-红包-编辑祝福语"
                    )
                } else {
                    MobClickAgentUtil.onEvent(
                        this@SendCashRedPacketActivity,
                        "821",
                        "群聊-红包-编辑祝福语"
                    )
                }
            }
        }

        etCount.apply {
            addTextChangedListener(mCountTextWatcher)
            onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    MobClickAgentUtil.onEvent(
                        this@SendCashRedPacketActivity,
                        "821",
                        "群聊-红包-输入个数"
                    )
                }
            }
        }

        tvBottom.text = Html.fromHtml(getBottomText())

        // For P2P, mCount is set to 1 here because the hidden count field never fires its watcher.
        // That makes verifyRedPacket take its single-packet branch.
        clCount.visibility = if (mSessionType == SessionTypeEnum.P2P) {
            mCount = 1
            MobClickAgentUtil.onEvent(
                this,
                "821",
                "私信-进入发红包页面"
            )
            View.GONE

        } else {
            MobClickAgentUtil.onEvent(
                this,
                "821",
                "群聊-进入发红包页面"
            )
            View.VISIBLE
        }


        tvSend.setOnClickListener {
            // Sending needs the Alipay client installed, so the order is not created without it.
            if (AppUtils.isAppInstalled("com.eg.android.AlipayGphone").not()) {
                ToastUtil.showShort(this@SendCashRedPacketActivity, "您还未安装支付宝客户端~")
                return@setOnClickListener
            }

            var remark = etRemark.text.toString().trim()
            if (remark.isEmpty()) {
                // An empty blessing falls back to the hint, which the parameter response replaces
                // with the server's content.
                remark = etRemark.hint.toString()
            }

            // Encodes the destination as 1 for P2P, 2 for a club and 3 otherwise. sendId is the
            // numeric id parsed from mTid or from mTargetId.
            var sessionType = 1
            var sendId = 0
            if (mSessionType == SessionTypeEnum.P2P) {
                MobClickAgentUtil.onEvent(
                    this@SendCashRedPacketActivity,
                    "821",
                    "私信-红包-塞钱进红包"
                )
                sessionType = 1
                // mTid must hold a decimal integer for toInt here.
                sendId = mTid.toInt()
            } else {
                MobClickAgentUtil.onEvent(
                    this@SendCashRedPacketActivity,
                    "821",
                    "群聊-红包-塞钱进红包"
                )
                if (ChatUtil.isClub(mTargetId)) {
                    sessionType = 2
                    // Targets that ChatUtil.isClub accepts have "club_" stripped, and the rest
                    // have "group_" stripped. The remainder must be an integer.
                    sendId = mTargetId.replace("club_", "").toInt()

                } else {
                    sessionType = 3
                    sendId = mTargetId.replace("group_", "").toInt()
                }

            }

            // The loading dialog is closed by whichever observer receives the order result.
            showDialogLoading()
            mViewModel.createAlipayRedPacketOrder(
                mTotal.toInt(),
                mCount,
                remark,
                ApkUtils.gainAPKChannel(this),
                sessionType,
                sendId
            )
        }
    }

    override fun initData() {
        showDialogLoading()
        // Loads the limits, timeout, default blessing and Alipay binding flag; the result goes to
        // aliPayRedPackedParamSuccessLiveData.
        mViewModel.getAlipayRedPacketParam()
    }

    override fun initObserver() {
        mViewModel.failLiveData.observe(this, Observer {
            hideDialogLoading()
        })
        mViewModel.aliPayRedPackedParamSuccessLiveData.observe(this, Observer {
            hideDialogLoading()
            // 0 没绑定支付宝
            if (it.aliBindFlag == 0) {
                // Opens the binding screen but still applies the rest of the response on this
                // screen.
                BindingAlipayActivity.start(this, 0)
            }

            etRemark.hint = it.content
            // Replaces the default 24-hour text set in initView with the server's timeout.
            tvBottom.text = Html.fromHtml(getBottomText(it.timeOut))

            mRemainAmount = it.remainAmount
            mLimitAmount = it.limitAmount
            mTimeOut = it.timeOut
            mRemainDate = it.remainDate
        })

        mViewModel.createOrderSuccessLiveData.observe(this, Observer {
            hideDialogLoading()
            // prepay_json is passed unchanged to PayTask as the order string.
            pay(it.prepay_json)
        })

        mViewModel.createOrderFailLiveData.observe(this, Observer {
            // Only codes 301 and 303 log an analytics event; 302 and any other code do nothing
            // here.
            when (it) {
                301 -> {
                    if (mSessionType == SessionTypeEnum.P2P) {
                        MobClickAgentUtil.onEvent(
                            this@SendCashRedPacketActivity,
                            "821",
                            "私信-红包-金额达到2万限额"
                        )
                    } else {
                        MobClickAgentUtil.onEvent(
                            this@SendCashRedPacketActivity,
                            "821",
                            "群聊-红包-金额达到2万限额"
                        )
                    }
                }

                302 -> {
                }
                303 -> {
                    MobClickAgentUtil.onEvent(
                        this@SendCashRedPacketActivity,
                        "821",
                        "私信-红包-对方收取次数已达10次限制"
                    )
                }
            }
        })
    }

    override fun rxCall(event: RxBusEvent?) {
        when (event?.what) {
            // Event 2043 closes this screen; a null event matches no branch.
            2043 -> {
                finish()
            }
        }
    }

    private fun parseIntent() {
        mTargetId = intent.getStringExtra(KEY_TARGET_ID)
        mTid = intent.getStringExtra(KEY_TID)
        // The cast requires the KEY_SESSION_TYPE extra set by start.
        mSessionType = intent.getSerializableExtra(KEY_SESSION_TYPE) as SessionTypeEnum
    }

    private fun pay(orderInfo: String) {
        // payV2 blocks while the Alipay flow runs, so it is called on the IO dispatcher. The
        // result map is read on Main, where views and toasts are touched.
        lifecycleScope.launch(Dispatchers.IO) {
            val alipay = PayTask(this@SendCashRedPacketActivity)
            val result = alipay.payV2(orderInfo, true)

            withContext(Dispatchers.Main) {
                val payResult = result["resultStatus"] ?: ""
                // Only status "9000" closes the screen; every other status, including a missing
                // one read as "", shows a toast.
                when (payResult) {
                    "9000" -> {
                        finish()
                    }

                    else -> {
                        var text = "支付失败:$payResult"
                        if (result.containsKey("memo")) {
                            // When a memo key exists, its value replaces the status text, even if
                            // that value is empty.
                            text = result["memo"] ?: ""
                        }
                        ToastUtil.showShort(
                            this@SendCashRedPacketActivity,
                            text
                        )
                    }
                }
            }
        }
    }


    /**
     * Applies the limits to mTotal and mCount. It either records a warning in mWarnType and shows
     * it, or leaves the send button enabled. If the previous call failed, it first rechecks that
     * same rule and returns early while it still fails. Then showWarn() with type 0 clears the
     * highlight and disables sending before the full check. The daily limit applies only when
     * mRemainDate equals today's date.
     */
    private fun verifyRedPacket() {
        val currentDate = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))

        // 上次错误的情况
        if (mWarnType == 1) { //金额错误
            if (mTotal > mRemainAmount && currentDate == mRemainDate) {
                showWarn("每天发送红包金额累计最多${mLimitAmount}元")
                return
            }
            if (mTotal > SINGLE_MAX_TOTAL) {
                if (mSessionType == SessionTypeEnum.P2P) {
                    MobClickAgentUtil.onEvent(
                        this,
                        "821",
                        "私信-红包-金额达到200限额"
                    )
                } else {
                    MobClickAgentUtil.onEvent(
                        this,
                        "821",
                        "群聊-红包-金额达到200限额"
                    )
                }
                showWarn("单个红包不可超过200元")
                return
            }

            mWarnType = 0

        } else if (mWarnType == 2) { // 一次最多100个
            if (mCount > MAX_COUNT) {
                showWarn("一次最多可发100个红包")
                return
            }

            mWarnType = 0
        }

        // Clears any earlier highlight and disables tvSend; only the branches below that pass turn
        // it back on.
        showWarn()

        if (mTotal > mRemainAmount && currentDate == mRemainDate) {
            mWarnType = 1
            showWarn("每天发送红包金额累计最多${mLimitAmount}元")
            return
        }
        if (mTotal > SINGLE_MAX_TOTAL) {
            if (mSessionType == SessionTypeEnum.P2P) {
                MobClickAgentUtil.onEvent(
                    this,
                    "821",
                    "私信-红包-金额达到200限额"
                )
            } else {
                MobClickAgentUtil.onEvent(
                    this,
                    "821",
                    "群聊-红包-金额达到200限额"
                )
            }
            mWarnType = 1
            showWarn("单个红包不可超过200元")
            return
        }
        // A single packet only needs a positive amount, so the count cap and per-packet minimum
        // are skipped.
        if (mCount == 1) {
            tvSend.isEnabled = mTotal > 0
            return
        }

        if (mCount > MAX_COUNT) {
            mWarnType = 2
            showWarn("一次最多可发100个红包")
            return
        }

        // If the amount or count is missing or zero, tvSend stays disabled from the showWarn()
        // call without a warning.
        if (!(mTotal == 0L || mCount == 0 || etAmount.text.toString().isEmpty())) {
            // Integer division enforces at least one unit per packet. For example, mTotal 2 with
            // mCount 3 gives 0 and a warning, while mTotal 300 with mCount 3 gives 100 and enables
            // sending.
            if (mTotal / mCount == 0L) {
                mWarnType = 1
                showWarn("单个红包金额最少0.01元")
                return
            }

            tvSend.isEnabled = true
        }

    }

    /**
     * Always disables tvSend first. With type 1 it highlights the amount label, field and unit;
     * with type 2 it highlights the count group. Any other value hides the tip and resets all six
     * colors.
     */
    private fun showWarn(tips: String = "") {
        tvSend.isEnabled = false

        when (mWarnType) {
            1 -> {
                emptyView.visibility = View.VISIBLE
                tvTips.visibility = View.VISIBLE
                tvTips.text = tips
                tvAmount.setTextColor(Color.parseColor("#FF884D"))
                etAmount.setTextColor(Color.parseColor("#FF884D"))
                tvYuan.setTextColor(Color.parseColor("#FF884D"))
                tvCount.setTextColor(Color.parseColor("#333333"))
                etCount.setTextColor(Color.parseColor("#333333"))
                tvA.setTextColor(Color.parseColor("#333333"))
            }

            2 -> {
                emptyView.visibility = View.VISIBLE
                tvTips.visibility = View.VISIBLE
                tvTips.text = tips
                tvAmount.setTextColor(Color.parseColor("#333333"))
                etAmount.setTextColor(Color.parseColor("#333333"))
                tvYuan.setTextColor(Color.parseColor("#333333"))
                tvCount.setTextColor(Color.parseColor("#FF884D"))
                etCount.setTextColor(Color.parseColor("#FF884D"))
                tvA.setTextColor(Color.parseColor("#FF884D"))
            }

            else -> {
                emptyView.visibility = View.GONE
                tvTips.visibility = View.GONE
                tvAmount.setTextColor(Color.parseColor("#333333"))
                etAmount.setTextColor(Color.parseColor("#333333"))
                tvYuan.setTextColor(Color.parseColor("#333333"))
                tvCount.setTextColor(Color.parseColor("#333333"))
                etCount.setTextColor(Color.parseColor("#333333"))
                tvA.setTextColor(Color.parseColor("#333333"))
            }
        }
    }

    private val mAmountTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Each edit recomputes mTotal and validates before the formatted total is shown, so
            // tvTotal tracks the field.
            mTotal = s.toString().toRMB()

            verifyRedPacket()
            tvTotal.text = mTotal.toRMB()
        }

        override fun afterTextChanged(s: Editable?) {

        }

    }


    private val mCountTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        // Empty text counts as 0 packets, which keeps tvSend disabled.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.isEmpty()) {
                mCount = 0
                verifyRedPacket()
                return
            }

            var count = s.toString().toInt()
            if (count == 0) {
                // A typed 0 is replaced with "1". setText fires this watcher again with "1", so
                // mCount is set and verified twice. The cursor is moved to the end so typing
                // continues after the digit.
                etCount.setText("1")
                etCount.setSelection(etCount.text.toString().length)
                count = 1
            }
            mCount = count
            verifyRedPacket()
        }

        override fun afterTextChanged(s: Editable?) {

        }

    }

    /**
     * The default of 24 is used only until the server's timeOut arrives in the parameter observer.
     */
    private fun getBottomText(timeOut: String = "24"): String {
        return "未领取的红包${timeOut}小时后自动退还你的<font color='#38ACFF'>支付宝账户</font>"
    }

    // the layout's views, looked up by their ids
    private val toolbar: CustomTitleBar get() = findViewById(R.id.toolbar)
    private val etCount: EditText get() = findViewById(R.id.etCount)
    private val etAmount: EditText get() = findViewById(R.id.etAmount)
    private val etRemark: EditText get() = findViewById(R.id.etRemark)
    private val tvTips: TextView get() = findViewById(R.id.tvTips)
    private val tvSend: TextView get() = findViewById(R.id.tvSend)
    private val tvYuan: TextView get() = findViewById(R.id.tvYuan)
    private val tvCount: TextView get() = findViewById(R.id.tvCount)
    private val tvAmount: TextView get() = findViewById(R.id.tvAmount)
    private val tvA: TextView get() = findViewById(R.id.tvA)
    private val tvBottom: TextView get() = findViewById(R.id.tvBottom)
    private val tvTotal: TextView get() = findViewById(R.id.tvTotal)
    /**
     * Holds the count row; initView hides it for P2P sessions.
     */
    private val clCount: View get() = findViewById(R.id.clCount)
    private val emptyView: View get() = findViewById(R.id.emptyView)
}
