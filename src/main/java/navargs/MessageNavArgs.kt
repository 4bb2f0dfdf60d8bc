package navargs

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zhy.qianyan.R

/**
 * The verify-phone screen's action to the set-password screen, carrying the token the code check
 * returned as the "type" argument that SetPasswordFragmentArgs reads.
 */
data class MessageNavArgs(val type: String) : NavDirections {
    override val actionId: Int = R.id.action_verifyPhoneFragment_to_setPasswordFragment

    override val arguments: Bundle
        get() = Bundle().apply { putString("type", type) }
}
