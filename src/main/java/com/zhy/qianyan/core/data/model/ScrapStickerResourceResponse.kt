package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 手帐贴纸资源的一页.
 */
@Keep
data class ScrapStickerResourceResponse(
    @SerializedName("pasters") val list: List<ScrapToolResource> = emptyList(),
) : QianyanResponse()
