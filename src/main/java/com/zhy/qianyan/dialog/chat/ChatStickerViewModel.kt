/*
 * Supports the chat sticker panel: uploading a local image as a sticker, collecting an existing
 * sticker, and supplying a paged sticker list. Upload takes two steps: the file goes through the
 * attachment uploader to get a network URL, and that URL is then submitted to the server. Results
 * reach the UI through stickerState, where each post rebuilds the whole StickerState with a single
 * event set; collecting also reports through callbacks. Paging creates a StickerPagingSource that
 * receives this view model together with the search parameters.
 */
package com.zhy.qianyan.dialog.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.zhy.qianyan.core.data.model.Emoticon
import converters.date.Result2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.account2.MessageRepository
import app.signing.safeApiCall
import app.flags.AttachmentUploader as ScrapPager
import app.event.Event
import yh.StickerPagingSource
import yh.StickerState
import zi.DataHolder
import java.io.File

class ChatStickerViewModel(
    private val messageRepository: MessageRepository
) : ViewModel() {

    var stickerList: DataHolder<Emoticon>? = null
    val stickerState = MutableLiveData<StickerState>()
    /**
     * This must be assigned before uploadSticker runs on an existing file; otherwise reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mUploadAttachmentManager: ScrapPager

    companion object {
        private fun postState(
            chatStickerViewModel: ChatStickerViewModel,
            showLoading: Boolean = false,
            onUploadSuccess: Event<Unit>? = null,
            onUploadError: Event<String>? = null,
            onGetAllStickerSuccess: Event<Unit>? = null,
            onGetAllStickerError: Event<String>? = null,
            onCollectSuccess: Event<Unit>? = null,
            onCollectError: Event<String>? = null,
            onNoEmoticon: Event<Unit>? = null,

            ) {
            // StickerState is built by position. The second, third, tenth and eleventh arguments
            // are always null here, so this helper can never set those fields.
            chatStickerViewModel.stickerState.postValue(
                StickerState(
                    showLoading,
                    null,
                    null,
                    onUploadSuccess,
                    onUploadError,
                    onGetAllStickerSuccess,
                    onGetAllStickerError,
                    onCollectSuccess,
                    onCollectError,
                    null,
                    null,
                    onNoEmoticon,
                )
            )
        }

        /**
         * 重置数据快照
         */
        fun resetState(chatStickerViewModel: ChatStickerViewModel) {
            postState(chatStickerViewModel, showLoading = true)
        }
    }

    /**
     * 上传表情包，附件上传成功后再提交至服务器
     */
    fun uploadSticker(filePath: File) {
        // The elvis branch runs only when the file is missing, because let returns the launched
        // Job, which is never null. That error is posted straight from the caller's thread without
        // a coroutine.
        filePath.takeIf { it.exists() }?.let { file ->
            viewModelScope.launch {
                resetState(this@ChatStickerViewModel)

                // 先上传附件获取网络地址，再提交至服务器
                val netUrl = mUploadAttachmentManager.uploadAttachment(file)

                // A null or blank URL means the attachment upload returned nothing usable. The
                // server request is skipped and a fixed network error message is posted instead.
                if (netUrl.isNullOrBlank()) {
                    postState(this@ChatStickerViewModel, onUploadError = Event("似乎网络开小差了哦~"))
                    return@launch
                }

                when (val response =
                    safeApiCall { uploadStickerRequest(messageRepository.api, netUrl) }) {
                    is Result2.Success -> {
                        postState(this@ChatStickerViewModel, onUploadSuccess = Event(Unit))
                    }

                    is Result2.Error -> {
                        postState(this@ChatStickerViewModel, onUploadError = Event(response.message))
                    }
                }
            }
        } ?: postState(this@ChatStickerViewModel, onUploadError = Event("上传表情失败，本地文件不存在"))
    }


    /**
     * 收藏表情包
     */
    fun collectSticker(
        stickerId: Int,
        success: () -> Unit,
        fail: (message: String) -> Unit,
    ) {
        viewModelScope.launch {
            resetState(this@ChatStickerViewModel)
            when (val response =
                safeApiCall { collectStickerRequest(stickerId, messageRepository.api) }) {
                is Result2.Success -> {
                    // The callback runs first and the LiveData event second, the same order as in
                    // the dice game flow.
                    success()
                    postState(this@ChatStickerViewModel, onCollectSuccess = Event(Unit))
                }

                is Result2.Error -> {
                    fail(response.message)
                    postState(this@ChatStickerViewModel, onCollectError = Event(response.message))
                }
            }
        }
    }

    /**
     * 获取表情包的分页数据 Flow
     * @param keyword : 表情的关键字
     * @return 返回一个分页数据的流
     */
    fun getStickerPager(
        keyword: String,
        chatId: Long,
        chatType: Boolean,
    ): Flow<PagingData<Emoticon>> {
        // Pages hold 50 items, and the next load starts when 50 unread items remain, which is
        // about one page ahead. Paging calls the lambda again for a fresh source after each
        // invalidation. cachedIn keeps loaded pages while viewModelScope lives, but each call
        // builds a separate Pager, so calling again starts from an empty cache.
        return Pager(PagingConfig(pageSize = 50, prefetchDistance = 50)) { // 创建分页数据源
            // 传递创建好的数据源
            StickerPagingSource(
                chatStickerViewModel = this,
                keyword = keyword,
                chatId = chatId,
                chatType = chatType
            )
        }.flow
            .cachedIn(viewModelScope) // 将数据缓存到 ViewModel 的作用域中
    }
}
