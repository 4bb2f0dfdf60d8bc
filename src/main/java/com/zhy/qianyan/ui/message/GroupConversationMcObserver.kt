/*
 * Passes app view model mc events to a ConversationMcHandler while this activity is active.
 */
package com.zhy.qianyan.ui.message

import androidx.lifecycle.Observer
import app.mc.McContainer
import message.ConversationMcHandler

fun GroupConversationActivity.observeMcContainer(mcContainer: McContainer) {
    appViewModel.mcEvent.observe(this, Observer(ConversationMcHandler(this, mcContainer)))
}
