package adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import result.ActivityResultHelper
import androidx.lifecycle.lifecycleScope

class NotifyListResultListener(
    val adapter: MessageTopAdapter,
    val holder: MessageTopAdapter.MessageTopHolder
) : ActivityResultHelper.ActivityResultCallback() {
    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        adapter.fragment.lifecycleScope.launchWhenStarted {
            // Only a successful result hides the notify unread marker; any other result code
            // leaves it showing.
            if (resultCode == Activity.RESULT_OK) {
                holder.binding.notifyUnread.visibility = View.GONE
            }
        }
    }

}
