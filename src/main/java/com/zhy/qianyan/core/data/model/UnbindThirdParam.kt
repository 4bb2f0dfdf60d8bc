package com.zhy.qianyan.core.data.model

import T4.b_2

import androidx.annotation.Keep

@Keep
data class UnbindThirdParam(
    @b_2("unbinding_type") val unbindThirdType: Int
)
