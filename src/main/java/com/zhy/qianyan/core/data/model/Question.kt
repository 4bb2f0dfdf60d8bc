package com.zhy.qianyan.core.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 常见问题: a question of the help page with its answer images.
 */
@Parcelize
@Keep
data class Question(
    val id: Int = 0,
    val title: String = "",
    val images: List<QuestionImage> = emptyList(),
) : Parcelable

@Parcelize
@Keep
data class QuestionImage(val img: String) : Parcelable
