/*
 * Single-field model carrying a nickname; @Keep stops shrinking from removing or renaming it.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class NickNameData(val nickname: String)
