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
 * greenDAO's access to table "GIFT_RED_PACKET_INFO" of {@link GiftRedPacketInfo}, in the form its generator
 * gives.
 */
public class GiftRedPacketInfoDao extends AbstractDao<GiftRedPacketInfo, Long> {

    public static final String TABLENAME = "GIFT_RED_PACKET_INFO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RedPacketId = new Property(1, Long.class, "redPacketId", false, "RED_PACKET_ID");
        public final static Property OwnerId = new Property(2, int.class, "ownerId", false, "OWNER_ID");
        public final static Property OwnerImg = new Property(3, String.class, "ownerImg", false, "OWNER_IMG");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property RedStatus = new Property(6, int.class, "redStatus", false, "RED_STATUS");
        public final static Property UserId = new Property(7, int.class, "userId", false, "USER_ID");
    }

    public GiftRedPacketInfoDao(DaoConfig config) {
        super(config);
    }

    public GiftRedPacketInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT_RED_PACKET_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"RED_PACKET_ID\" INTEGER, \"OWNER_ID\" INTEGER NOT NULL, \"OWNER_IMG\" TEXT, \"TITLE\" TEXT, \"CONTENT\" TEXT, \"RED_STATUS\" INTEGER NOT NULL, \"USER_ID\" INTEGER NOT NULL);");
        // One row per item and user, so insertOrReplace updates it.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GIFT_RED_PACKET_INFO_RED_PACKET_ID_USER_ID ON \"GIFT_RED_PACKET_INFO\" (\"RED_PACKET_ID\" ASC,\"USER_ID\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT_RED_PACKET_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftRedPacketInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long redPacketId = entity.getRedPacketId();
        if (redPacketId != null) {
            stmt.bindLong(2, redPacketId);
        }
        stmt.bindLong(3, entity.getOwnerId());
        String ownerImg = entity.getOwnerImg();
        if (ownerImg != null) {
            stmt.bindString(4, ownerImg);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        stmt.bindLong(7, entity.getRedStatus());
        stmt.bindLong(8, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftRedPacketInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long redPacketId = entity.getRedPacketId();
        if (redPacketId != null) {
            stmt.bindLong(2, redPacketId);
        }
        stmt.bindLong(3, entity.getOwnerId());
        String ownerImg = entity.getOwnerImg();
        if (ownerImg != null) {
            stmt.bindString(4, ownerImg);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        stmt.bindLong(7, entity.getRedStatus());
        stmt.bindLong(8, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public GiftRedPacketInfo readEntity(Cursor cursor, int offset) {
        return new GiftRedPacketInfo(
            cursor.isNull(offset) ? null : cursor.getLong(offset),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.getInt(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.getInt(offset + 6),
            cursor.getInt(offset + 7));
    }

    @Override
    public void readEntity(Cursor cursor, GiftRedPacketInfo entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setRedPacketId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOwnerId(cursor.getInt(offset + 2));
        entity.setOwnerImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRedStatus(cursor.getInt(offset + 6));
        entity.setUserId(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(GiftRedPacketInfo entity, long rowId) {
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
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
