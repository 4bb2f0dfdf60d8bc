/*
 * Function object that returns the given activity's default ViewModel factory, read at call time
 * rather than at construction.
 */
package com.zhy.qianyan.diary.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DiaryDetailFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
