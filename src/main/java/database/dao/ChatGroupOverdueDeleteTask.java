package database.dao;

import com.zhy.qianyan.core.data.database.entity.ChatGroupOverdueEntity;

import java.util.concurrent.Callable;

/**
 * Passes one overdue entity to the delete adapter and returns nb.s_2.a rather than a count.
 */
public final class ChatGroupOverdueDeleteTask implements Callable {
    public final IMChatDao_Impl dao;
    public final ChatGroupOverdueEntity entity;

    public ChatGroupOverdueDeleteTask(IMChatDao_Impl dao, ChatGroupOverdueEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        IMChatDao_Impl chatDao = this.dao;
        Y0.o_2 database = chatDao.database;
        // If g() throws, n() is skipped. j() always runs from finally.
        database.c();
        try {
            chatDao.chatGroupOverdueDeleteAdapter.g(this.entity);
            database.n();
            return nb.s_2.a;
        } finally {
            database.j();
        }
    }
}
