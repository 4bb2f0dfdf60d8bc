package app.data.continuation

import com.zhy.qianyan.core.data.model.CommentParam

suspend fun doComment(
  targetId: Int,
  targetType: Int,
  parentId: Int,
  content: String,
  imageUrls: String,
  atUsers: String,
  extra: String,
  dataSource: ServiceLocator,
): Any? {
  // Argument order must match CommentParam, since the three trailing Strings are easy to swap.
  val request = dataSource.util.getQianyanV2Request(CommentParam(targetId, targetType, parentId, content, imageUrls, atUsers, extra))
  return dataSource.qianyanV2Service.doComment(request)
}
