package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 手帐模板的一页.
 */
@Keep
class ScrapTemplateResponse : QianyanResponse()
