/*
 * Shows who received shares of an Alipay cash red packet. Intent extras are read lazily, the first
 * time each property is touched. onCreate only checks that the layout holds every needed view and
 * then hands the layout to loadReceivers. That method sets up the close button, title and list,
 * then fetches the records in a coroutine tied to this activity's lifecycle. On success it fills
 * the list and a summary line; on failure it shows the message and closes the screen.
 */
package com.zhy.qianyan.ui.message

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.message.ChatRedPacketViewModel
import app.message.DeferredValueProvider
import app.message.ExtraValueSupplier
import app.message.IntentTitleProvider
import app.message.ReportOrDetailProvider
import app.intent.IntentExtras
import app.signing.WithContextHelper
import app.toast.ToastUtils
import views.ViewLookup
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.im.adapter.CashRedPacketDetailAdapter
import com.zhy.qianyan.utils.toRMB
import com.zhy.qianyan.view.HintView
import converters.date.Result2
import kotlinx.coroutines.launch

@Router(scheme = "qianyan", host = "app", path = "/app/chat_cash_red_packet_detail")
class ChatCashRedPacketDetailActivity : Hilt_ChatCashRedPacketDetailActivity() {
    /**
     * Each lazy property computes its value once, on first access, and reuses it afterwards.
     */
    private val sendUser by lazy { IntentExtras.getInt(0, "send_user", intent) }
    /**
     * Falls back to an empty string when the intent has no red_packet_id extra.
     */
    private val redPacketId by lazy { intent.getStringExtra("red_packet_id") ?: "" }
    private val extraValue by lazy(ExtraValueSupplier(0, this))
    private val deferredValue by lazy(DeferredValueProvider(0, this))
    private val reportOrDetail by lazy(ReportOrDetailProvider(0, this))
    private val totalCount by lazy { IntentExtras.getInt(0, "total_count", intent) }
    private val intentTitle by lazy(IntentTitleProvider(this))
    private val viewModel: ChatRedPacketViewModel by viewModels()
    private val adapter by lazy { CashRedPacketDetailAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Check that the layout's views exist; the id of the first missing one is reported
        val view = layoutInflater.inflate(R.layout.chat_cash_red_packet_detail, null, false)
        // Set before each lookup, so the exception below names the first view that was not found.
        var missingId = R.id.button_red_pocket_submit
        if ((ViewLookup.findView(R.id.button_red_pocket_submit, view) as ImageView?) != null) {
            missingId = R.id.hint_view
            if ((ViewLookup.findView(R.id.hint_view, view) as HintView?) != null) {
                missingId = R.id.text_custom_message
                if ((ViewLookup.findView(R.id.text_custom_message, view) as TextView?) != null) {
                    missingId = R.id.progress_bar
                    if ((ViewLookup.findView(R.id.progress_bar, view) as ProgressBar?) != null) {
                        missingId = R.id.image_red_pocket
                        if ((ViewLookup.findView(R.id.image_red_pocket, view) as RecyclerView?) != null) {
                            missingId = R.id.layer_recipient_count
                            if (ViewLookup.findView(R.id.layer_recipient_count, view) != null) {
                                missingId = R.id.text_recipient_count
                                if ((ViewLookup.findView(R.id.text_recipient_count, view) as TextView?) != null) {
                                    missingId = R.id.root
                                    if ((ViewLookup.findView(R.id.root, view) as ConstraintLayout?) != null) {
                                        // The views were only checked for presence above;
                                        // loadReceivers looks the same views up again by id.
                                        setContentView(view as ConstraintLayout)
                                        loadReceivers(view)
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /** Lists who took a share of the packet, under its title and how many of its shares are taken. */
    private fun loadReceivers(view: View) {
        // The close button just ends the activity.
        view.findViewById<View>(R.id.button_red_pocket_submit).setOnClickListener { finish() }
        // The lazy title value must be a String here; any other type throws ClassCastException.
        view.findViewById<TextView>(R.id.text_custom_message).text = intentTitle as String
        val progressBar = view.findViewById<View>(R.id.progress_bar)
        val hintView = view.findViewById<HintView>(R.id.hint_view)
        view.findViewById<RecyclerView>(R.id.image_red_pocket).apply {
            layoutManager = LinearLayoutManager(this@ChatCashRedPacketDetailActivity)
            adapter = this@ChatCashRedPacketDetailActivity.adapter
        }
        // The best-luck badge means nothing in a 1:1 chat, where one share is all there is.
        adapter.showNice(deferredValue != 1)
        // lifecycleScope cancels the request if the activity is destroyed before the call returns.
        lifecycleScope.launch {
            // safeApiCall returns a Result2, and only its Success and Error cases are handled
            // below.
            when (val result = WithContextHelper.safeApiCall {
                viewModel.messageRepository.remote.clubChatApi.getAlipayRedPacketRecords(redPacketId)
            }) {
                is Result2.Success -> {
                    val records = result.data.result
                    // The spinner is hidden only on success; on error the screen closes instead.
                    progressBar.visibility = View.GONE
                    adapter.setList(records.recordList)
                    // The hint is shown only when the returned record list is empty, and it is
                    // hidden otherwise.
                    hintView.visibility = if (records.recordList.isEmpty()) View.VISIBLE else View.GONE
                    // With 3 records counted and totalCount 5, the line reads 已领取3/5个现金红包 followed
                    // by the summed amount, which comes from reportOrDetail cast to Int and passed
                    // through toRMB. Only when extraValue is exactly true is the expired notice
                    // put in front; null or false leaves no prefix.
                    view.findViewById<TextView>(R.id.text_recipient_count).text =
                        (if (extraValue == true) "该现金红包已过期，" else "") +
                            "已领取${records.count}/${totalCount}个现金红包，红包金额合计${(reportOrDetail as Int).toRMB()}元"
                }
                is Result2.Error -> {
                    // Any error shows its message and then closes the screen.
                    ToastUtils.showToast(this@ChatCashRedPacketDetailActivity, result.errorMessage)
                    finish()
                }
            }
        }
    }
}
