package app.login

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import app.navigation.NavigationHelper
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.login.InviteCodeFragment

/** The invite-code screen's option (shown only under LoginActivity): goes on to the profile without a code. */
class SecondClickListener(private val fragment: InviteCodeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        NavigationHelper.navigate(fragment, R.id.inviteCodeFragment, ActionOnlyNavDirections(R.id.action_inviteCodeFragment_to_completeUserInfoFragment))
    }
}
