package database.dao;

import android.database.Cursor;

import com.zhy.qianyan.core.data.database.IMDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.ChatGroupOverdueEntity;

import java.util.concurrent.Callable;

/**
 * This reads at most one row and returns null when nothing matches.
 */
public final class ChatGroupOverdueQuery implements Callable<ChatGroupOverdueEntity> {
    public final IMChatDao_Impl dao;
    public final Y0.s_2 query;

    public ChatGroupOverdueQuery(IMChatDao_Impl iMChatDao_Impl, Y0.s_2 query) {
        this.dao = iMChatDao_Impl;
        this.query = query;
    }

    @Override
    public final ChatGroupOverdueEntity call() throws Exception {
        IMDatabase_Impl database = this.dao.database;
        Y0.s_2 query = this.query;
        Cursor cursor = b1.b_2.b(database, query);
        ChatGroupOverdueEntity chatGroupOverdueEntity = null;
        try {
            int idIndex = b1.a_2.a(cursor, "id");
            int groupIdIndex = b1.a_2.a(cursor, "groupId");
            int userIdIndex = b1.a_2.a(cursor, "userId");
            if (cursor.moveToFirst()) {
                // Only id is checked for NULL; groupId and userId are read directly.
                Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                chatGroupOverdueEntity = new ChatGroupOverdueEntity(id, cursor.getString(groupIdIndex), cursor.getInt(userIdIndex));
            }
        } finally {
            // Both run in finally, so the cursor is closed and the query released even when
            // reading throws.
            cursor.close();
            query.u();
        }
        return chatGroupOverdueEntity;
    }
}
