package app.diary

import app.event.Event
import com.zhy.qianyan.core.data.model.CommentListData
import com.zhy.qianyan.core.data.model.DiaryDetailResponse
import converters.date.Result2

/**
 * Only showProgress is required. Every event defaults to null, so an instance can carry just the
 * one outcome it reports.
 */
data class DiaryDetailUiModel(
    val showProgress: Boolean,
    val getDiarySuccess: Event<DiaryDetailResponse>? = null,
    val getDiaryError: Event<Result2.Error<DiaryDetailResponse>>? = null,
    val getCommentListSuccess: Event<CommentListData>? = null,
    val getCommentListError: Event<Int>? = null,
    val deleteDiarySuccess: Event<Unit>? = null,
    val deleteDiaryError: Event<String>? = null
)
