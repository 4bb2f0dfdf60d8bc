package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 表情的一页.
 */
@Keep
class EmoticonListResponse : QianyanResponse()
