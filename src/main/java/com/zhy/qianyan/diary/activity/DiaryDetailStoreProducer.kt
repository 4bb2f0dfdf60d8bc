/*
 * Function object that returns the given activity's ViewModelStore, fetched anew on each
 * invocation.
 */
package com.zhy.qianyan.diary.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class DiaryDetailStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
