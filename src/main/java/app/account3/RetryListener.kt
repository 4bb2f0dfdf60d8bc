package app.account3

import android.view.View
import com.zhy.qianyan.ui.setting.account.MyBillActivity

/**
 * The bill list's retry: a tap on the failure hint loads the list again.
 */
class RetryListener(private val activity: MyBillActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.adapter.retry()
    }
}
