package app.diary

import app.event.Event
import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity
import com.zhy.qianyan.core.data.model.DiaryConfigResponse

/**
 * Every field but showLoading is an optional Event; null means there is nothing for that outcome
 * in this model.
 */
data class EditDiaryUiModel(
    @JvmField val showLoading: Boolean,
    @JvmField val getDiaryDraftSuccess: Event<DiaryDraftEntity>?,
    @JvmField val getDiaryDraftError: Event<Unit>?,
    @JvmField val getDiaryConfigSuccess: Event<DiaryConfigResponse>?,
    @JvmField val getDiaryConfigError: Event<String>?,
    @JvmField val hideMenu: Event<Unit>?,
    @JvmField val addVoice: Event<Unit>?,
    @JvmField val deleteVoice: Event<Unit>?,
    @JvmField val updateMood: Event<Unit>?,
    @JvmField val addPicture: Event<List<String>>?,
    @JvmField val audioCheckResult: Event<Pair<Int, String>>?,
    @JvmField val saveDiaryResult: Event<Long>?,
    @JvmField val deleteDiaryResult: Event<Int>?,
    @JvmField val postDiarySuccess: Event<Unit>?,
    @JvmField val postDiaryError: Event<Pair<Int, String>>?,
)
