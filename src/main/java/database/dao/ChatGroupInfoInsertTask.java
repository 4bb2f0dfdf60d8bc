package database.dao;

import com.zhy.qianyan.core.data.database.entity.ChatGroupInfoEntity;

import java.util.concurrent.Callable;

/**
 * Inserts one group-info row and returns the Long id from the adapter.
 */
public final class ChatGroupInfoInsertTask implements Callable {
    public final IMChatDao_Impl dao;
    public final ChatGroupInfoEntity entity;

    public ChatGroupInfoInsertTask(IMChatDao_Impl dao, ChatGroupInfoEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        IMChatDao_Impl chatDao = this.dao;
        Y0.o_2 database = chatDao.database;
        // n() only follows a successful insert. j() in finally runs on both paths.
        database.c();
        try {
            Long id = chatDao.chatGroupInfoInsertAdapter.h(this.entity);
            database.n();
            return id;
        } finally {
            database.j();
        }
    }
}
