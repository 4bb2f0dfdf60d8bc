/*
 * Each call to the companion's factory wraps the typed password and the optional type in a private
 * data class, whose action id picks the set-password-to-confirm action and whose arguments getter
 * builds a new Bundle on every read.
 */
package com.zhy.qianyan.ui.teenager.password

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zhy.qianyan.R

/**
 * The set-password screen's action to the confirm screen, carrying the typed code and the type.
 */
class SetPasswordFragmentDirections private constructor() {
    private data class ActionSetPasswordFragmentToConfirmPasswordFragment(
        val password: String,
        val type: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_setPasswordFragment_to_confirmPasswordFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("password", password)
                // A null type is still written, so the "type" key is present either way, holding
                // null.
                putString("type", type)
            }
    }

    companion object {
        fun actionSetPasswordFragmentToConfirmPasswordFragment(password: String, type: String? = null): NavDirections =
            ActionSetPasswordFragmentToConfirmPasswordFragment(password, type)
    }
}
