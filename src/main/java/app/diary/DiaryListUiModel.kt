/*
 * Diary list screen state: a progress flag plus nullable Event-wrapped results and error messages
 * for deleting and recovering diaries.
 */
package app.diary

import app.event.Event

data class DiaryListUiModel(
    @JvmField val showProgress: Boolean,
    @JvmField val deleteDiarySuccess: Event<Int>?,
    @JvmField val deleteDiaryError: Event<String>?,
    @JvmField val recoverDiarySuccess: Event<Int>?,
    @JvmField val recoverDiaryError: Event<String>?
)
