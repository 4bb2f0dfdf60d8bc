package app.comment

import androidx.lifecycle.viewModelScope
import app.data.continuation.CommentListContinuation
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.CommentV2
import converters.date.Result2
import kotlinx.coroutines.launch

/**
 * The caller's page is passed on incremented by one.
 */
fun CommentViewModel.getReCommentList(
    postId: Int,
    pageSize: Int,
    replyId: Int,
    cursor: String,
    page: Int,
    callback: (isSuccess: Boolean, list: List<CommentV2>, count: Int) -> Unit
) {
    viewModelScope.launch {
        val result = WithContextHelper.safeApiCall {
            CommentListContinuation(3, postId, replyId, cursor, page + 1, pageSize, repository.store).invoke()
        }
        when (result) {
            is Result2.Success -> {
                val commentListData = result.data.data
                // A success with null data still counts as success, with an empty list and
                // count 0.
                callback(true, commentListData?.list ?: emptyList(), commentListData?.count ?: 0)
            }

            else -> {
                // Every error reports failure with an empty list and count 0.
                callback(false, emptyList(), 0)
            }
        }
    }
}
