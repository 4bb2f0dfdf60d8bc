/*
 * Snapshot of the scrap book list screen: a progress flag plus one-shot delete and recover outcome
 * events, each null when absent.
 */
package app.scrap2

import app.event.Event

data class ScrapBookListUiModel(
    @JvmField val showProgress: Boolean,
    @JvmField val deleteScrapBookSuccess: Event<Int>?,
    @JvmField val deleteScrapBookError: Event<String>?,
    @JvmField val recoverScrapBookSuccess: Event<Int>?,
    @JvmField val recoverScrapBookError: Event<String>?
)
