package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 新建手帐本的回复.
 */
@Keep
class CreateScrapBookResponse : QianyanResponse()
