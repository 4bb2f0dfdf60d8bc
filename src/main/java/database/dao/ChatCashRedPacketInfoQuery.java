package database.dao;

import android.database.Cursor;

import com.zhy.qianyan.core.data.database.IMDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.ChatCashRedPacketInfoEntity;

import java.util.concurrent.Callable;

public final class ChatCashRedPacketInfoQuery implements Callable {
    public final IMChatDao_Impl daoHolder;
    public final Y0.s_2 query;

    public ChatCashRedPacketInfoQuery(IMChatDao_Impl iMChatDao_Impl, Y0.s_2 query) {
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
            int columnIndex2 = b1.a_2.a(query, "redPacketId");
            int columnIndex3 = b1.a_2.a(query, "redPacketStatus");
            int columnIndex4 = b1.a_2.a(query, "userId");
            ChatCashRedPacketInfoEntity obj = null;
            // Only the first row is read, and an empty result returns null.
            if (query.moveToFirst()) {
                Long id;
                // Only id keeps SQL NULL as null. redPacketId is read as a string, and status and
                // userId as plain ints.
                id = query.isNull(columnIndex) ? null : Long.valueOf(query.getLong(columnIndex));
                String string = query.getString(columnIndex2);
                int i = query.getInt(columnIndex3);
                int i2 = query.getInt(columnIndex4);
                ChatCashRedPacketInfoEntity chatCashRedPacketInfoEntity = new ChatCashRedPacketInfoEntity(id, string, i, i2);
                obj = chatCashRedPacketInfoEntity;
            }
            return obj;
        } finally {
            // Closing the cursor and calling u() sit in finally, so both run even if reading the
            // row fails.
            query.close();
            roomQuery.u();
        }
    }
}
