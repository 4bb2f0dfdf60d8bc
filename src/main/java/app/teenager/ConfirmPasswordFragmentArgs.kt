/*
 * Rebuilds the confirm-password screen's arguments from a navigation Bundle, in which password
 * must be present and non-null and type may be absent.
 */
package app.teenager

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the confirm-password screen: the code typed on the set-password screen and the type
 * (token) it received.
 */
data class ConfirmPasswordFragmentArgs(@JvmField val password: String, @JvmField val type: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmPasswordFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = ConfirmPasswordFragmentArgs::class.java.classLoader
            // A key that is present but holds null passes this check and is caught by the next
            // one.
            if (!bundle.containsKey("password")) {
                throw IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue")
            }
            val password = bundle.getString("password") ?: throw IllegalArgumentException(
                "Argument \"password\" is marked as non-null but was passed a null value."
            )
            // type stays null when its key is absent and also when the key holds null.
            return ConfirmPasswordFragmentArgs(password, if (bundle.containsKey("type")) bundle.getString("type") else null)
        }
    }
}
