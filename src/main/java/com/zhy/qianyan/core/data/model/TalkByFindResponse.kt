/*
 * Gson response whose "result" key holds a TalkListByTag list, extending QianyanResponse.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class TalkByFindResponse(val result: List<TalkListByTag>) : QianyanResponse()
