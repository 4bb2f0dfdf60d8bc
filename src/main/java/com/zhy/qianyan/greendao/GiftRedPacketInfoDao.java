/*
 * Maps GiftRedPacketInfo objects to rows of one SQLite table and back, through hooks that
 * greenDAO's AbstractDao calls. The two bindValues overloads copy an entity into an insert or
 * update statement, readKey and the readEntity pair rebuild it from a cursor, and
 * updateKeyAfterInsert hands the new row id back to the entity. Properties, the CREATE TABLE text,
 * the bind indexes and the cursor offsets share one column order, so a column added or moved in
 * one place must change in all four.
 */
package com.zhy.qianyan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.zhy.qianyan.im.bean.GiftRedPacketInfo;

/**
 * The greenDAO table of GiftRedPacketInfo ("GIFT_RED_PACKET_INFO"), as greenDAO's generator writes it for the entity's fields.
 */
public class GiftRedPacketInfoDao extends AbstractDao<GiftRedPacketInfo, Long> {

    /**
     * Repeated literally inside the SQL of createTable and dropTable, so a rename has to touch
     * those strings too.
     */
    public static final String TABLENAME = "GIFT_RED_PACKET_INFO";

    /**
     * Each ordinal is the column's position: its bind index is ordinal + 1 and its cursor index is
     * offset + ordinal, so OwnerId (ordinal 2) binds at 3 and reads at offset + 2.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RedPacketId = new Property(1, Long.class, "redPacketId", false, "RED_PACKET_ID");
        /**
         * Primitive int properties become NOT NULL columns, while the Long and String ones may
         * hold NULL.
         */
        public final static Property OwnerId = new Property(2, int.class, "ownerId", false, "OWNER_ID");
        public final static Property OwnerImg = new Property(3, String.class, "ownerImg", false, "OWNER_IMG");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property RedStatus = new Property(6, int.class, "redStatus", false, "RED_STATUS");
        public final static Property UserId = new Property(7, int.class, "userId", false, "USER_ID");
    }

    public GiftRedPacketInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Passing ifNotExists = true makes the call harmless when the table already exists; _id as
     * INTEGER PRIMARY KEY aliases SQLite's rowid, so a row inserted without an id gets one
     * assigned.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"GIFT_RED_PACKET_INFO\" (\"_id\" INTEGER PRIMARY KEY, \"RED_PACKET_ID\" INTEGER, \"OWNER_ID\" INTEGER NOT NULL, \"OWNER_IMG\" TEXT, \"TITLE\" TEXT, \"CONTENT\" TEXT, \"RED_STATUS\" INTEGER NOT NULL, \"USER_ID\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT_RED_PACKET_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftRedPacketInfo entity) {
        // Clearing first matters because null fields are skipped below: on a reused statement a
        // skipped index would otherwise keep the previous entity's value instead of NULL.
        stmt.clearBindings();
        Long v1 = entity.getId();
        if (v1 != null) {
            stmt.bindLong(1, v1);
        }
        Long v2 = entity.getRedPacketId();
        if (v2 != null) {
            stmt.bindLong(2, v2);
        }
        // Int fields are bound without a check, so an unset one is stored as 0, which keeps the
        // NOT NULL columns satisfied.
        stmt.bindLong(3, entity.getOwnerId());
        String v4 = entity.getOwnerImg();
        if (v4 != null) {
            stmt.bindString(4, v4);
        }
        String v5 = entity.getTitle();
        if (v5 != null) {
            stmt.bindString(5, v5);
        }
        String v6 = entity.getContent();
        if (v6 != null) {
            stmt.bindString(6, v6);
        }
        stmt.bindLong(7, entity.getRedStatus());
        stmt.bindLong(8, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftRedPacketInfo entity) {
        stmt.clearBindings();
        Long v1 = entity.getId();
        if (v1 != null) {
            stmt.bindLong(1, v1);
        }
        Long v2 = entity.getRedPacketId();
        if (v2 != null) {
            stmt.bindLong(2, v2);
        }
        stmt.bindLong(3, entity.getOwnerId());
        String v4 = entity.getOwnerImg();
        if (v4 != null) {
            stmt.bindString(4, v4);
        }
        String v5 = entity.getTitle();
        if (v5 != null) {
            stmt.bindString(5, v5);
        }
        String v6 = entity.getContent();
        if (v6 != null) {
            stmt.bindString(6, v6);
        }
        stmt.bindLong(7, entity.getRedStatus());
        stmt.bindLong(8, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor, so with offset 3 the key
        // is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(GiftRedPacketInfo entity, long rowId) {
        // Writing the row id back lets later update or delete calls find the row by this entity's
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GiftRedPacketInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(GiftRedPacketInfo entity) {
        return entity.getId() != null;
    }

    @Override
    public GiftRedPacketInfo readEntity(Cursor cursor, int offset) {
        GiftRedPacketInfo entity = new GiftRedPacketInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GiftRedPacketInfo entity, int offset) {
        // isNull keeps a NULL column null in the entity rather than taking whatever getLong or
        // getString yields for it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRedPacketId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOwnerId(cursor.getInt(offset + 2));
        entity.setOwnerImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRedStatus(cursor.getInt(offset + 6));
        entity.setUserId(cursor.getInt(offset + 7));
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

