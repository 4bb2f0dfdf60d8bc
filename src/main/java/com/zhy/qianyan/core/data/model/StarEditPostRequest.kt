package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 编辑主播动态; nothing builds one yet.
 */
@Keep
class StarEditPostRequest
