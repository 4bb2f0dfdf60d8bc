package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 社团头衔.
 */
@Keep
class ClubTitleListResponse : QianyanResponse()
