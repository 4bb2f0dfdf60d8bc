/*
 * Screen for composing a cash red packet: it reads the chat target from the intent, attaches
 * watchers to the amount and count inputs, and lets validateSend decide whether sending is
 * allowed. The field redPacketMode is state shared by validateSend and showTip. validateSend sets
 * it before calling showTip, and showTip uses it to choose the tip's visibility and which row to
 * highlight. On start the activity launches getAlipayRedPacketInitParam on the view model and
 * observes its uiState. For one-to-one sessions the count is fixed at 1 and the count row is
 * hidden.
 */
package com.zhy.qianyan.ui.message

import com.zhy.qianyan.ui.base.BaseActivity
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.common.StateObserverCallback
import app.flags.DecimalInputFilter
import app.login.ViewClickAction
import app.message.AmountTextWatcher
import app.message.AmountTextWatcher2
import app.message.ChatRedPacketViewModel
import app.message.getAlipayRedPacketInitParam
import app.message.SendCashRedPacketClickListener
import app.ui.binding.ActivitySendCashRedPacketBinding
import com.didi.drouter.annotation.Router
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
@Router(
    scheme = "qianyan",
    host = "app",
    path = "/app/send_cash_red_packet"
)
@AndroidEntryPoint
class SendCashRedPacketActivity: Hilt_SendCashRedPacketActivity() {

    val viewModel: ChatRedPacketViewModel by viewModels()
    lateinit var mBinding: ActivitySendCashRedPacketBinding

    var imId = 0
    var imType = 0

    /**
     * This is compared with 20000 where the tip says 200 元, and with a 0.01 元 minimum per packet,
     * so it is held in hundredths of a yuan.
     */
    var amount = 0L
    var count = 0
    /**
     * Records which limit was last broken. While it is not NONE, validateSend rechecks only that
     * limit before it runs the full check.
     */
    var redPacketMode = MODE_NONE
    var dailyRemaining = 0
    var dailyLimit = 0
    var amountWatcher: AmountTextWatcher2? = null
    var countWatcher: AmountTextWatcher? = null
    var sessionType: SessionTypeEnum = SessionTypeEnum.P2P
    var note: String = ""

    /**
     * Compared with today's yyyy-MM-dd string. The daily-total check applies only when the two
     * strings match.
     */
    var lastSendDate: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivitySendCashRedPacketBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        imId = intent.getIntExtra("im_id", 0)
        imType = intent.getIntExtra("im_type", 0)
        intent.getStringExtra("session_id")
        // Any extra that is not a SessionTypeEnum, including a missing extra, falls back to P2P.
        sessionType = intent.getSerializableExtra("session_type").let {
            if(it is SessionTypeEnum) it else null
        } ?: SessionTypeEnum.P2P

        // Both ids are required. Finishing here leaves both watchers null, so the null checks in
        // onDestroy skip their removal.
        if(imId == 0 || imType == 0) {
            finish()
            return
        }

        //设置标题
        mBinding.titleBar.apply {
            setTitle(com.zhy.qianyan.R.string.cash_red_packet)
            setTitleTextColor(com.zhy.qianyan.R.color.white2)
            setMenuText(com.zhy.qianyan.R.string.diary_description)
            setMenuTextColor(com.zhy.qianyan.R.color.white2)
            setBackIconColor(com.zhy.qianyan.R.color.white2)
            setBackgroundColorRes(com.zhy.qianyan.R.color.red)
            setListeners(
                backListener = { finish() },
                menuTextListener = SendCashRedPacketClickListener(this@SendCashRedPacketActivity)::invoke
            )
        }

        mBinding.amountInput.apply {
            val filter = DecimalInputFilter().apply {
                // The filter gets a pattern that accepts only runs of digits and dots.
                pattern = Pattern.compile("([0-9]|\\.)*")
            }
            filters = arrayOf(filter)

            val watcher = AmountTextWatcher2(this@SendCashRedPacketActivity)
            addTextChangedListener(watcher)
            amountWatcher = watcher
        }

        mBinding.countInput.apply {
            val watcher = AmountTextWatcher(this@SendCashRedPacketActivity)
            addTextChangedListener(watcher)
            countWatcher = watcher
        }

        mBinding.noticeText.text = Html.fromHtml(
            "未领取的红包24小时后自动退还你的<font color='#38ACFF'>支付宝账户</font>"
        )

        // One-to-one chats send a single packet, so count is fixed at 1 and the count row is
        // hidden.
        if(sessionType == SessionTypeEnum.P2P) {
            count = 1
            mBinding.countLayout.visibility = View.GONE
        } else {
            mBinding.countLayout.visibility = View.VISIBLE
        }

        mBinding.sendButton.setOnClickListener(ViewClickAction(1, this))

        viewModel.uiState.observe(this, Observer(StateObserverCallback(1, this)))

