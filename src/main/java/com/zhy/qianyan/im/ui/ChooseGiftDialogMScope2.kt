/*
 * Each call returns a new CoroutineScope backed by its own plain Job.
 */
package com.zhy.qianyan.im.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

private object ChooseGiftDialogMScope2 : () -> CoroutineScope {
    override fun invoke(): CoroutineScope = CoroutineScope(Job())
}
