package app.diary

import app.event.Event
import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity
import com.zhy.qianyan.core.data.model.DiaryConfigResponse

/**
 * Every field but showLoading is an optional Event; null means there is nothing for that outcome
 * in this model.
 */
data class EditDiaryUiModel(
    val showLoading: Boolean,
    val getDiaryDraftSuccess: Event<DiaryDraftEntity>?,
    val getDiaryDraftError: Event<Unit>?,
    val getDiaryConfigSuccess: Event<DiaryConfigResponse>?,
    val getDiaryConfigError: Event<String>?,
    val hideMenu: Event<Unit>?,
    val addVoice: Event<Unit>?,
    val deleteVoice: Event<Unit>?,
    val updateMood: Event<Unit>?,
    val addPicture: Event<List<String>>?,
    val audioCheckResult: Event<Pair<Int, String>>?,
    val saveDiaryResult: Event<Long>?,
    val deleteDiaryResult: Event<Int>?,
    val postDiarySuccess: Event<Unit>?,
    val postDiaryError: Event<Pair<Int, String>>?,
)
