package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 手帐资源配置.
 * The resource types a book's editor offers, one list a panel (keys as the resource set sends them).
 */
@Keep
class ScrapResourceConfigResponse : QianyanResponse() {
    @SerializedName("pen_type")
    val brushTypeList: List<Type> = emptyList()

    @SerializedName("bg_type")
    val backgroundTypeList: List<Type> = emptyList()

    @SerializedName("paster_type")
    val stickerTypeList: List<Type> = emptyList()
}
