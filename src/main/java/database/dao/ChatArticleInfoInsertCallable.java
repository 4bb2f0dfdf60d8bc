package database.dao;

import com.zhy.qianyan.core.data.database.entity.ChatArticleInfoEntity;

import java.util.concurrent.Callable;

public final class ChatArticleInfoInsertCallable implements Callable {
    public final IMChatDao_Impl dao;
    public final ChatArticleInfoEntity entity;

    public ChatArticleInfoInsertCallable(IMChatDao_Impl iMChatDao_Impl, ChatArticleInfoEntity chatArticleInfoEntity) {
        this.dao = iMChatDao_Impl;
        this.entity = chatArticleInfoEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        IMChatDao_Impl iMChatDao_Impl = this.dao;
        Y0.o_2 db = iMChatDao_Impl.database;
        // c() runs before the try, n() only after g returns, and j() in finally on every path.
        // Returns nb.s_2.a, not any result of g.
        db.c();
        try {
            iMChatDao_Impl.entityInsertAdapter.g(this.entity);
            db.n();
            return nb.s_2.a;
        } finally {
            db.j();
        }
    }
}
