/*
 * Holds the diary editor's state and turns editor actions into EditDiaryUiModel emissions, which
 * the editor's observer consumes. The edited fields are plain mutable properties that the fragment
 * and the observer read directly. Saving and publishing run in viewModelScope through
 * PostDiaryCoroutine and PublishDiaryCoroutine. Each emission builds a fresh model, so it carries
 * only the events passed to it, and every other field returns to its default. The picture panel's
 * paging flow is cached in viewModelScope, so loaded pages are shared across collections.
 */
package app.diary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.AccountRepository
import app.account2.QianyanRepository
import app.account2.TeenagerModeRepository
import app.event.Event
import app.flags.AttachmentUploader
import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity
import com.zhy.qianyan.core.data.model.Diary
import kotlinx.coroutines.launch
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.zhy.qianyan.core.data.model.DiaryImgRes
import com.zhy.qianyan.core.data.model.DiaryConfigResponse
import java.util.Date
import com.google.gson.Gson

class DiaryEditViewModel(
    val qianyanRepository: QianyanRepository,
    val userRepository: AccountRepository,
    val draftRepository: TeenagerModeRepository?,
    val uploadManager: AttachmentUploader
) : ViewModel() {
    val savingState = MutableLiveData(false)
    private val _editDiaryUiModel = MutableLiveData<EditDiaryUiModel>()
    val editDiaryUiModel : LiveData<EditDiaryUiModel>
        get() = _editDiaryUiModel

    /**
     * Set together with voiceTimestamp before an addVoice event. The observer builds the player
     * from both, reading voiceTimestamp as milliseconds.
     */
    var voicePath = ""
    var voiceTimestamp = 0L
    var isPrivate = false
    var hasVoice = false
    var isPublishing = false

    var content: String = ""
    var address: String = ""

    /** The editor's hide mode, toggled by its hide button (ActionClickHandler kind 0); off for a loaded private diary. */
    @JvmField
    var hideMode = true
    var weather: Int = 99
    var moodColor: String = "#FFA3C9"
    var feel = 6
    var feelIndex = 0

    var draftEntity: DiaryDraftEntity? = null
    /** The server's id of the diary being edited; null for a new one. */
    var diaryId: Int? = null
    lateinit var gson: Gson
    var voiceDuration = 0L
    var saveInProgress = false
    /** Whether a save also goes to the server (the editor's auto-save-remote switch). */
    val saveEnabled = MutableLiveData(true)
    /** How many more pictures may be added (6 at most). */
    var remainingPictures = 6
    var pendingSelect = false

    /** The picture panel's images: the built-in page, then the server's pages. */
    @Suppress("UNCHECKED_CAST")
    val imagePagingFlow = Pager(PagingConfig(pageSize = 20), pagingSourceFactory = MultiSourceAction(0, this) as () -> PagingSource<Int, DiaryImgRes>)
        .flow.cachedIn(viewModelScope)

    /**
     * Turns a server diary into a saveDiary call with no draft id, category 1 and private set,
     * keeping the diary's original creation time.
     */
    fun loadDiary(diary: Diary) {
        val diaryId = diary.diaryId
        val content = diary.content
        val feel = diary.feel
        val feelColor = diary.feelColor
        val address = diary.address
        val weather = diary.weather
        // The audio field has the form "<path>?<seconds>"
        val voiceDuration: Int = diary.audio.substringAfter("?", "").toIntOrNull() ?: 0
        // For "a.mp3?15" this gives the path "a.mp3" and 15 seconds. With no "?", both fall back,
        // to an empty path and 0 seconds.
        val voicePath: String = diary.audio.substringBefore("?", "")
        val audioContent = diary.audioContent
        val pictures = diary.images
            .map {
                it.imageUrl
            }
        // The duration is passed in milliseconds, so 15 seconds becomes 15000, and the picture
        // URLs go in as a new ArrayList.
        saveDiary(
            diaryId,
            null,
            content,
            feel,
            feelColor,
            address,
            weather,
            voicePath,
            voiceDuration * 1000L,
            audioContent,
            ArrayList(pictures),
            1,
            true,
            diary.createTime
        )
    }

    fun saveDiary(
        diaryId: Int?,
        draftId: Int?,
        content: String,
        feel: Int,
        moodColor: String,
        address: String,
        weather: Int,
        voicePath: String,
        audioDuration: Long,
        voiceContent: String,
        pictures: ArrayList<String>?,
        categoryId: Int?,
        isPrivate: Boolean,
        createTime: Date?
    ) {
        // The save runs in viewModelScope, so it is cancelled when the view model is cleared.
        // PostDiaryCoroutine takes the arguments in its own order, not in this signature's order.
        viewModelScope.launch {
            PostDiaryCoroutine(
                this@DiaryEditViewModel,
                pictures,
                voicePath,
                audioDuration,
                diaryId,
                draftId,
                content,
                feel,
                moodColor,
                address,
                weather,
                voiceContent,
                categoryId,
                createTime,
                isPrivate
            ).invokeSuspend()
        }
    }

    fun publishDiary(
        content: String,
        pictures: ArrayList<String>?,
        mentionList: List<*>
    ) {
        // PublishDiaryCoroutine is itself the coroutine body and runs in viewModelScope.
        viewModelScope.launch(
            block = PublishDiaryCoroutine(
                this@DiaryEditViewModel,
                content,
                pictures,
                mentionList
            )
        )
    }

    /**
     * Every call replaces the whole model, so arguments left out reset to their defaults.
     */
    fun updateDiaryState(
        showProgress: Boolean = false,
        errorEvent: Event<Pair<Int, String>>? = null,
        finishEvent: Event<Unit>? = null,
        entityEvent: Event<Long>? = null,
        getDiaryDraftSuccess: Event<DiaryDraftEntity>? = null,
        getDiaryDraftError: Event<Unit>? = null,
        addVoice: Event<Unit>? = null,
        hideMenu: Event<Unit>? = null,
        deleteDiaryResult: Event<Int>? = null,
        getDiaryConfigSuccess: Event<DiaryConfigResponse>? = null,
        getDiaryConfigError: Event<String>? = null
    ) {
        // The argument names differ from the model fields: errorEvent fills postDiaryError,
        // finishEvent fills postDiarySuccess, entityEvent fills saveDiaryResult and showProgress
        // fills showLoading.
        _editDiaryUiModel.value = EditDiaryUiModel(
            showLoading = showProgress,
            postDiaryError = errorEvent,
            postDiarySuccess = finishEvent,
            saveDiaryResult = entityEvent,
            getDiaryDraftSuccess = getDiaryDraftSuccess,
            getDiaryDraftError = getDiaryDraftError,
            addVoice = addVoice,
            hideMenu = hideMenu,
            deleteDiaryResult = deleteDiaryResult,
            getDiaryConfigSuccess = getDiaryConfigSuccess,
            getDiaryConfigError = getDiaryConfigError
        )
    }

    fun updatePictures(pictures: List<String>) {
        val event = Event(pictures)
        // Emits a model with only addPicture set, so any loading flag resets. The observer shows
        // the pictures and closes the panel.
        _editDiaryUiModel.value = EditDiaryUiModel(
            addPicture = event
        )
    }

    /** The observer shows the new mood colour. */
    fun updateState(newColor: Event<Unit>) {
        // Set moodColor first, because the observer reads it when this event arrives.
        _editDiaryUiModel.value = EditDiaryUiModel(updateMood = newColor)
    }

    fun resetDraft() {
        // Emits only a deleteVoice event, which makes the observer stop and hide the voice view.
        _editDiaryUiModel.value = EditDiaryUiModel(
            deleteVoice = Event(Unit)
        )
    }
}
