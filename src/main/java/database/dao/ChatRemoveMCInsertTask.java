package database.dao;

import com.zhy.qianyan.core.data.database.entity.ChatRemoveMCEntity;

import java.util.concurrent.Callable;

/**
 * Inserts one ChatRemoveMCEntity row and returns the Long id from the adapter.
 */
public final class ChatRemoveMCInsertTask implements Callable {
    public final IMChatDao_Impl dao;
    public final ChatRemoveMCEntity entity;

    public ChatRemoveMCInsertTask(IMChatDao_Impl dao, ChatRemoveMCEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        IMChatDao_Impl chatDao = this.dao;
        Y0.o_2 database = chatDao.database;
        // If the insert throws, n() is skipped, but j() still runs from finally.
        database.c();
        try {
            Long id = chatDao.chatRemoveMCInsertAdapter.h(this.entity);
            database.n();
            return id;
        } finally {
            database.j();
        }
    }
}
