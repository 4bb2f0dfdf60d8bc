/*
 * Fetches a diary's comments inside safeApiCall and passes the outcome to the view model as
 * one-shot Event updates, either a comment list or a failure code.
 */
package app.diary

import app.data.continuation.CommentListContinuation
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.CommentListData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import converters.date.Result2
import app.event.Event

/** The detail's first five comments on the diary (comment type 3). */
suspend fun getCommentList(viewModel: DiaryDetailViewModel, diaryId: Int) {
    when (val result = WithContextHelper.safeApiCall { CommentListContinuation(
            3, diaryId, null, null, 1, 5, viewModel.repository.store).invoke() }) {
        is Result2.Success -> result.data.data?.let {
            // A successful response whose body has no data is still reported as a failure, using
            // that response's own code.
            viewModel.updateState(commentListEvent = Event(it))
        } ?: viewModel.updateState(commentFailedEvent = Event(result.data.code))

        is Result2.Error -> viewModel.updateState(commentFailedEvent = Event(result.code))
    }
}
