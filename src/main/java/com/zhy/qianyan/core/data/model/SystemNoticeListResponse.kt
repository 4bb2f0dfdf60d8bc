/*
 * Wraps a list of system notices in the app's common response type.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class SystemNoticeListResponse(
    val result: List<SystemNoticeItem>,
): QianyanResponse()
