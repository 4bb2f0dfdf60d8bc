package app.ui

import android.view.View
import app.signing.RequestSigner
import com.didi.drouter.api.DRouter
import com.zhy.qianyan.ui.setting.cancellation.AccountCancellationActivity

/**
 * The account cancellation page's action button (kind 2, its only caller's): goes on to the
 * reasons page with the account's phone number, which the verify page later needs.
 */
class ClickHandler(private val kind: Int, private val activity: AccountCancellationActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        DRouter.build("qianyan://app/app/account_cancellation_reason")
            .putExtra("phone_number", RequestSigner.currentAccount?.phone)
            .start(activity, null)
    }
}
