package app.login

import android.view.View
import com.zhy.qianyan.ui.login.InviteCodeFragment

/** The invite-code screen's back button: the host handles back as for the system key. */
class InviteCodeBackClickListener(private val fragment: InviteCodeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
