/*
 * Saves an edited talk: it shows progress, makes sure the avatar is a remote URL by uploading a
 * local file, then sends the edit and posts either success with the message and image or an error
 * text.
 */
package app.talk

import app.data.continuation.EditTalkContinuation
import app.event.Event
import app.signing.WithContextHelper
import com.zhy.qianyan.ui.found.talk.EditTalkViewModel as TalkEditViewModel
import converters.date.Result2
import java.io.File

suspend fun TalkEditViewModel.editTalk(
    avatarPath: String,
    talkId: Int,
    tagId: Int,
    status: Int,
    content: String,
    talkContent: String,
) {
    postUiModel(true)
    // A path starting with http counts as already uploaded, any other path is uploaded, and a
    // thrown exception turns into null.
    val image = if (avatarPath.startsWith("http")) avatarPath
    else try { pendingRequest!!.uploadAttachment(File(avatarPath)) } catch (e: Exception) { null }
    if (image == null) {
        postUiModel(false, editTalkError = Event("上传头像失败"))
        return
    }
    val result = WithContextHelper.safeApiCall { EditTalkContinuation(
            talkId,
            tagId,
            status,
            image,
            content,
            talkContent,
            talkRepository.store) }
    when (result) {
        is Result2.Success -> {
            postUiModel(false, editTalkSuccess = Event(Pair(result.data.msg, image)))
        }
        is Result2.Error -> {
            postUiModel(false, editTalkError = Event(result.errorMessage))
        }
    }
}
