package database.dao;

import com.zhy.qianyan.core.data.database.entity.ChatGroupRemindJoinMCEntity;

import java.util.concurrent.Callable;

/**
 * Inserts one remind-join row and returns the Long id from the adapter.
 */
public final class ChatGroupRemindJoinMCInsertTask implements Callable {
    public final IMChatDao_Impl dao;
    public final ChatGroupRemindJoinMCEntity entity;

    public ChatGroupRemindJoinMCInsertTask(IMChatDao_Impl dao, ChatGroupRemindJoinMCEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        IMChatDao_Impl chatDao = this.dao;
        Y0.o_2 database = chatDao.database;
        // The order c(), insert, n() matters: n() must come only after the insert succeeds. j()
        // runs in finally even on failure.
        database.c();
        try {
            Long id = chatDao.chatGroupRemindJoinMCInsertAdapter.h(this.entity);
            database.n();
            return id;
        } finally {
            database.j();
        }
    }
}
