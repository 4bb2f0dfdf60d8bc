package database.dao;

import com.zhy.qianyan.core.data.database.entity.ChatGroupInfoEntity;

import java.util.concurrent.Callable;

/**
 * Passes one group-info entity to the delete adapter and returns nb.s_2.a.
 */
public final class ChatGroupInfoDeleteTask implements Callable {
    public final IMChatDao_Impl dao;
    public final ChatGroupInfoEntity entity;

    public ChatGroupInfoDeleteTask(IMChatDao_Impl dao, ChatGroupInfoEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        IMChatDao_Impl chatDao = this.dao;
        Y0.o_2 database = chatDao.database;
        // A throwing f() skips n(). j() in finally always runs.
        database.c();
        try {
            chatDao.chatGroupInfoDeleteAdapter.f(this.entity);
            database.n();
            return nb.s_2.a;
        } finally {
            database.j();
        }
    }
}
