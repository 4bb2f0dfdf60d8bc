/*
 * API response bean whose result holds warm-up emoticons and one welcome FaceBean.
 */
package com.zhy.qianyan.im.bean

import com.zhy.qianyan.bean.BaseApiBean

import java.io.Serializable

data class RandomWarmUpEmoticon(
    val result: Data
): BaseApiBean(), Serializable {
    data class Data(
        val warmUpEmoticonList: List<FaceBean>,
        val welcome: FaceBean
    )
}
