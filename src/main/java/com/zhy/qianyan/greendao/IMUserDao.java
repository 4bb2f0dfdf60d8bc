/*
 * Maps IMUser objects to rows of an SQLite table keyed by the user's id and back, through the
 * hooks greenDAO's AbstractDao calls. The bindValues overloads write the entity's ten fields into
 * a statement at indexes 1 to 10, readEntity reads them back from offset + 0 through offset + 9,
 * and updateKeyAfterInsert puts an assigned row id into userId. Properties, the CREATE TABLE text,
 * the bind indexes and the cursor offsets share one column order and have to change together.
 */
package com.zhy.qianyan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.zhy.qianyan.chatroom.bean.IMUser;

/**
 * The greenDAO table of IMUser ("IMUSER"), as greenDAO's generator writes it for the entity's fields.
 */
public class IMUserDao extends AbstractDao<IMUser, Long> {

    public static final String TABLENAME = "IMUSER";

    public static class Properties {
        /**
         * userId is flagged as the primary key and stored in _id, so the table holds at most one
         * row per user id.
         */
        public final static Property UserId = new Property(0, Long.class, "userId", true, "_id");
        public final static Property Portrait = new Property(1, String.class, "portrait", false, "PORTRAIT");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property RemarkName = new Property(3, String.class, "remarkName", false, "REMARK_NAME");
        /**
         * The six int properties from Lvl to SuffixLvl are NOT NULL columns; the three strings may
         * be NULL.
         */
        public final static Property Lvl = new Property(4, int.class, "lvl", false, "LVL");
        public final static Property Vip = new Property(5, int.class, "vip", false, "VIP");
        public final static Property Sex = new Property(6, int.class, "sex", false, "SEX");
        public final static Property FocusMe = new Property(7, int.class, "focusMe", false, "FOCUS_ME");
        public final static Property MyFocus = new Property(8, int.class, "myFocus", false, "MY_FOCUS");
        public final static Property SuffixLvl = new Property(9, int.class, "suffixLvl", false, "SUFFIX_LVL");
    }

    public IMUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Passing ifNotExists = true turns a second call into a no-op instead of an SQL error.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"IMUSER\" (\"_id\" INTEGER PRIMARY KEY, \"PORTRAIT\" TEXT, \"USER_NAME\" TEXT, \"REMARK_NAME\" TEXT, \"LVL\" INTEGER NOT NULL, \"VIP\" INTEGER NOT NULL, \"SEX\" INTEGER NOT NULL, \"FOCUS_ME\" INTEGER NOT NULL, \"MY_FOCUS\" INTEGER NOT NULL, \"SUFFIX_LVL\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists = false the statement fails if the table is absent.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMUSER\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMUser entity) {
        // Clearing first matters because null strings are skipped: on a reused statement their
        // indexes would otherwise keep the previous user's values.
        stmt.clearBindings();
        Long v1 = entity.getUserId();
        // A null userId leaves _id unbound, and SQLite assigns a row id on insert because the
        // column is INTEGER PRIMARY KEY.
        if (v1 != null) {
            stmt.bindLong(1, v1);
        }
        String v2 = entity.getPortrait();
        if (v2 != null) {
            stmt.bindString(2, v2);
        }
        String v3 = entity.getUserName();
        if (v3 != null) {
            stmt.bindString(3, v3);
        }
        String v4 = entity.getRemarkName();
        if (v4 != null) {
            stmt.bindString(4, v4);
        }
        // Ints are bound unconditionally, so unset ones are stored as 0 and never as NULL.
        stmt.bindLong(5, entity.getLvl());
        stmt.bindLong(6, entity.getVip());
        stmt.bindLong(7, entity.getSex());
        stmt.bindLong(8, entity.getFocusMe());
        stmt.bindLong(9, entity.getMyFocus());
        stmt.bindLong(10, entity.getSuffixLvl());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IMUser entity) {
        // Mirror of the DatabaseStatement overload for the platform statement type; keep both in
        // the same order.
        stmt.clearBindings();
        Long v1 = entity.getUserId();
        if (v1 != null) {
            stmt.bindLong(1, v1);
        }
        String v2 = entity.getPortrait();
        if (v2 != null) {
            stmt.bindString(2, v2);
        }
        String v3 = entity.getUserName();
        if (v3 != null) {
            stmt.bindString(3, v3);
        }
        String v4 = entity.getRemarkName();
        if (v4 != null) {
            stmt.bindString(4, v4);
        }
        stmt.bindLong(5, entity.getLvl());
        stmt.bindLong(6, entity.getVip());
        stmt.bindLong(7, entity.getSex());
        stmt.bindLong(8, entity.getFocusMe());
        stmt.bindLong(9, entity.getMyFocus());
        stmt.bindLong(10, entity.getSuffixLvl());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(IMUser entity, long rowId) {
        // The assigned row id becomes the user id, so later updates and deletes find this row.
        entity.setUserId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(IMUser entity) {
        return entity != null ? entity.getUserId() : null;
    }

    @Override
    public boolean hasKey(IMUser entity) {
        return entity.getUserId() != null;
    }

    @Override
    public IMUser readEntity(Cursor cursor, int offset) {
        IMUser entity = new IMUser();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, IMUser entity, int offset) {
        // Column indexes are offset plus ordinal: with offset 4, USER_NAME comes from column 6 and
        // SUFFIX_LVL from column 13.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPortrait(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRemarkName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // The int columns are NOT NULL, so they are read without an isNull test.
        entity.setLvl(cursor.getInt(offset + 4));
        entity.setVip(cursor.getInt(offset + 5));
        entity.setSex(cursor.getInt(offset + 6));
        entity.setFocusMe(cursor.getInt(offset + 7));
        entity.setMyFocus(cursor.getInt(offset + 8));
        entity.setSuffixLvl(cursor.getInt(offset + 9));
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

