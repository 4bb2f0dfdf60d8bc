package com.zhy.qianyan.ui.found.star

import app.event.Event
import com.zhy.qianyan.core.data.model.StarFansItem
import com.zhy.qianyan.core.data.model.StarGuardItem

/**
 * The state of a star's fan lists: the fans list fills the count, captain and become-fans slots;
 * the guard list's slots stay empty there.
 */
data class FansListUiState(
    val showLoading: Boolean,
    val total: Int?,
    val captain: StarFansItem?,
    val becomeFansEvent: Event<Unit>?,
    val errorEvent: Event<Pair<Int, String?>>?,
    val guardList: List<StarGuardItem>?,
    val isCaptain: Int?
)
