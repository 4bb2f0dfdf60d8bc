package com.zhy.qianyan.ui.found.star

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.StarRepository
import app.event.Event
import app.flags.AttachmentUploader
import com.zhy.qianyan.core.data.model.ImageUrl
import com.zhy.qianyan.core.data.model.StarEditPostRequest
import com.zhy.qianyan.core.data.model.StarPost
import converters.date.Result2
import java.io.File
import kotlinx.coroutines.launch

/**
 * The star post editor: uploads the picked pictures and publishes the post with its text.
 */
class StarEditPostViewModel(
    private val starRepository: StarRepository,
    private val uploader: AttachmentUploader
) : ViewModel() {

    val editPostState = MutableLiveData<EditPostUiModel>()

    /**
     * Publishes the post: pictures that are local files are uploaded first, those already on the
     * server (an edited post's) are kept as they are.
     */
    fun editPost(starId: Int, postId: Int, content: String, images: List<ImageUrl>) {
        viewModelScope.launch {
            updateState(showLoading = true)
            val uploaded = images.map {
                if (it.imgUrl.startsWith("http")) it
                else ImageUrl(uploader.uploadAttachment(File(it.imgUrl)) ?: return@launch updateState(error = Event("图片上传失败")))
            }
            val request = StarEditPostRequest(starId, postId.takeIf { it != 0 }, content, uploaded)
            when (val result = starRepository.editStarPost(request)) {
                is Result2.Success -> updateState(success = Event(result.data.result))
                is Result2.Error -> updateState(error = Event(result.errorMessage))
            }
        }
    }

    private fun updateState(showLoading: Boolean = false, success: Event<StarPost>? = null, error: Event<String>? = null) {
        editPostState.value = EditPostUiModel(showLoading, success, error)
    }

    data class EditPostUiModel(
        val showLoading: Boolean,
        val success: Event<StarPost>?,
        val error: Event<String>?
    )
}
