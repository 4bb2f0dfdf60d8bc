package database.dao;

import android.database.Cursor;

import Y0.s_2;
import app.database.util.a_2;
import app.database.util.b_2;
import com.zhy.qianyan.core.data.database.entity.ChatGiftRedPacketInfoEntity;

import java.util.concurrent.Callable;

/**
 * Returns the first row of the result as an entity, or null when the result is empty.
 */
public final class RedPacketInfoQueryCallable implements Callable<ChatGiftRedPacketInfoEntity> {
    public final IMChatDao_Impl dao;
    public final s_2 statement;

    public RedPacketInfoQueryCallable(IMChatDao_Impl dao, s_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final ChatGiftRedPacketInfoEntity call() throws Exception {
        ChatGiftRedPacketInfoEntity entity;
        Long id;
        Cursor cursor = b_2.b(this.dao.__db, this.statement);
        try {
            int idIndex = a_2.a(cursor, "id");
            int redPacketIdIndex = a_2.a(cursor, "redPacketId");
            int redPacketStatusIndex = a_2.a(cursor, "redPacketStatus");
            int senderIdIndex = a_2.a(cursor, "senderId");
            int senderNameIndex = a_2.a(cursor, "senderName");
            int senderAvatarIndex = a_2.a(cursor, "senderAvatar");
            int userIdIndex = a_2.a(cursor, "userId");
            // Only the first row is read; any later rows are ignored.
            if (cursor.moveToFirst()) {
                if (cursor.isNull(idIndex)) {
                    id = null;
                } else {
                    id = Long.valueOf(cursor.getLong(idIndex));
                }
                // Only id is checked for NULL; the other int columns read 0 when NULL.
                entity = new ChatGiftRedPacketInfoEntity(id, cursor.getInt(redPacketIdIndex), cursor.getInt(redPacketStatusIndex), cursor.getInt(senderIdIndex), cursor.getString(senderNameIndex), cursor.getString(senderAvatarIndex), cursor.getInt(userIdIndex));
            } else {
                entity = null;
            }
            return entity;
        } finally {
            cursor.close();
            // Unlike the account query, u() runs in the same finally after every call, including
            // when the read throws.
            this.statement.u();
        }
    }
}
