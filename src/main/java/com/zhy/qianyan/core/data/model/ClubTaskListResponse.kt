package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 社团任务: the club's tasks under list (wire name read as the other list responses name theirs).
 */
@Keep
class ClubTaskListResponse(val list: List<ClubTaskItem> = emptyList()) : QianyanResponse()
