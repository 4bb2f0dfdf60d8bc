package com.zhy.qianyan.core.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 社团的云信群.
 */
@Keep
@Parcelize
data class SimpleImClubInfo(
    val tid: String = "",
    val groupId: String = "",
) : Parcelable
