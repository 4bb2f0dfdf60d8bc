package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 手帐模板.
 */
@Keep
class ScrapTemplate
