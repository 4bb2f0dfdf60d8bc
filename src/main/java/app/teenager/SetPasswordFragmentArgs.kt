package app.teenager

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the set-password screen: type is the token that setPassword sends, null when the
 * graph starts the screen without one.
 */
data class SetPasswordFragmentArgs(val type: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SetPasswordFragmentArgs {
            bundle.classLoader = SetPasswordFragmentArgs::class.java.classLoader
            return SetPasswordFragmentArgs(if (bundle.containsKey("type")) bundle.getString("type") else null)
        }
    }
}
