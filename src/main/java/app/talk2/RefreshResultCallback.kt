/*
 * On a RESULT_OK activity result, asks the adapter's callback to refresh, waiting until the
 * adapter's activity is resumed first; other result codes do nothing.
 */
package app.talk2

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback

class RefreshResultCallback(private val adapter: TalkTabAdapter) : ActivityResultCallback() {

    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        adapter.activity.lifecycleScope.launchWhenResumed {
            if (resultCode == Activity.RESULT_OK) {
                adapter.callback.refresh()
            }
        }
    }
}
