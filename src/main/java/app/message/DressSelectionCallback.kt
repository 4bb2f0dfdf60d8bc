/*
 * Serves as a one-argument callback whose meaning depends on type. With 0 it takes a Good, sends
 * its img to the host activity as a dress URL and stores the good on ChatSessionFragment. Other
 * types pass a string array to submitDressSelection once the host activity is started.
 */
package app.message

import androidx.lifecycle.lifecycleScope
import com.zhy.qianyan.ui.message.callback.PersonalDressCallback
import app.message.delegate.HostDelegate
import app.message.delegate.submitDressSelection
import com.zhy.qianyan.core.data.model.Good

class DressSelectionCallback(private val type: Int, private val fragment: Any) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (type) {
            0 -> {
                val good = p1 as Good
                val chatSessionFragment = fragment as ChatSessionFragment
                val activity = chatSessionFragment.requireActivity() as PersonalDressCallback
                activity.onDressUrlChanged(0, good.img)
                chatSessionFragment.product = good
            }

            else -> {
                val data = p1 as Array<String>
                (fragment as HostDelegate).host()?.let {
                    it.activity.lifecycleScope.launchWhenStarted {
                        submitDressSelection(data, it)
                    }
                }
            }
        }
        return Unit
    }
}
