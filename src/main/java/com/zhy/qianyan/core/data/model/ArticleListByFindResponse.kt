package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 发现页帖子列表
 * @param collListByTag List<ArticleList> 按标签分类的帖子列表
 * @param rankByLikeCollList List<ArticleInfo> 按点赞排行的帖子列表
 * @param rankByGainCandyCollList List<ArticleInfo> 按获得糖果排行的帖子列表
 * @param rankByCommentCollList List<ArticleInfo> 按评论排行的帖子列表
 */
@Keep
data class ArticleListByFindResponse(
    val collListByTag:List<ArticleList>,
    val rankByLikeCollList:List<ArticleInfo>,
    val rankByGainCandyCollList:List<ArticleInfo>,
    val rankByCommentCollList:List<ArticleInfo>
): QianyanResponse()
