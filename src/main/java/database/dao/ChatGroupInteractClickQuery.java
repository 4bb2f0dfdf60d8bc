package database.dao;

import android.database.Cursor;

import com.zhy.qianyan.core.data.database.IMDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.ChatGroupInteractClickEntity;

import java.util.concurrent.Callable;

public final class ChatGroupInteractClickQuery implements Callable {
    public final IMChatDao_Impl daoHolder;
    public final Y0.s_2 query;

    public ChatGroupInteractClickQuery(IMChatDao_Impl iMChatDao_Impl, Y0.s_2 query) {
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
            int columnIndex2 = b1.a_2.a(query, "groupId");
            int columnIndex3 = b1.a_2.a(query, "userId");
            int columnIndex4 = b1.a_2.a(query, "otherUserId");
            int columnIndex5 = b1.a_2.a(query, "type");
            int columnIndex6 = b1.a_2.a(query, "count");
            ChatGroupInteractClickEntity obj = null;
            // Only the first row is read, and an empty result returns null.
            if (query.moveToFirst()) {
                Long id;
                // Only id keeps SQL NULL as null. groupId and type are read as strings, and
                // userId, otherUserId and count as plain ints.
                id = query.isNull(columnIndex) ? null : Long.valueOf(query.getLong(columnIndex));
                String string = query.getString(columnIndex2);
                int i = query.getInt(columnIndex3);
                int i2 = query.getInt(columnIndex4);
                String string2 = query.getString(columnIndex5);
                int i3 = query.getInt(columnIndex6);
                ChatGroupInteractClickEntity chatGroupInteractClickEntity = new ChatGroupInteractClickEntity(id, string, i, i2, string2, i3);
                obj = chatGroupInteractClickEntity;
            }
            return obj;
        } finally {
            // Closing the cursor and calling u() sit in finally, so both run even when reading the
            // row throws.
            query.close();
            roomQuery.u();
        }
    }
}
