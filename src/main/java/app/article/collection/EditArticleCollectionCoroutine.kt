/*
 * Saves edits to an article collection. It shows loading and makes sure the cover is a web URL,
 * uploading a local file when needed. It then sends the edit and posts a success or error event.
 * The cover is the only value changed before the request.
 */
package app.article.collection

import android.util.Patterns
import converters.date.Result2
import app.event.Event
import app.signing.safeApiCall
import app.data.continuation.EditArticleCollectionContinuation
import java.io.File

suspend fun MineArticleCollectionViewModel.editArticleCollectionCoroutine(
    cover: String,
    collId: Int,
    title: String,
    desc: String,
    isPublic: Int,
    type: Int,
    originalType: Int,
) {
    showLoading()
    // A cover that is not a web URL is a local file and gets uploaded first.
    val uploadedCover = if (Patterns.WEB_URL.matcher(cover).matches()) cover else try {
        uploadAttachmentManager.uploadAttachment(File(cover))
    } catch (e: Exception) {
        null
    }
    // Any upload exception stops here with a fixed error message, so no edit request is sent.
    if (uploadedCover == null) {
        postState(editArticleCollectionError = Event("上传封面失败"))
        return
    }
    val doArticleCollection = EditArticleCollectionContinuation(collId, title, desc, uploadedCover, isPublic, type, originalType, articleRepository.remote)
    when (val result2 = safeApiCall { doArticleCollection.invokeSuspend() }) {
        is Result2.Success -> { postState(editArticleCollectionSuccess = Event(Unit)) }
        is Result2.Error -> { postState(editArticleCollectionError = Event(result2.errorMessage)) }
    }
}
