package adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import result.ActivityResultHelper
import androidx.lifecycle.lifecycleScope

class CommentListResultListener(
    val adapter: MessageTopAdapter,
    val holder: MessageTopAdapter.MessageTopHolder
) : ActivityResultHelper.ActivityResultCallback() {
    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        adapter.fragment.lifecycleScope.launchWhenStarted {
            // Only a successful result hides the comment unread marker; any other result code
            // leaves it showing.
            if (resultCode == Activity.RESULT_OK) {
                holder.binding.commentUnread.visibility = View.GONE
            }
        }
    }

}
