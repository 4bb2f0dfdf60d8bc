package com.zhy.qianyan.ui.message

import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.message.DeferredValueProvider
import app.message.ExtraValueSupplier
import app.message.IntentTitleProvider
import app.message.ReportOrDetailProvider
import app.intent.IntentExtras
import views.ViewLookup
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.view.HintView

@Router(scheme = "qianyan", host = "app", path = "/app/chat_cash_red_packet_detail")
class ChatCashRedPacketDetailActivity : Hilt_ChatCashRedPacketDetailActivity() {
    /**
     * None of these lazy values is read in onCreate, so no supplier runs during creation. Each
     * runs at most once, on first access.
     */
    private val sendUser by lazy { IntentExtras.getInt(0, "send_user", intent) }
    private val redPacketId by lazy { intent.getStringExtra("red_packet_id") ?: "" }
    private val extraValue by lazy(ExtraValueSupplier(0, this))
    private val deferredValue by lazy(DeferredValueProvider(0, this))
    private val reportOrDetail by lazy(ReportOrDetailProvider(0, this))
    private val totalCount by lazy { IntentExtras.getInt(0, "total_count", intent) }
    private val intentTitle by lazy(IntentTitleProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Check that the layout's views exist; the id of the first missing one is reported
        val view = layoutInflater.inflate(R.layout.chat_cash_red_packet_detail, null, false)
        // Views are only checked for presence; no binding is kept, and the inflated view becomes
        // the content view.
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
                            // This lookup has no cast, so a view of any type with this id passes
                            // the check.
                            if (ViewLookup.findView(R.id.layer_recipient_count, view) != null) {
                                missingId = R.id.text_recipient_count
                                if ((ViewLookup.findView(R.id.text_recipient_count, view) as TextView?) != null) {
                                    missingId = R.id.root
                                    if ((ViewLookup.findView(R.id.root, view) as ConstraintLayout?) != null) {
                                        // The cast requires the layout root to be a
                                        // ConstraintLayout.
                                        setContentView(view as ConstraintLayout)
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
}
