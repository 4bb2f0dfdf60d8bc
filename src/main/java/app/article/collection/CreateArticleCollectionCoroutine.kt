/*
 * Creates an article collection from a cover path and form fields, then posts either the new
 * collection id or a code-and-message Pair as an Event. The cover must resolve to a URL first; if
 * it does not, the flow stops before the create call.
 */
package app.article.collection

import android.util.Patterns
import app.data.continuation.createArticleCollection
import app.signing.WithContextHelper
import converters.date.Result2
import java.io.File
import app.event.Event

internal suspend fun MineArticleCollectionViewModel.createArticleCollectionCoroutine(
    path: String,
    title: String,
    desc: String,
    categoryId: Int,
    visibility: Int,
    permissionType: Int
) {
    showLoading()
    // A web URL is used as the cover directly; a local file is uploaded first.
    val coverUrl = if (Patterns.WEB_URL.matcher(path).matches()) {
        path
    } else try {
        // Any upload exception becomes null, so it reaches the same failure branch as an upload
        // that returns no URL.
        uploadAttachmentManager.uploadAttachment(File(path))
    } catch (e: Exception) {
        null
    }
    // Code 0 marks a local cover failure, while API errors below carry result.code, which may be
    // null.
    if (coverUrl == null) {
        postState(
            createArticleCollectionError = Event(
                Pair(
                    0,
                    "上传封面失败"
                )
            )
        )
        return
    }
    when (val result = WithContextHelper.safeApiCall { createArticleCollection(
            title,
            desc,
            coverUrl,
            categoryId,
            visibility,
            permissionType,
            articleRepository.remote) }) {
        is Result2.Success -> {
            postState(
                createArticleCollectionSuccess = Event(
                    result.data.collId
                )
            )
        }
        is Result2.Error -> {
            postState(
                createArticleCollectionError = Event(
                    Pair(
                        result.code,
                        result.errorMessage
                    )
                )
            )
        }
    }
}
