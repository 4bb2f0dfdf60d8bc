/*
 * Creates the MCPanel over the mc container view and the given container, and stores it in
 * mcManager.
 */
package com.zhy.qianyan.ui.message

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.mc.MCPanel
import app.mc.McContainer
import app.ui.binding.ChatNormalBinding

// The panel itself is built on the main dispatcher.
suspend inline fun GroupConversationActivity.initMcPanelInBackground(mcContainer: McContainer) {
    // Callers may suspend from any dispatcher, but view binding must stay on the main thread.
    withContext(Dispatchers.Main) {
        mcManager = MCPanel(
            normalBinding = ChatNormalBinding.bind(mBinding.mcContainer),
            container = mcContainer
        )
    }
}
