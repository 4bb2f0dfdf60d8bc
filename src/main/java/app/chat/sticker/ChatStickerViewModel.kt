/*
 * Holds the sticker panel's state and drives sticker paging and uploads. Every state change goes
 * through updateState, which publishes a brand-new StickerUiModel to the uiState LiveData, so each
 * event lasts only until the next emission. pagedStickers builds a cached paging flow over
 * EmoticonPagingSource. uploadSticker first uploads the file through mUploadAttachmentManager,
 * then saves the returned URL through the repository and reports the outcome through uiState.
 */
package app.chat.sticker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.account2.MessageRepository
import app.data.continuation.saveEmoticon
import app.event.Event
import app.flags.AttachmentUploader
import app.paging.EmoticonPagingSource
import app.paging2.PagingDataWrapper
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.Emoticon
import com.zhy.qianyan.core.data.model.RandomEmoticonResponse
import converters.date.Result2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.io.File

class ChatStickerViewModel(
    val messageRepository: MessageRepository,
) : ViewModel() {

    /**
     * Must be assigned before uploadSticker runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mUploadAttachmentManager: AttachmentUploader

    var stickerList: PagingDataWrapper<Emoticon>? = null

    val uiState = MutableLiveData<StickerUiModel>()

    fun showLoading() {
        updateState(showProgress = true)
    }

    /**
     * Any parameter left out falls back to false or null, so each call replaces the whole state:
     * updateState(onUploadFail = ...) also hides the progress indicator.
     */
    fun updateState(
        showProgress: Boolean = false,
        onUploadSuccess: Event<Unit>? = null,
        onUploadFail: Event<String>? = null,
        onDeleteSuccess: Event<Unit>? = null,
        onDeleteFail: Event<String>? = null,
        onCollectSuccess: Event<Unit>? = null,
        onCollectFail: Event<String>? = null,
        onRandomSticker: Event<RandomEmoticonResponse>? = null
    ) {
        uiState.value = StickerUiModel(
            showProgress = showProgress,
            onUploadSuccess = onUploadSuccess,
            onUploadFail = onUploadFail,
            onDeleteSuccess = onDeleteSuccess,
            onDeleteFail = onDeleteFail,
            onCollectSuccess = onCollectSuccess,
            onCollectFail = onCollectFail,
            onRandomSticker = onRandomSticker
        )
    }

    /**
     * 分页表情
     */
    fun pagedStickers(stickerType: String, sessionId: Long, forceRefresh: Boolean): Flow<PagingData<Emoticon>> {
        // Pager calls this factory for each new generation, so every refresh gets a fresh
        // EmoticonPagingSource with the same type, session and forceRefresh flag.
        val function = { EmoticonPagingSource(messageRepository, stickerType, sessionId, forceRefresh) }
        // With prefetchDistance equal to pageSize, the next 50 items are requested once the user
        // scrolls within 50 items of the loaded end.
        val config = PagingConfig(
            pageSize = 50,
            prefetchDistance = 50,
        )
        val pager = Pager(config, null, function)
        return pager.flow.cachedIn(viewModelScope)
    }

    /**
     * 上传表情
     */
    fun uploadSticker(file: File) {
        if (!file.exists()) {
            updateState(onUploadFail = Event("上传表情失败，本地文件不存在"))
            return
        }
        viewModelScope.launch {
            showLoading()
            val url = mUploadAttachmentManager.uploadAttachment(file)
            // A null or blank URL counts as a failed upload, and the save call is skipped.
            if (url.isNullOrBlank()) {
                updateState(onUploadFail = Event("似乎网络开小差了哦~"))
                return@launch
            }
            when (val result = WithContextHelper.safeApiCall { messageRepository.remote.saveEmoticon(url) }) {
                is Result2.Success -> {
                    updateState(onUploadSuccess = Event(Unit))
                }
                is Result2.Error -> {
                    updateState(onUploadFail = Event(result.errorMessage))
                }
            }
        }
    }

}
