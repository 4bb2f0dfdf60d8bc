package app.diary

import com.zhy.qianyan.ui.setting.cancellation.AccountCancellationReasonActivity

/** The phone number that the reasons page (kind 2, its only caller's) hands on to the verify page. */
class ItemClickAction(private val kind: Int, private val activity: AccountCancellationReasonActivity) : () -> String? {
    override fun invoke(): String? = activity.intent.getStringExtra("phone_number")
}
