/*
 * Deletes one diary through the view model's repository, showing progress first and then posting
 * either a one-shot error event with the message or a success event.
 */
package app.diary

import app.event.Event
import converters.date.Result2 as Result

suspend fun DiaryDeleteJob (diaryDetailViewModel: DiaryDetailViewModel, diaryId: Int, isRealDelete: Boolean){
    diaryDetailViewModel.updateState(showProgress = true)
    // The repository call takes a list, so the single id is wrapped.
    val diaryIds = listOf(diaryId)
    val result = diaryDetailViewModel.repository.saveDiaryImages(0, diaryIds, isRealDelete)
    when (result) {
        is Result.Error -> {
            diaryDetailViewModel.updateState(deleteDiaryError = Event(result.errorMessage))
        }
        is Result.Success -> {
            diaryDetailViewModel.updateState(deleteDiarySuccess = Event(Unit))
        }
    }
}
