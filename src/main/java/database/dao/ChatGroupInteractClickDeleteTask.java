package database.dao;

import com.zhy.qianyan.core.data.database.entity.ChatGroupInteractClickEntity;

import java.util.concurrent.Callable;

/**
 * Passes one interact-click entity to the delete adapter and returns nb.s_2.a, not a count.
 */
public final class ChatGroupInteractClickDeleteTask implements Callable {
    public final IMChatDao_Impl dao;
    public final ChatGroupInteractClickEntity entity;

    public ChatGroupInteractClickDeleteTask(IMChatDao_Impl dao, ChatGroupInteractClickEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        IMChatDao_Impl chatDao = this.dao;
        Y0.o_2 database = chatDao.database;
        // n() is reached only if f() returns. j() in finally runs even when it throws.
        database.c();
        try {
            chatDao.chatGroupInteractClickDeleteAdapter.f(this.entity);
            database.n();
            return nb.s_2.a;
        } finally {
            database.j();
        }
    }
}
