/*
 * Handles the result of a screen opened through the router. Only RESULT_OK acts, opening the
 * talk_create route from the adapter's activity with a RefreshResultCallback wrapping the same
 * adapter; other result codes are ignored.
 */
package app.talk2

import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request

class TalkCreateResultCallback(private val callback: TalkTabAdapter) : ActivityResultCallback() {
  override fun onActivityResult(resultCode: Int, data: Intent?) {
    when (resultCode) {
      Activity.RESULT_OK ->
        // 正常返回
        DRouter.build("qianyan://app/app/talk_create").start(callback.activity, RefreshResultCallback(callback))
    }
  }
}
