/*
 * Adds the conversation fragment to the activity's fragment_container under the tag
 * "ConversationFragment". commit only schedules the transaction, so the fragment is attached
 * later, not when invoke returns; committing after the activity has saved its state throws.
 */
package app.message

import androidx.fragment.app.commit
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.message.ClubConversationActivity
import com.zhy.qianyan.ui.message.ConversationFragment
import kotlinx.coroutines.CoroutineScope

class ConversationFragmentInitCoroutine(
    private val activity: ClubConversationActivity,
    private val conversationFragment: ConversationFragment
) {
    suspend fun CoroutineScope.invoke(): Unit = run {
        activity.supportFragmentManager.commit {
            add(
                R.id.fragment_container,
                conversationFragment,
                "ConversationFragment"
            )
        }
    }
}
