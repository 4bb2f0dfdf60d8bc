package database.dao;

import com.zhy.qianyan.core.data.database.entity.ChatDiceGameInfoEntity;

import java.util.concurrent.Callable;

public final class ChatDiceGameInfoInsertCallable implements Callable {
    public final IMChatDao_Impl dao;
    public final ChatDiceGameInfoEntity entity;

    public ChatDiceGameInfoInsertCallable(IMChatDao_Impl iMChatDao_Impl, ChatDiceGameInfoEntity chatDiceGameInfoEntity) {
        this.dao = iMChatDao_Impl;
        this.entity = chatDiceGameInfoEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        IMChatDao_Impl iMChatDao_Impl = this.dao;
        Y0.o_2 db = iMChatDao_Impl.database;
        // Same shape as the other insert callables: n() only after g returns, j() always. The
        // result is nb.s_2.a, not anything from g.
        db.c();
        try {
            iMChatDao_Impl.diceGameInfoInsertAdapter.g(this.entity);
            db.n();
            return nb.s_2.a;
        } finally {
            db.j();
        }
    }
}
