/*
 * Maps IMTheme objects to rows of a two-column SQLite table and back for greenDAO's AbstractDao:
 * tagId is the _id key and theme the single text column. bindValues copies an entity into a
 * statement, readEntity fills one from a cursor starting at a given offset, and
 * updateKeyAfterInsert stores the assigned row id into tagId.
 */
package com.zhy.qianyan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.zhy.qianyan.chatroom.bean.IMTheme;

/**
 * The greenDAO table of IMTheme ("IMTHEME"), as greenDAO's generator writes it for the entity's fields.
 */
public class IMThemeDao extends AbstractDao<IMTheme, Long> {

    public static final String TABLENAME = "IMTHEME";

    public static class Properties {
        /**
         * TagId carries the primary-key flag, so the entity's tagId doubles as the table's _id.
         */
        public final static Property TagId = new Property(0, Long.class, "tagId", true, "_id");
        public final static Property Theme = new Property(1, String.class, "theme", false, "THEME");
    }

    public IMThemeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // _id INTEGER PRIMARY KEY aliases SQLite's rowid: inserting with a null tagId lets SQLite
        // choose the key, while a set tagId is stored as given.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"IMTHEME\" (\"_id\" INTEGER PRIMARY KEY, \"THEME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMTHEME\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMTheme entity) {
        // Clearing matters because null fields are skipped: a reused statement would otherwise
        // keep the previous entity's value at that index.
        stmt.clearBindings();
        Long v1 = entity.getTagId();
        if (v1 != null) {
            stmt.bindLong(1, v1);
        }
        String v2 = entity.getTheme();
        if (v2 != null) {
            stmt.bindString(2, v2);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IMTheme entity) {
        stmt.clearBindings();
        Long v1 = entity.getTagId();
        if (v1 != null) {
            stmt.bindLong(1, v1);
        }
        String v2 = entity.getTheme();
        if (v2 != null) {
            stmt.bindString(2, v2);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(IMTheme entity, long rowId) {
        // After insert the row id lands in tagId, so later updates and deletes address that row.
        entity.setTagId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(IMTheme entity) {
        return entity != null ? entity.getTagId() : null;
    }

    @Override
    public boolean hasKey(IMTheme entity) {
        return entity.getTagId() != null;
    }

    @Override
    public IMTheme readEntity(Cursor cursor, int offset) {
        IMTheme entity = new IMTheme();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, IMTheme entity, int offset) {
        entity.setTagId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Column index is offset + 1, so with offset 2 the theme comes from cursor column 3;
        // isNull keeps a NULL theme null.
        entity.setTheme(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

