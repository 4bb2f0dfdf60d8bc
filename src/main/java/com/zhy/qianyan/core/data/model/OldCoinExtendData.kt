package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 旧币延期的结果.
 */
@Keep
class OldCoinExtendData
