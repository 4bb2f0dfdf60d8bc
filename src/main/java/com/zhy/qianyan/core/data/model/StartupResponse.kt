package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 启动配置.
 */
@Keep
data class StartupResponse(
    val h5Privacy: String = "",
) : QianyanResponse()
