package database.dao;

import com.zhy.qianyan.core.data.database.entity.ChatCashRedPacketInfoEntity;

import java.util.concurrent.Callable;

public final class ChatCashRedPacketInfoInsertCallable implements Callable {
    public final IMChatDao_Impl dao;
    public final ChatCashRedPacketInfoEntity entity;

    public ChatCashRedPacketInfoInsertCallable(IMChatDao_Impl iMChatDao_Impl, ChatCashRedPacketInfoEntity chatCashRedPacketInfoEntity) {
        this.dao = iMChatDao_Impl;
        this.entity = chatCashRedPacketInfoEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Long l;
        IMChatDao_Impl iMChatDao_Impl = this.dao;
        Y0.o_2 db = iMChatDao_Impl.database;
        // Returns h's result, unlike the article and dice callables, which return nb.s_2.a. n()
        // runs only after h returns; j() always runs.
        db.c();
        try {
            l = iMChatDao_Impl.cashRedPacketInsertAdapter.h(this.entity);
            db.n();
        } finally {
            db.j();
        }
        return l;
    }
}
