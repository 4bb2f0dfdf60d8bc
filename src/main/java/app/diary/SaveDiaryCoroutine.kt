/*
 * Saves a diary locally for teenager mode. It builds an entity from the given content plus the
 * voice, mood, colour, address and weather state held on the view model, records it through the
 * draft repository, and emits the returned id as an entity event. For a public diary with a
 * reminderId it also calls saveDiaryImages; if that fails, it calls loadDiaries with the recorded
 * id and emits -1 instead.
 */
package app.diary

import app.event.Event
import converters.date.Result2 as Result
import com.zhy.qianyan.core.data.database.entity.TeenagerModeDiaryEntity

class SaveDiaryCoroutine(
    private val viewModel: DiaryEditViewModel,
    private val publicDiary: Boolean,
    private val reminderId: Int?,
    private val content: String,
    private val mediaPaths: ArrayList<String>,
) {
    suspend fun invokeSuspend() {
        viewModel.updateDiaryState(showProgress = true)
        // A public diary gets a null id; a non-public one reuses reminderId as a Long, or null if
        // reminderId is absent.
        val diaryId =
            when (publicDiary) {
                true -> null
                else -> reminderId?.let {
                    it.toLong()
                }
            }
            val entity = TeenagerModeDiaryEntity(
                diaryId, content, viewModel.feelIndex, viewModel.moodColor, viewModel.address, viewModel.weather, mediaPaths, viewModel.voicePath, viewModel.content, viewModel.voiceTimestamp, System.currentTimeMillis()
            )
            val recordDiaryDuration =
                viewModel.draftRepository!!.recordDiaryDuration(entity)
            val diaryId1 = reminderId
            when {
                diaryId1 == null -> {
                    viewModel.updateDiaryState(
                        entityEvent = Event(recordDiaryDuration)
                    )
                }
                !publicDiary -> {
                    viewModel.updateDiaryState(
                        entityEvent = Event(recordDiaryDuration)
                    )
                }
                else -> when (viewModel.qianyanRepository.saveDiaryImages(1,
                    listOf(diaryId1),
                    publicDiary)) {
                    is Result.Success<*> -> {
                        viewModel.updateDiaryState(
                            entityEvent = Event(recordDiaryDuration)
                        )
                    }
                    is Result.Error<*> -> {
                        // After a failed remote save, the recorded id, narrowed to Int, is passed
                        // to loadDiaries, and -1 tells observers that the save failed.
                        viewModel.draftRepository!!.database.diaryDao.loadDiaries(recordDiaryDuration.toInt())
                        viewModel.updateDiaryState(
                            entityEvent = Event(-1L)
                        )
                    }
                }
            }
    }
}
