/*
 * On click, trims the typed invite code and starts checkInviteCodeCoroutine in the view model's
 * scope, so the check is cancelled with the view model rather than the view.
 */
package app.login

import android.view.View
import androidx.lifecycle.viewModelScope
import com.zhy.qianyan.ui.login.InviteCodeFragment
import kotlinx.coroutines.launch

/** The invite-code screen's action: sends the typed code through checkInviteCodeCoroutine. */
class ClickListener(private val fragment: InviteCodeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val code = fragment.binding.inviteCodeInput.text.toString().trim()
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { checkInviteCodeCoroutine(viewModel, code, false) }
    }
}
