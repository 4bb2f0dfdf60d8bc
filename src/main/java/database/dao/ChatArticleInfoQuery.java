package database.dao;

import android.database.Cursor;

import com.zhy.qianyan.core.data.database.IMDatabase_Impl;
import com.zhy.qianyan.core.data.database.entity.ChatArticleInfoEntity;

import java.util.concurrent.Callable;

public final class ChatArticleInfoQuery implements Callable {
    public final IMChatDao_Impl daoHolder;
    public final Y0.s_2 query;

    public ChatArticleInfoQuery(IMChatDao_Impl iMChatDao_Impl, Y0.s_2 query) {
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
            int columnIndex2 = b1.a_2.a(query, "articleId");
            int columnIndex3 = b1.a_2.a(query, "userId");
            ChatArticleInfoEntity obj = null;
            // Only the first row is read, and an empty result returns null.
            if (query.moveToFirst()) {
                Long id;
                // id keeps SQL NULL as null. articleId and userId are read as plain ints.
                if (query.isNull(columnIndex)) {
                    id = null;
                } else {
                    id = query.getLong(columnIndex);
                }
                int i = query.getInt(columnIndex2);
                int i2 = query.getInt(columnIndex3);
                ChatArticleInfoEntity chatArticleInfoEntity = new ChatArticleInfoEntity(id, i, i2);
                obj = chatArticleInfoEntity;
            }
            return obj;
        } finally {
            query.close();
            roomQuery.u();
        }
    }
}
