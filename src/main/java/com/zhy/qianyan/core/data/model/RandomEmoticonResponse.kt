package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 随机表情.
 */
@Keep
class RandomEmoticonResponse(val result: RandomEmoticon) : QianyanResponse()
