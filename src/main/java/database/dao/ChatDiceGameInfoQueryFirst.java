package database.dao;

import android.database.Cursor;

import com.zhy.qianyan.core.data.database.IMDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.ChatDiceGameInfoEntity;

import java.util.concurrent.Callable;

public final class ChatDiceGameInfoQueryFirst implements Callable {
    public final IMChatDao_Impl daoHolder;
    public final Y0.s_2 query;

    public ChatDiceGameInfoQueryFirst(IMChatDao_Impl iMChatDao_Impl, Y0.s_2 query) {
        this.daoHolder = iMChatDao_Impl;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        IMDatabase_Impl database = this.daoHolder.database;
        Y0.s_2 roomQuery = this.query;
        Cursor query = b1.b_2.b(database, roomQuery);
        try {
            int columnIndex = b1.a_2.a(query, "id");
            int columnIndex2 = b1.a_2.a(query, "messageUUid");
            int columnIndex3 = b1.a_2.a(query, "msgId");
            int columnIndex4 = b1.a_2.a(query, "userId");
            ChatDiceGameInfoEntity obj = null;
            // Only the first row is read, and an empty result returns null.
            if (query.moveToFirst()) {
                Long id;
                Integer msgId;
                // id, messageUUid and msgId keep SQL NULL as null. userId is read as a plain int.
                id = query.isNull(columnIndex) ? null : Long.valueOf(query.getLong(columnIndex));
                String string = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                // msgId is boxed only when present, so a stored 0 and NULL stay distinct.
                if (query.isNull(columnIndex3)) {
                    msgId = null;
                } else {
                    msgId = Integer.valueOf(query.getInt(columnIndex3));
                }
                int i = query.getInt(columnIndex4);
                ChatDiceGameInfoEntity chatDiceGameInfoEntity = new ChatDiceGameInfoEntity(id, string, msgId, i);
                obj = chatDiceGameInfoEntity;
            }
            return obj;
        } finally {
            // The cursor is closed and u() is called in finally, even when reading the row throws.
            query.close();
            roomQuery.u();
        }
    }
}
