/*
 * Loads one page of comments. invoke copies the stored filter and paging values into a
 * GetCommentParam, wraps it with getQianyanV2Request, and awaits qianyanV2Service.getCommentList.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.GetCommentParam
import com.zhy.qianyan.core.data.model.CommentListData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response

class CommentListContinuation(type: Int, targetId: Int, parentId: Int?, keyword: String?, pageNum: Int, pageSize: Int, dataSource: ServiceLocator) {
    suspend fun invoke(): Response<QianyanV2Response<CommentListData>> {
        // targetId is sent as commentId. parentId and keyword may be null and are passed through
        // as they are, while pageNum and pageSize are always set.
        var param = GetCommentParam(
            type = type,
            commentId = targetId,
            parentId = parentId,
            keyword = keyword,
            pageNum = pageNum,
            pageSize = pageSize
        )
        val reqParam = dataSource.util.getQianyanV2Request(param)
        return dataSource.qianyanV2Service.getCommentList(reqParam)
    }

    private val dataSource = dataSource
    private val keyword = keyword
    private val pageNum = pageNum
    private val pageSize = pageSize
    private val parentId = parentId
    private val targetId = targetId
    private val type = type
}
