/*
 * Tag list reply; property name talk_tags doubles as JSON key.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class TalkTagListResponse(
    val talk_tags: List<TalkTag>,
) : QianyanResponse()
