package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 社团头衔: the club's titles, the titles this member may pick, the picked one and whether titles
 * are shown (1).
 */
@Keep
class ClubTitleListResponse(
    @SerializedName("clubUserTitles")
    val clubTitleList: List<ClubTitle> = emptyList(),
    @SerializedName("acquiredList")
    val mineTitleList: List<ClubTitle> = emptyList(),
    @SerializedName("selected")
    val selectedTitleId: Int = 0,
    @SerializedName("is_title")
    val enableTitle: Int = 0,
) : QianyanResponse()
