/*
 * Calls the diary DAO's loadDiaries with the id, then posts that same id as the delete-diary
 * result event.
 */
package app.diary

import app.event.Event

object DeleteDiaryCoroutine2 {
    suspend operator fun invoke(viewModel: DiaryEditViewModel, id: Int) {
        viewModel.draftRepository!!.database.diaryDao.loadDiaries(id)
        viewModel.updateDiaryState(deleteDiaryResult = Event(id))
    }
}
