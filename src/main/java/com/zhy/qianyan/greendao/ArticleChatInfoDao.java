package com.zhy.qianyan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.zhy.qianyan.im.bean.ArticleChatInfo;

/**
 * greenDAO's access to table "ARTICLE_CHAT_INFO" of {@link ArticleChatInfo}, in the form its generator
 * gives.
 */
public class ArticleChatInfoDao extends AbstractDao<ArticleChatInfo, Long> {

    public static final String TABLENAME = "ARTICLE_CHAT_INFO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CorpusId = new Property(1, int.class, "corpusId", false, "CORPUS_ID");
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
    }

    public ArticleChatInfoDao(DaoConfig config) {
        super(config);
    }

    public ArticleChatInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ARTICLE_CHAT_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"CORPUS_ID\" INTEGER NOT NULL, \"USER_ID\" INTEGER NOT NULL);");
        // One row per item and user, so insertOrReplace updates it.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ARTICLE_CHAT_INFO_CORPUS_ID_USER_ID ON \"ARTICLE_CHAT_INFO\" (\"CORPUS_ID\" ASC,\"USER_ID\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARTICLE_CHAT_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ArticleChatInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCorpusId());
        stmt.bindLong(3, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ArticleChatInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCorpusId());
        stmt.bindLong(3, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ArticleChatInfo readEntity(Cursor cursor, int offset) {
        return new ArticleChatInfo(
            cursor.isNull(offset) ? null : cursor.getLong(offset),
            cursor.getInt(offset + 1),
            cursor.getInt(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, ArticleChatInfo entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setCorpusId(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ArticleChatInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ArticleChatInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ArticleChatInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
