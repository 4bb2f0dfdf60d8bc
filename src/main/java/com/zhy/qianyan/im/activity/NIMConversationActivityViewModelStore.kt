/*
 * Function object that returns the activity's ViewModelStore on each call, so it can fill a () ->
 * ViewModelStore parameter.
 */
package com.zhy.qianyan.im.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class NIMConversationActivityViewModelStore(
    private val context: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return context.viewModelStore
    }
}
