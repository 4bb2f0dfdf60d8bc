/*
 * Wrapper whose single data field holds a NickNameData object.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class BindThirdData(
    val data: NickNameData,
)
