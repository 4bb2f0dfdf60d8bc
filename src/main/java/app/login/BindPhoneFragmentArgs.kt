/*
 * Parses the bind-phone screen's navigation argument secondToken from a Bundle into an immutable
 * args object.
 */
package app.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class BindPhoneFragmentArgs(val secondToken: String = "0") : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BindPhoneFragmentArgs {
            bundle.classLoader = BindPhoneFragmentArgs::class.java.classLoader
            // An absent key yields "0". A key that is present but maps to null throws
            // IllegalArgumentException.
            val token = if (bundle.containsKey("secondToken")) {
                bundle.getString("secondToken") ?: throw IllegalArgumentException(
                    "Argument \"secondToken\" is marked as non-null but was passed a null value."
                )
            } else "0"
            return BindPhoneFragmentArgs(token)
        }
    }
}
