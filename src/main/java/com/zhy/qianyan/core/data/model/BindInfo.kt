/*
 * Binding state for WeChat, QQ and Huawei accounts, each as a bind flag plus nickname;
 * SerializedName maps the server's short keys, such as wxbinding, onto these names.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BindInfo(
    @SerializedName("wxbinding")
    val wechatBind: Boolean,
    @SerializedName("wxnickname")
    val wechatNickname: String,
    @SerializedName("qqbinding")
    val qqBind: Boolean,
    @SerializedName("qqnickname")
    val qqNickname: String,
    @SerializedName("hwbinding")
    val huaweiBind: Boolean,
    @SerializedName("hwnickname")
    val huaweiNickname: String,
)
