package database.dao;

import android.database.Cursor;

import com.zhy.qianyan.core.data.database.IMDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.ChatVipRedPacketInfoEntity;
import db.SqlQuery;

import java.util.concurrent.Callable;

/**
 * Loads the first red packet info row of the given query, or null when there is none.
 */
public final class RedPacketInfoLoader implements Callable {
    public final IMChatDao_Impl dao;
    public final SqlQuery query;

    public RedPacketInfoLoader(IMChatDao_Impl dao, SqlQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        IMDatabase_Impl database = dao.database;
        SqlQuery query = this.query;
        Cursor cursor = app.database.util.DbUtil.query(database, query);
        Object result;
        try {
            int idColumn = app.database.util.DebugSettings.columnIndex(cursor, "id");
            int redPacketIdColumn = app.database.util.DebugSettings.columnIndex(cursor, "redPacketId");
            int redPacketStatusColumn = app.database.util.DebugSettings.columnIndex(cursor, "redPacketStatus");
            int userIdColumn = app.database.util.DebugSettings.columnIndex(cursor, "userId");
            boolean moveToFirst = cursor.moveToFirst();
            Long id = null;
            result = null;
            if (moveToFirst) {
                // Only id is nullable and becomes a Long. The other three columns are read as
                // plain ints without null checks.
                Long idValue = cursor.isNull(idColumn) ? null : cursor.getLong(idColumn);
                int redPacketId = cursor.getInt(redPacketIdColumn);
                int redPacketStatus = cursor.getInt(redPacketStatusColumn);
                id = idValue;
                result = new ChatVipRedPacketInfoEntity(id, redPacketId, redPacketStatus, cursor.getInt(userIdColumn));
            }
        } finally {
            // This runs on success and on exceptions, closing the cursor before releasing the
            // query.
            cursor.close();
            query.release();
        }
        return result;
    }
}
