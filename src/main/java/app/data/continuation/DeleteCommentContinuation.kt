package app.data.continuation

import com.zhy.qianyan.core.data.model.DeleteCommentParam

// The parameter is first wrapped into a V2 request, which is then sent.
suspend inline fun ServiceLocator.deleteComment(
    content: String,
    cid: Int
) = qianyanV2Service.deleteComment(
    util.toV2Request(
        DeleteCommentParam(
            content = content,
            id = cid
        )
    )
)
