/*
 * Holds one snapshot of the scrap bin screen: a progress flag plus one-shot delete, recover and
 * unfavorite outcomes.
 */
package app.scrap2

import app.event.Event

data class ScrapListBinUiModel(
    val showProgress: Boolean,
    val deleteScrapSheetSuccess: Event<Int>?,
    val deleteScrapSheetError: Event<String>?,
    val recoverScrapSheetSuccess: Event<Int>?,
    val recoverScrapSheetError: Event<String>?,
    val deleteScrapSheetFavoriteSuccess: Event<Unit>?,
    val deleteScrapSheetFavoriteError: Event<String>?,
)
