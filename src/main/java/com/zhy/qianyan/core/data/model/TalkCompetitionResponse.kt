/*
 * Carries one nullable TalkCompetition result on top of the shared QianyanResponse fields.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class TalkCompetitionResponse(
    val result: TalkCompetition?
) : QianyanResponse()
