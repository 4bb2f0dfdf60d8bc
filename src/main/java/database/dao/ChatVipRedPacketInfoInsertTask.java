package database.dao;

import com.zhy.qianyan.core.data.database.entity.ChatVipRedPacketInfoEntity;

import java.util.concurrent.Callable;

/**
 * Inserts one VIP red packet row and returns the Long id from the adapter.
 */
public final class ChatVipRedPacketInfoInsertTask implements Callable {
    public final IMChatDao_Impl dao;
    public final ChatVipRedPacketInfoEntity entity;

    public ChatVipRedPacketInfoInsertTask(IMChatDao_Impl dao, ChatVipRedPacketInfoEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        IMChatDao_Impl chatDao = this.dao;
        Y0.o_2 database = chatDao.database;
        // A throwing insert skips n(). j() still runs from finally, so the bracket opened by c()
        // is always closed.
        database.c();
        try {
            Long id = chatDao.chatVipRedPacketInfoInsertAdapter.h(this.entity);
            database.n();
            return id;
        } finally {
            database.j();
        }
    }
}
