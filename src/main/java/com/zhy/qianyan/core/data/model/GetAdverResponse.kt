package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 广告位.
 */
@Keep
class GetAdverResponse : QianyanResponse()
