package com.zhy.qianyan.core.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 多账号登录时可选的账号.
 */
@Keep
@Parcelize
data class SelectUser(
    val userId: Int = 0,
    val nickname: String = "",
    val avatar: String = "",
    val sex: Int = 0,
    val level: Int = 0,
    val suffixLevel: Int = 0,
    val vip: Int = 0,
) : Parcelable
