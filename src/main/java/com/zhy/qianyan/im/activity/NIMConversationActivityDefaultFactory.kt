/*
 * Function object that returns the activity's default ViewModelProvider.Factory on each call, so
 * it can be passed wherever a () -> Factory is expected.
 */
package com.zhy.qianyan.im.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class NIMConversationActivityDefaultFactory(
    private val context: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return context.defaultViewModelProviderFactory
    }
}
