/*
 * Adapts a fragment into a two-argument callback whose behaviour is fixed by type at construction;
 * the fragment and value must be of the matching concrete classes or the casts throw.
 */
package app.message

import androidx.fragment.app.Fragment
import app.chat.sticker.ShareDialog
import com.zhy.qianyan.core.data.model.EnterChatAnim
import com.zhy.qianyan.ui.message.callback.PersonalDressCallback
import androidx.lifecycle.lifecycleScope

// type 0: an enter-chat animation was picked; otherwise: the share dialog reported an error
internal class FragmentActionCallback(
    private val fragment: Fragment,
    private val type: Int
) : (Int, Any) -> Unit {
    override fun invoke(position: Int, value: Any) {
        when (type) {
            0 -> {
                val good = value as EnterChatAnim
                val dressFragment = fragment as EnterChatAnimFragment
                // Stores the picked animation on the fragment, then passes its image with code 1
                // to the host activity, which must implement PersonalDressCallback.
                dressFragment.enterChatAnim = good
                val activity = dressFragment.requireActivity()
                (activity as PersonalDressCallback).onDressUrlChanged(1, good.img)
            }
            else -> {
                val err = value as String
                val dialog = fragment as ShareDialog
                // launchWhenStarted defers the error handling until the dialog's lifecycle is at
                // least STARTED.
                dialog.lifecycleScope.launchWhenStarted { dialog.onShareError(position, err) }
            }
        }
    }
}
