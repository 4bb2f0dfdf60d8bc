package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 社团头衔: the club's titles, the titles this member may pick, the picked one and whether titles
 * are shown (1).
 */
@Keep
class ClubTitleListResponse(
    val clubTitleList: List<ClubTitle> = emptyList(),
    val mineTitleList: List<ClubTitle> = emptyList(),
    val selectedTitleId: Int = 0,
    val enableTitle: Int = 0,
) : QianyanResponse()
