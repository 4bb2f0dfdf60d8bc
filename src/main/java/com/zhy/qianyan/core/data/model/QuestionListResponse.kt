package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 常见问题.
 */
@Keep
class QuestionListResponse(val list: List<Question>? = null) : QianyanResponse()
