/*
 * Holds one snapshot of the diary detail screen's state: a progress flag plus optional one-shot
 * events for loading the diary, its comment list, a failed comment and deleting the diary, each
 * left null when absent.
 */
package app.diary

import app.event.Event
import com.zhy.qianyan.core.data.model.CommentListData
import com.zhy.qianyan.core.data.model.DiaryDetailResponse
import converters.date.Result2

data class DiaryDetailUiModel(
    @JvmField val showProgress: Boolean,
    @JvmField val diarySuccess: Event<DiaryDetailResponse>? = null,
    @JvmField val diaryError: Event<Result2.Error<DiaryDetailResponse>>? = null,
    @JvmField val commentListEvent: Event<CommentListData>? = null,
    @JvmField val commentFailedEvent: Event<Int>? = null,
    @JvmField val deleteDiarySuccess: Event<Unit>? = null,
    @JvmField val deleteDiaryError: Event<String>? = null
)
