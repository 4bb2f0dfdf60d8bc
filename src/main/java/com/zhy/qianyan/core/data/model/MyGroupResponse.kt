package com.zhy.qianyan.core.data.model

import T4.b_2
import androidx.annotation.Keep

@Keep
data class MyGroupResponse(
    @b_2("result") val list: List<SimpleGroup>
): QianyanResponse()
