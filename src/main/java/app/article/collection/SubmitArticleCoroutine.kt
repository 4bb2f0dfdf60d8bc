/*
 * Submits an article page as a suspend function that takes a CoroutineScope. It uploads the
 * screenshot at filePath first. When the cover is a local path, it uploads that file too. It then
 * edits or creates the article through the remote source and reports every outcome through
 * viewModel.postState. An upload failure posts submitPageUploadError and stops before any API
 * call. The API result posts either submitPageSuccess or submitPageError.
 */
package app.article.collection

import android.util.Patterns
import app.data.continuation.createArticleSuspend
import app.data.continuation.EditArticleContinuation
import app.signing.WithContextHelper
import converters.date.Result2
import app.event.Event
import kotlinx.coroutines.CoroutineScope
import java.io.File

class SubmitArticleCoroutine(
    private val viewModel: MineArticleCollectionViewModel,
    private val filePath: String,
    private val coverUrl: String,
    private val articleContent: String,
    private val categoryId: Int,
    private val tagId: Int,
    private val title: String,
) : suspend (CoroutineScope) -> Unit {

    // Uploads the screenshot and, when the cover is a local file, the cover too,
    // then edits the article page if articleContent is set, otherwise creates it.
    override suspend fun invoke(scope: CoroutineScope) {
        // Any exception from the upload becomes null, so a thrown error and a missing result both
        // end in the same upload-error post.
        val uploadScreenshotUrl = try {
            viewModel.uploadAttachmentManager.uploadAttachment(File(filePath))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (uploadScreenshotUrl == null) {
            viewModel.postState(submitPageUploadError = Event("上传截图失败~"))
            return
        }
        var pushThumbnailUrl = coverUrl
        var imageUrl = ""

        // An empty cover skips the upload and is sent as an empty string. A value that matches
        // Patterns.WEB_URL is sent as it is. Anything else is treated as a file path, so a path
        // like /storage/cover.jpg is uploaded and replaced by the returned address.
        if (pushThumbnailUrl.isNotEmpty() && !Patterns.WEB_URL.matcher(pushThumbnailUrl).matches()) {
            imageUrl = try {
                viewModel.uploadAttachmentManager.uploadAttachment(File(pushThumbnailUrl))
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }?.toString() ?: ""
            if (imageUrl.isEmpty()) {
                viewModel.postState(submitPageUploadError = Event("上传图片失败~"))
                return
            }
            pushThumbnailUrl = imageUrl
        }

        // A non-empty articleContent selects the edit call; an empty one selects the create call,
        // which takes no content.
        val result = if (articleContent.isNotEmpty()) {
            val params1 = EditArticleContinuation(
                articleContent,
                categoryId,
                tagId,
                title,
                pushThumbnailUrl,
                uploadScreenshotUrl,
                viewModel.articleRepository.remote
            )
            WithContextHelper.safeApiCall { params1.invokeSuspend() }
        } else {
            WithContextHelper.safeApiCall { createArticleSuspend(
                categoryId,
                tagId,
                title,
                pushThumbnailUrl,
                uploadScreenshotUrl,
                viewModel.articleRepository.remote
            ) }
        }

        // Success carries no data to the screen, while the whole Result2.Error is posted so the
        // observer can read the server response.
        when (result) {
            is Result2.Success -> {
                viewModel.postState(submitPageSuccess = Event(Unit))
            }
            is Result2.Error -> {
                viewModel.postState(submitPageError = Event(result))
            }
        }
    }
}
