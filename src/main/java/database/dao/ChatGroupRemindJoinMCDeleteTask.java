package database.dao;

import com.zhy.qianyan.core.data.database.entity.ChatGroupRemindJoinMCEntity;

import java.util.concurrent.Callable;

/**
 * Passes one remind-join entity to the delete adapter and returns nb.s_2.a rather than a row
 * count.
 */
public final class ChatGroupRemindJoinMCDeleteTask implements Callable {
    public final IMChatDao_Impl dao;
    public final ChatGroupRemindJoinMCEntity entity;

    public ChatGroupRemindJoinMCDeleteTask(IMChatDao_Impl dao, ChatGroupRemindJoinMCEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        IMChatDao_Impl chatDao = this.dao;
        Y0.o_2 database = chatDao.database;
        // n() only after f() returns. j() in finally closes the bracket on every path.
        database.c();
        try {
            chatDao.chatGroupRemindJoinMCDeleteAdapter.f(this.entity);
            database.n();
            return nb.s_2.a;
        } finally {
            database.j();
        }
    }
}
