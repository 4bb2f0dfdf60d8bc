package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 社团任务.
 */
@Keep
class ClubTaskListResponse : QianyanResponse()
