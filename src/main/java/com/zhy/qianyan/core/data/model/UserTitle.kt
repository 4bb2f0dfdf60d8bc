/*
 * Parcelable title entry with an id, min and max values, display text and a colour string.
 */
package com.zhy.qianyan.core.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UserTitle(val id: Int, val min: Int, val max: Int, val title: String, val color: String) :
    Parcelable
