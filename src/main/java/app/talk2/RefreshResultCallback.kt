package app.talk2

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.result.ActivityResultHelper.ActivityResultCallback

class RefreshResultCallback(private val adapter: TalkTabAdapter) : ActivityResultCallback() {

    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        adapter.activity.lifecycleScope.launchWhenResumed {
            if (resultCode == Activity.RESULT_OK) {
                adapter.callback.refresh()
            }
        }
    }
}
