package adapter

import Wc.o0_2
import android.app.Activity
import android.content.Intent
import android.view.View
import result.ActivityResultHelper

class CommentListResultListener(
    val adapter: MessageTopAdapter,
    val holder: MessageTopAdapter.MessageTopHolder
) : ActivityResultHelper.ActivityResultCallback() {
    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        o0_2.e(adapter.fragment).d {
            // Only a successful result hides the comment unread marker; any other result code
            // leaves it showing.
            if (resultCode == Activity.RESULT_OK) {
                holder.binding.commentUnread.visibility = View.GONE
            }
        }
    }

}
