/*
 * Creates the activity's MCPanel from the given McContainer and the activity's view binding,
 * switching to the main thread first since the panel is built on that binding.
 */
package app.message

import com.zhy.qianyan.ui.message.ClubConversationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.mc.MCPanel
import app.mc.McContainer

class ClubConversationInitViewCoroutine(
    private val activity: ClubConversationActivity,
    private val viewModel: McContainer
) {
    suspend fun CoroutineScope.invoke(): Unit = withContext(Dispatchers.Main) {
        ClubConversationBindingCoroutine(
            activity, viewModel
        )(this)
    }

    private class ClubConversationBindingCoroutine(
        private val activity: ClubConversationActivity,
        private val viewModel: McContainer
    ) {
        suspend operator fun invoke(scope: CoroutineScope): Unit = activity.run {
            // The qualified this picks the nested class's view model; inside activity.run a plain
            // viewModel would resolve to an activity member of that name if one exists.
            mcPanel = MCPanel(this@ClubConversationBindingCoroutine.viewModel, mBinding)
        }
    }
}
