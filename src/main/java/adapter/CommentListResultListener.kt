/*
 * Receives the result of an activity started for a message-top row. On RESULT_OK it hides that
 * row's comment-unread badge.
 */
package adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import com.didi.drouter.router.RouterCallback
import androidx.lifecycle.lifecycleScope

class CommentListResultListener(
    val adapter: MessageTopAdapter,
    val holder: MessageTopAdapter.MessageTopHolder
) : RouterCallback.ActivityCallback() {
    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        // The view change is deferred until the adapter's activity is at least STARTED, so the
        // badge is not touched while the activity is stopped.
        adapter.activity.lifecycleScope.launchWhenStarted {
            if (resultCode == Activity.RESULT_OK) {
                holder.binding.commentUnread.visibility = View.GONE
            }
        }
    }

}
