/*
 * Posts a comment through the V2 service: the arguments are packed into a CommentParam,
 * util.getQianyanV2Request wraps that param, and qianyanV2Service sends the result.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.CommentParam
import com.zhy.qianyan.core.data.model.DoCommentData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response

suspend fun doComment(
  targetId: Int,
  targetType: Int,
  parentId: Int,
  content: String,
  imageUrls: String?,
  atUsers: String?,
  extra: String?,
  dataSource: ServiceLocator,
): Response<QianyanV2Response<DoCommentData>> {
  // imageUrls, atUsers and extra may be null, and they go into the param exactly as given.
  val request = dataSource.util.getQianyanV2Request(CommentParam(targetId, targetType, parentId, content, imageUrls, atUsers, extra))
  return dataSource.qianyanV2Service.doComment(request)
}
