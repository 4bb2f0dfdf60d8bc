package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 随机暖场表情: the emoticon sent on a group's first interaction, then the ones sent in turn.
 */
@Keep
data class RandomEmoticon(
    val welcome: Emoticon,
    @SerializedName("warmUpEmoticonList")
    val list: List<Emoticon>,
)
