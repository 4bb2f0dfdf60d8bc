/*
 * Navigation directions from the login screen to the phone-binding screen, carrying secondToken as
 * the only Bundle argument. Equality and hash depend only on secondToken, so two actions with the
 * same token compare equal.
 */
package app.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zhy.qianyan.R

class ActionToBindPhoneFragment(val secondToken: String = "0") : NavDirections {
    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read, so a caller changing it does not affect later
            // reads.
            val result = Bundle()
            result.putString("secondToken", secondToken)
            return result
        }

    override val actionId: Int = R.id.action_loginFragment_to_bindPhoneFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionToBindPhoneFragment) return false

        if (secondToken != other.secondToken) return false

        return true
    }

    override fun hashCode(): Int {
        val result = secondToken.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionLoginFragmentToBindPhoneFragment(secondToken=$secondToken)"
    }
}
