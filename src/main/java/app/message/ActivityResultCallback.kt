/*
 * Handles the result of a screen opened for one notify message. On RESULT_OK it pushes an edited
 * copy of that message into the fragment's paged list, with new button text and type. Other result
 * codes change nothing.
 */
package app.message

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.paging2.PagingDataWrapper
import com.didi.drouter.router.RouterCallback
import com.zhy.qianyan.core.data.model.NotifyMessage

/**
 * Marks the message's button as passed on once the opened screen returns RESULT_OK.
 */
class ActivityResultCallback(
    private val fragment: NotifyFragment,
    private val message: NotifyMessage
) : RouterCallback.ActivityCallback() {

    override fun onActivityResult(resultCode: Int, data: Intent?) {
        // The block is held until the fragment is started, so the edit is applied only while the
        // list can be shown.
        fragment.lifecycleScope.launchWhenStarted {
            if (resultCode == Activity.RESULT_OK) {
                // The edit is skipped if the paged wrapper is still null, which it is until
                // NotifyFragment has built its Pager.
                fragment.notifyViewModel.notifyMessages?.onViewEvent(
                    PagingDataWrapper.PagingViewEvent.Edit(
                        message.copy(
                            button = message
                                .button
                                .copy(
                                    text = "已传递",
                                    type = 8
                                )
                        )
                    )
                )
            }
        }
    }
}
