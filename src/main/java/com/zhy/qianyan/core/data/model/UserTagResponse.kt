/*
 * Gson wrapper for a reply that carries a tag list.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson accepts the list under either the result key or the tags key.
 */
@Keep
data class UserTagResponse(@SerializedName("result", alternate = ["tags"]) val list: List<UserTag>) :
    QianyanResponse()
