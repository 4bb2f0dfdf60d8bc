package app.chat

import android.util.Log
import com.netease.nimlib.sdk.Observer

/**
 * Told by the IM SDK when its main-process init has finished; the result is only logged.
 */
class MainProcessInitObserver : Observer<Boolean> {
    override fun onEvent(t: Boolean) {
        Log.d("MainProcessInitObserver", "observeMainProcessInitCompleteResult:$t")
    }
}
