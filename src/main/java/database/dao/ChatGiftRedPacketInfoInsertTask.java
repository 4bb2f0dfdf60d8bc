package database.dao;

import com.zhy.qianyan.core.data.database.entity.ChatGiftRedPacketInfoEntity;

import java.util.concurrent.Callable;

/**
 * Inserts one gift red packet row and returns the Long id from the adapter.
 */
public final class ChatGiftRedPacketInfoInsertTask implements Callable {
    public final IMChatDao_Impl dao;
    public final ChatGiftRedPacketInfoEntity entity;

    public ChatGiftRedPacketInfoInsertTask(IMChatDao_Impl dao, ChatGiftRedPacketInfoEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        IMChatDao_Impl chatDao = this.dao;
        Y0.o_2 database = chatDao.database;
        // If the insert throws, n() is skipped, but j() in finally runs regardless.
        database.c();
        try {
            Long id = chatDao.chatGiftRedPacketInfoInsertAdapter.h(this.entity);
            database.n();
            return id;
        } finally {
            database.j();
        }
    }
}
