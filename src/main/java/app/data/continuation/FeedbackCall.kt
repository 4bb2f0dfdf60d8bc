package app.data.continuation

import com.zhy.qianyan.core.data.model.DiaryImg
import com.zhy.qianyan.core.data.model.FeedbackRequest

/** 意见反馈 */
suspend fun FeedbackCall(
    title: String,
    content: String,
    type: Int,
    images: List<DiaryImg>,
    source: ServiceLocator,
) =
    source.qianyanService.feedback(FeedbackRequest(title, content, type, images))
