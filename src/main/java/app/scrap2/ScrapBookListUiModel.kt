package app.scrap2

import app.event.Event

/**
 * Each outcome is a one-shot Event. A null field means that outcome did not happen.
 */
data class ScrapBookListUiModel(
    val showProgress: Boolean,
    val deleteScrapBookSuccess: Event<Int>?,
    val deleteScrapBookError: Event<String>?,
    val recoverScrapBookSuccess: Event<Int>?,
    val recoverScrapBookError: Event<String>?
)
