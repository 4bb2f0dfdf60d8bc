package app.data.continuation

import com.zhy.qianyan.core.data.model.DeleteCommentParam

// The parameter is first wrapped into a V2 request, which is then sent.
suspend inline fun ServiceLocator.deleteComment(
    commentId: String,
    commentType: Int
) = qianyanV2Service.deleteComment(
    util.getQianyanV2Request(
        DeleteCommentParam(
            commentId = commentId,
            commentType = commentType
        )
    )
)
