/*
 * Carries the base configuration Gson reads from a JSON reply, including a welcome text and its
 * id, a CDN image domain, icons and novice packs.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BaseConfigResponse(
    val welcome: String,
    @SerializedName("welcome_id")
    val welcomeId: Int,
    @SerializedName("cdnImgDomain")
    val cdnImgDomain: String,
    val iconList: List<BaseIcon>,
    val novicePacks: List<NovicePack>,
    val inviteCodeRequired: Int,
) : QianyanResponse()
