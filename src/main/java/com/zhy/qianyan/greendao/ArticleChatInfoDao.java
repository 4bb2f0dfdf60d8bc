/*
 * Maps ArticleChatInfo to a three-column table: a nullable long key in "_id" and two non-null
 * ints. bindValues writes statement slots 1 to 3 in the order of Properties. readEntity reads the
 * columns back from a cursor offset in the same order, and updateKeyAfterInsert stores the SQLite
 * row id in the entity. DaoMaster calls the static createTable and dropTable, and DaoSession
 * builds the instance.
 */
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
 * The greenDAO table of ArticleChatInfo ("ARTICLE_CHAT_INFO"), as greenDAO's generator writes it for the entity's fields.
 */
public class ArticleChatInfoDao extends AbstractDao<ArticleChatInfo, Long> {

    public static final String TABLENAME = "ARTICLE_CHAT_INFO";

    public static class Properties {
        /**
         * The ordinals 0 to 2 are the column positions used by bindValues and readEntity, so they
         * must stay in step with the CREATE TABLE column order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CorpusId = new Property(1, int.class, "corpusId", false, "CORPUS_ID");
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
    }

    public ArticleChatInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // "_id" is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite may reuse the id of a
        // deleted last row. There is no unique index here, so the same corpus and user pair can be
        // stored more than once.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"ARTICLE_CHAT_INFO\" (\"_id\" INTEGER PRIMARY KEY, \"CORPUS_ID\" INTEGER NOT NULL, \"USER_ID\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARTICLE_CHAT_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ArticleChatInfo entity) {
        // Statements are reused between calls, so clearing them keeps a previous entity's id from
        // staying in slot 1 when this entity has none.
        stmt.clearBindings();
        Long v1 = entity.getId();
        // A null id leaves slot 1 NULL, so an insert gets a new row id from SQLite.
        if (v1 != null) {
            stmt.bindLong(1, v1);
        }
        stmt.bindLong(2, entity.getCorpusId());
        stmt.bindLong(3, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ArticleChatInfo entity) {
        stmt.clearBindings();
        Long v1 = entity.getId();
        if (v1 != null) {
            stmt.bindLong(1, v1);
        }
        stmt.bindLong(2, entity.getCorpusId());
        stmt.bindLong(3, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key sits at offset
        // and the ints follow it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ArticleChatInfo entity, long rowId) {
        // Runs after an insert, so the entity carries the key SQLite assigned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ArticleChatInfo entity) {
        // A null entity gives null here, while hasKey expects a non-null entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ArticleChatInfo entity) {
        return entity.getId() != null;
    }

    @Override
    public ArticleChatInfo readEntity(Cursor cursor, int offset) {
        ArticleChatInfo entity = new ArticleChatInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ArticleChatInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCorpusId(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update stored rows by key.
        return true;
    }
}

