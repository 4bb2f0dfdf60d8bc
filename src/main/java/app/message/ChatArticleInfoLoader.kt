/*
 * Fetches a chat's stored record for one article and hands it, possibly null, to onResult. The
 * caller must run it inside a coroutine.
 */
package app.message

import com.zhy.qianyan.core.data.database.entity.ChatArticleInfoEntity

class ChatArticleInfoLoader(
    private val viewModel: ArticleViewModel,
    private val chatId: Int,
    private val articleId: Int,
    private val onResult: (ChatArticleInfoEntity?) -> Unit
) {
    suspend fun run() {
        onResult(viewModel.articleRepository.database.chatArticleInfoDao().queryChatArticleInfo(chatId, articleId))
    }
}
