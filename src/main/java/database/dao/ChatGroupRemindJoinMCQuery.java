package database.dao;

import android.database.Cursor;

import com.zhy.qianyan.core.data.database.IMDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.ChatGroupRemindJoinMCEntity;

import java.util.concurrent.Callable;

/**
 * This reads at most one row and returns null when nothing matches. ownerDate and vipDate are read
 * as long.
 */
public final class ChatGroupRemindJoinMCQuery implements Callable<ChatGroupRemindJoinMCEntity> {
    public final IMChatDao_Impl dao;
    public final Y0.s_2 query;

    public ChatGroupRemindJoinMCQuery(IMChatDao_Impl iMChatDao_Impl, Y0.s_2 query) {
        this.dao = iMChatDao_Impl;
        this.query = query;
    }

    @Override
    public final ChatGroupRemindJoinMCEntity call() throws Exception {
        IMDatabase_Impl database = this.dao.database;
        Y0.s_2 query = this.query;
        Cursor cursor = b1.b_2.b(database, query);
        ChatGroupRemindJoinMCEntity chatGroupRemindJoinMCEntity = null;
        try {
            int idIndex = b1.a_2.a(cursor, "id");
            int userIdIndex = b1.a_2.a(cursor, "userId");
            int ownerDateIndex = b1.a_2.a(cursor, "ownerDate");
            int vipDateIndex = b1.a_2.a(cursor, "vipDate");
            if (cursor.moveToFirst()) {
                // Only id is checked for NULL; userId, ownerDate and vipDate are read directly.
                Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                chatGroupRemindJoinMCEntity = new ChatGroupRemindJoinMCEntity(id, cursor.getInt(userIdIndex), cursor.getLong(ownerDateIndex), cursor.getLong(vipDateIndex));
            }
        } finally {
            // Both run in finally, even when reading throws. This callable releases its query
            // after its first call, unlike AccountEntityQuery.
            cursor.close();
            query.u();
        }
        return chatGroupRemindJoinMCEntity;
    }
}
