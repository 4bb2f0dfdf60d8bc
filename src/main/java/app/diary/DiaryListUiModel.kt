package app.diary

import app.event.Event

/**
 * Success events carry an Int and error events a message string; null means there is nothing of
 * that kind.
 */
data class DiaryListUiModel(
    val showProgress: Boolean,
    val deleteDiarySuccess: Event<Int>?,
    val deleteDiaryError: Event<String>?,
    val recoverDiarySuccess: Event<Int>?,
    val recoverDiaryError: Event<String>?
)
