/*
 * Wraps any value with a mutable selected flag, false by default.
 */
package com.zhy.qianyan.core.data.bean

import androidx.annotation.Keep

@Keep
data class ChooseBean<T>(var data: T, var isChoose: Boolean = false)
