/*
 * Parcelable progress counter in which num and totalNum can change but ref stays fixed.
 */
package com.zhy.qianyan.core.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TopicTotal(var num: Int, var totalNum: Int, val ref: String) : Parcelable
