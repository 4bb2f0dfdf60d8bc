/*
 * Saves an article-to-chat link in the local chat table; the chat id goes into the entity's userId
 * field.
 */
package app.message

import com.zhy.qianyan.core.data.database.entity.ChatArticleInfoEntity

object ChatArticleInsert {
    suspend fun run(viewModel: ArticleViewModel, articleId: Int, chatId: Int) {
        viewModel.articleRepository.database.chatDao.insertChatArticleInfo(
                ChatArticleInfoEntity(articleId = articleId, userId = chatId)
        )
    }
}