        checkCacheAndReloadAfterRestore()
    }

    /**
     * Detaches the watchers added in onCreate. They are null when onCreate returned early, and
     * then nothing is removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        amountWatcher?.let {
            mBinding.amountInput.removeTextChangedListener(it)
        }
        countWatcher?.let {
            mBinding.countInput.removeTextChangedListener(it)
        }
    }

    private fun checkCacheAndReloadAfterRestore() {
        viewModel.viewModelScope.launch {
            viewModel.getAlipayRedPacketInitParam()
        }
    }

    companion object {

        const val MODE_NONE = 0

        /** 红包金额不符合要求 */
        private const val MODE_AMOUNT_EXCEEDED = 1

        /** 红包个数超过 100 个 */
        private const val MODE_COUNT_EXCEEDED = 2

        /**
         * Sets the send button's enabled state and the tip from amount, count, dailyRemaining and
         * lastSendDate. The checks run in a fixed order: daily total, then the single-packet cap
         * of 20000, then the count == 1 shortcut, then the 100-packet cap, then the per-packet
         * minimum. The first check that fails returns.
         */
        fun validateSend(activity: SendCashRedPacketActivity) {
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(System.currentTimeMillis()))

            activity.apply {
                // A limit flagged earlier is rechecked first. If it still fails, the tip stays up
                // and sending stays disabled. Otherwise the mode resets to NONE and the full check
                // below runs.
                when(redPacketMode) {
                    MODE_AMOUNT_EXCEEDED -> {
                        if(amount > dailyRemaining && today == lastSendDate) {
                            showTip("每天发送红包金额累计最多${dailyLimit}元")
                            return
                        }

                        if(amount > 20000L) {
                            showTip("单个红包不可超过200元")
                            return
                        }
                        redPacketMode = MODE_NONE
                    }
                    MODE_COUNT_EXCEEDED -> {
                        if(count > 100) {
                            showTip("一次最多可发100个红包")
                            return
                        }
                        redPacketMode = MODE_NONE
                    }
                }

                //刷新提醒信息
                showTip("")

                //每日超额
                if(amount > dailyRemaining && today == lastSendDate) {
                    // By this point the mode is NONE, so the showTip("") call just above has
                    // already hidden the tip and reset the colours before a new limit is flagged.
                    redPacketMode = MODE_AMOUNT_EXCEEDED
                    showTip("每天发送红包金额累计最多${dailyLimit}元")
                    return
                }

                if(amount > 20000L) {
                    //超过限额
                    redPacketMode = MODE_AMOUNT_EXCEEDED
                    showTip("单个红包不可超过200元")
                    return
                }

                // A single packet only needs a positive amount: amount 1 enables sending and
                // amount 0 leaves it disabled. The count cap and the per-packet minimum are
                // skipped here, and the minimum check would be redundant anyway because amount / 1
                // equals amount.
                if(count == 1) {
                    mBinding.sendButton.isEnabled = amount > 0L
                    return
                }

                if(count > 100) {
                    redPacketMode = MODE_COUNT_EXCEEDED
                    showTip("一次最多可发100个红包")
                    return
                }

                // If either value is still zero, the button keeps the disabled state that
                // showTip("") left.
                if(amount == 0L || count == 0) return

                // Checks the raw field as well as the parsed amount, so an empty input never
                // enables sending.
                if(mBinding.amountInput.text.toString().isEmpty()) return

                // Integer division drops the remainder. For example, amount 50 with count 100
                // gives 0, which means each packet would be worth less than 0.01 元.
                if(amount / count == 0L) {
                    redPacketMode = MODE_AMOUNT_EXCEEDED
                    showTip("单个红包金额最少0.01元")
                    return
                }

                // Apart from the count == 1 branch, this is the only line that enables sending.
                mBinding.sendButton.isEnabled = true
            }
        }


    }

    /**
     * Always disables sending first, so a caller that wants sending enabled must set isEnabled
     * afterwards. In the two limit modes the broken row turns #FF884D and the other row returns to
     * #333333. Any other mode hides the tip, ignores the text passed in and resets both rows.
     */
    fun showTip(tip: String) {
        mBinding.sendButton.isEnabled = false
        when(redPacketMode) {
            MODE_AMOUNT_EXCEEDED -> {
                mBinding.tipLayout.visibility = View.VISIBLE
                mBinding.tipText.visibility = View.VISIBLE
                mBinding.tipText.text = tip
                mBinding.amountLabel.setTextColor(Color.parseColor("#FF884D"))
                mBinding.amountInput.setTextColor(Color.parseColor("#FF884D"))
                mBinding.amountUnit.setTextColor(Color.parseColor("#FF884D"))
                mBinding.countLabel.setTextColor(Color.parseColor("#333333"))
                mBinding.countInput.setTextColor(Color.parseColor("#333333"))
                mBinding.countUnit.setTextColor(Color.parseColor("#333333"))
            }
            MODE_COUNT_EXCEEDED -> {
                //个数超额
                mBinding.tipLayout.visibility = View.VISIBLE
                mBinding.tipText.visibility = View.VISIBLE
                mBinding.tipText.text = tip
                mBinding.amountLabel.setTextColor(Color.parseColor("#333333"))
                mBinding.amountInput.setTextColor(Color.parseColor("#333333"))
                mBinding.amountUnit.setTextColor(Color.parseColor("#333333"))
                mBinding.countLabel.setTextColor(Color.parseColor("#FF884D"))
                mBinding.countInput.setTextColor(Color.parseColor("#FF884D"))
                mBinding.countUnit.setTextColor(Color.parseColor("#FF884D"))
            }
            else -> {
                mBinding.tipLayout.visibility = View.GONE
                mBinding.tipText.visibility = View.GONE
                mBinding.amountLabel.setTextColor(Color.parseColor("#333333"))
                mBinding.amountInput.setTextColor(Color.parseColor("#333333"))
                mBinding.amountUnit.setTextColor(Color.parseColor("#333333"))
                mBinding.countLabel.setTextColor(Color.parseColor("#333333"))
                mBinding.countInput.setTextColor(Color.parseColor("#333333"))
                mBinding.countUnit.setTextColor(Color.parseColor("#333333"))
            }
        }
    }
}
