package app.diary

import app.event.Event
import converters.date.Result2 as Result

suspend fun DiaryDeleteJob (diaryDetailViewModel: DiaryDetailViewModel, diaryId: Int, isRealDelete: Boolean){
    diaryDetailViewModel.updateState(isLoading = true)
    val diaryIds = listOf(diaryId)
    val result = diaryDetailViewModel.repository.deleteDiaries(0, diaryIds = diaryIds, isRealDelete = isRealDelete)
    // Errors go out as a one-shot message event; success signals isDiaryDeleted once.
    when (result) {
        is Result.Error -> {
            diaryDetailViewModel.updateState(message = Event(result.errorMessage))
        }
        is Result.Success -> {
            diaryDetailViewModel.updateState(isDiaryDeleted = Event(Unit))
        }
    }
}
