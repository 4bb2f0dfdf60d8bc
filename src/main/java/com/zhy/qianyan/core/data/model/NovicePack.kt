package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 新人礼包.
 */
@Keep
class NovicePack
