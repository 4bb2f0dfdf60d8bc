/*
 * Holds a teenager-mode diary draft and converts it into the app's Diary model. toDiary fills
 * fields the draft lacks with zeros, nulls or empty strings, wraps each picture path in an Image
 * with an empty suffix, and appends the voice length in seconds to the voice path.
 */
package com.zhy.qianyan.core.data.database.entity

import androidx.annotation.Keep
import com.zhy.qianyan.core.data.model.Diary
import com.zhy.qianyan.core.data.model.Image
import com.zhy.qianyan.core.data.model.NumObj
import java.util.Date

/**
 * 青少年模式 日记草稿
 */

@Keep
data class TeenagerModeDiaryEntity(
    /**
     * 日记草稿id
     */
    val id: Long? = null,
    /**
     * 日记文本
     */
    var content: String = "",
    /**
     * 心情
     */
    val moodValue: Int = 0,
    /**
     * 心情色
     */
    val moodColor: String = "#FFA3C9",
    /**
     * 地址
     */
    val address: String = "",
    /**
     * 天气
     */
    val weather: Int = 99,
    /**
     * 图片
     */
    val pictures: List<String> = emptyList(),
    /**
     * 声音
     */
    val voicePath: String = "",
    /**
     * 声音 - 语音转文字 文本
     */
    val voiceContent: String = "",
    /**
     * 声音长度
     */
    val voiceDuration: Long = 0,
    /**
     * 创建时间
     */
    val createTime: Long = 0,
) {

    fun toDiary(): Diary {
        // Milliseconds become whole seconds plus one, so 0 ms gives 1 and 2500 ms gives 3; the
        // voice string below caps this at 60.
        val duration = (voiceDuration / 1000).toInt() + 1 // 秒
        // A null draft id becomes 0, and createTime is passed to Date as milliseconds since the
        // epoch.
        return Diary(
            id?.toInt() ?: 0,
            0,
            null,
            content,
            0,
            moodValue,
            NumObj(0, 0),
            0,
            NumObj(0, 0),
            0,
            Date(createTime),
            null,
            0,
            moodColor,
            0,
            0,
            0,
            weather,
            address,
            "",
            "${voicePath}?${if (duration > 60) 60 else duration}",// 60 秒最大
            voiceContent,
            0,
            "",
            pictures.map { Image(imageUrl = it, imageSuffix = "") },
            false,
            1,
        )
    }

    companion object
}
