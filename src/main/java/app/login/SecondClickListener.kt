package app.login

import android.view.View
import app.signing.RequestSigner
import com.zhy.qianyan.ui.login.InviteCodeFragment
import com.zhy.qianyan.ui.login.LoginActivity

/** The invite-code screen's option (shown only under LoginActivity): goes on without a code. */
class SecondClickListener(private val fragment: InviteCodeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        (fragment.activity as? LoginActivity)
            ?.navigateAfterLogin(RequestSigner.currentAccount?.teenagerMode ?: 0, true)
    }
}
