package database.dao;

import android.database.Cursor;

import com.zhy.qianyan.core.data.database.IMDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.ChatRemoveMCEntity;

import java.util.Date;
import java.util.concurrent.Callable;

public final class ChatRemoveMCQuery implements Callable {
    public final IMChatDao_Impl daoHolder;
    public final Y0.s_2 query;

    public ChatRemoveMCQuery(IMChatDao_Impl iMChatDao_Impl, Y0.s_2 query) {
        this.daoHolder = iMChatDao_Impl;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        IMChatDao_Impl iMChatDao_Impl = this.daoHolder;
        IMDatabase_Impl database = iMChatDao_Impl.database;
        Y0.s_2 roomQuery = this.query;
        Cursor query = b1.b_2.b(database, roomQuery);
        try {
            int columnIndex = b1.a_2.a(query, "id");
            int columnIndex2 = b1.a_2.a(query, "userId");
            int columnIndex3 = b1.a_2.a(query, "groupId");
            int columnIndex4 = b1.a_2.a(query, "date");
            ChatRemoveMCEntity obj = null;
            // Only the first row is read, and an empty result returns null.
            if (query.moveToFirst()) {
                Long id;
                Number dateMillis;
                id = query.isNull(columnIndex) ? null : Long.valueOf(query.getLong(columnIndex));
                int i = query.getInt(columnIndex2);
                String string = query.getString(columnIndex3);
                if (query.isNull(columnIndex4)) {
                    dateMillis = null;
                } else {
                    // date holds epoch milliseconds. For example, 1500 becomes a Date 1.5 seconds
                    // after the epoch.
                    dateMillis = Long.valueOf(query.getLong(columnIndex4));
                }
                iMChatDao_Impl.sharedLock.getClass();
                Date d = dateMillis != null ? new Date(dateMillis.longValue()) : null;
                // A NULL date column throws IllegalStateException, so a row is never returned with
                // a null date.
                if (d == null) {
                    String str = "java.util.Date";
                    throw new IllegalStateException("Expected NON-NULL '" + str + "', but it was NULL.");
                }
                ChatRemoveMCEntity chatDraftsEntity = new ChatRemoveMCEntity(id, i, string, d);
                obj = chatDraftsEntity;
            }
            return obj;
        } finally {
            // Closing the cursor and calling u() sit in finally, so both run even when the date
            // check throws.
            query.close();
            roomQuery.u();
        }
    }
}
