/*
 * Holds the diary editor's screen state as one value: a loading flag plus nullable Event payloads
 * for draft and config loading, menu, voice, mood and picture changes, audio checks, and saving,
 * deleting or posting.
 */
package app.diary

import app.event.Event
import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity
import com.zhy.qianyan.core.data.model.DiaryConfigResponse

/**
 * Every field defaults to null or false, so a copy can set just the outcome that happened.
 */
data class EditDiaryUiModel(
    @JvmField val showLoading: Boolean = false,
    @JvmField val getDiaryDraftSuccess: Event<DiaryDraftEntity>? = null,
    @JvmField val getDiaryDraftError: Event<Unit>? = null,
    @JvmField val getDiaryConfigSuccess: Event<DiaryConfigResponse>? = null,
    @JvmField val getDiaryConfigError: Event<String>? = null,
    @JvmField val hideMenu: Event<Unit>? = null,
    @JvmField val addVoice: Event<Unit>? = null,
    @JvmField val deleteVoice: Event<Unit>? = null,
    @JvmField val updateMood: Event<Unit>? = null,
    @JvmField val addPicture: Event<List<String>>? = null,
    @JvmField val audioCheckResult: Event<Pair<Int, String>>? = null,
    @JvmField val saveDiaryResult: Event<Long>? = null,
    @JvmField val deleteDiaryResult: Event<Int>? = null,
    @JvmField val postDiarySuccess: Event<Unit>? = null,
    @JvmField val postDiaryError: Event<Pair<Int, String>>? = null,
)
