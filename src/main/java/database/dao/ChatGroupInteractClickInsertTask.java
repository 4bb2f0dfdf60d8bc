package database.dao;

import com.zhy.qianyan.core.data.database.entity.ChatGroupInteractClickEntity;

import java.util.concurrent.Callable;

/**
 * Inserts one interact-click row and returns the Long id produced by the adapter.
 */
public final class ChatGroupInteractClickInsertTask implements Callable {
    public final IMChatDao_Impl dao;
    public final ChatGroupInteractClickEntity entity;

    public ChatGroupInteractClickInsertTask(IMChatDao_Impl dao, ChatGroupInteractClickEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        IMChatDao_Impl chatDao = this.dao;
        Y0.o_2 database = chatDao.database;
        // j() sits in finally, so it runs even if the insert throws. n() is reached only after the
        // insert returns.
        database.c();
        try {
            Long id = chatDao.chatGroupInteractClickInsertAdapter.h(this.entity);
            database.n();
            return id;
        } finally {
            database.j();
        }
    }
}
