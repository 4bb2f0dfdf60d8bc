package database.dao;

import com.zhy.qianyan.core.data.database.entity.ChatArticleInfoEntity;

/**
 * Binds a ChatArticleInfoEntity to an INSERT into chat_article_info, with placeholders in the
 * order id, articleId, userId.
 */
public final class ChatArticleInfoInsertAdapter extends Y0.h_2 {
    public ChatArticleInfoInsertAdapter(Y0.o_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "INSERT OR ABORT INTO `chat_article_info` (`id`,`articleId`,`userId`) VALUES (?,?,?)";
    }

    @Override
    public final void e(d1.e_2 statement, Object obj) {
        ChatArticleInfoEntity entity = (ChatArticleInfoEntity) obj;
        if (entity.getId() == null) {
            statement.C(1);
        } else {
            statement.i(1, entity.getId().longValue());
        }
        statement.i(2, entity.getArticleId());
        statement.i(3, entity.getUserId());
    }
}
