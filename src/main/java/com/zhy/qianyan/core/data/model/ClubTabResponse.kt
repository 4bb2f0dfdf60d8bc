package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 社团页的数据.
 */
@Keep
class ClubTabResponse : QianyanResponse()
