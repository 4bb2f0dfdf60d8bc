package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 手帐模板的一页.
 */
@Keep
class ScrapTemplateResponse(@SerializedName("models") val list: List<ScrapTemplate>) : QianyanResponse()
