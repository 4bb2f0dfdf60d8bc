/*
 * UI state for the scrap detail screen: a progress flag plus success and error Event pairs for
 * each request.
 */
package app.scrap2

import com.zhy.qianyan.core.data.model.CommentListData
import com.zhy.qianyan.core.data.model.ScrapBookDetailResponse
import com.zhy.qianyan.core.data.model.ScrapSheetListResponse
import converters.date.Result2
import app.event.Event

/**
 * Comment list errors carry only an Int code and sheet deletion errors only a nullable message,
 * while book and sheet-list errors keep the whole Result2.Error.
 */
data class ScrapDetailUiModel(
    val showProgress: Boolean,
    val getScrapBookSuccess: Event<ScrapBookDetailResponse?>?,
    val getScrapBookError: Event<Result2.Error<ScrapBookDetailResponse?>>?,
    val getScrapSheetListSuccess: Event<ScrapSheetListResponse>?,
    val getScrapSheetListError: Event<Result2.Error<ScrapSheetListResponse>>?,
    val getCommentListSuccess: Event<CommentListData?>?,
    val getCommentListError: Event<Int>?,
    val deleteScrapSheetSuccess: Event<Unit>?,
    val deleteScrapSheetError: Event<String?>?
)
