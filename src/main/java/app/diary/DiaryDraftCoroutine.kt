/*
 * Loads a diary draft from the repository. A non-null draft is kept as the view model's
 * draftEntity and posted as a success event, while a null result posts the draft error event with
 * Unit.
 */
package app.diary

import app.event.Event
import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity

object DiaryDraftCoroutine {
    suspend operator fun invoke(viewModel: DiaryEditViewModel) {
        val draftEntity: DiaryDraftEntity? = viewModel.qianyanRepository.fetchDiaryStats()
        if (draftEntity != null) {
            viewModel.draftEntity = draftEntity
            viewModel.updateDiaryState(getDiaryDraftSuccess = Event(draftEntity))
        } else {
            viewModel.updateDiaryState(getDiaryDraftError = Event(Unit))
        }
    }
}
