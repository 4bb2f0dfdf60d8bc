/*
 * Carries one sub-talk record decoded from JSON and passed between components as a Parcelable.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The parent_id key fills mainTalkId, which links this entry to its main talk.
 */
@Keep
@Parcelize
data class SubTalkInfo(
    @SerializedName("talk_id") val talkId: Int,
    @SerializedName("talk_level") val talkLevel: Int,
    @SerializedName("parent_id") val mainTalkId: Int,
    val name: String
): Parcelable
