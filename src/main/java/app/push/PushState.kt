/*
 * Process-wide push state; PushTokenCallback.onSuccess stores the registration token in
 * deviceToken.
 */
package app.push

import android.content.Context

object PushState {
    var deviceToken: String? = null
    @JvmField
    var appContext: Context? = null
}
