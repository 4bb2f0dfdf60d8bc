package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 手帐资源配置.
 */
@Keep
class ScrapResourceConfigResponse : QianyanResponse()
