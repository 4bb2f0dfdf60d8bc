/*
 * Maps DiceGameInfo to a table with an autoincrement key and two non-null ints, plus a unique
 * index on the pair of ints. bindValues fills statement slots 1 to 3. One readEntity builds a new
 * entity through the three-argument constructor, and the other fills an existing entity from the
 * same columns. updateKeyAfterInsert writes the assigned row id back into the entity. DaoMaster
 * calls the static createTable and dropTable.
 */
package com.zhy.qianyan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.zhy.qianyan.im.bean.DiceGameInfo;

/**
 * greenDAO's access to table "DICE_GAME_INFO" of {@link DiceGameInfo}, in the form its generator
 * gives.
 */
public class DiceGameInfoDao extends AbstractDao<DiceGameInfo, Long> {

    public static final String TABLENAME = "DICE_GAME_INFO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DiceId = new Property(1, int.class, "diceId", false, "DICE_ID");
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
    }

    /**
     * Builds the DAO without a DaoSession; DaoSession itself uses the two-argument constructor.
     */
    public DiceGameInfoDao(DaoConfig config) {
        super(config);
    }

    public DiceGameInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the index, so a repeated call with ifNotExists true leaves both
        // the table and the index in place.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT, SQLite never hands out a row id again after its row is deleted,
        // unlike ARTICLE_CHAT_INFO's plain key.
        db.execSQL("CREATE TABLE " + constraint + "\"DICE_GAME_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"DICE_ID\" INTEGER NOT NULL, \"USER_ID\" INTEGER NOT NULL);");
        // One row per item and user, so insertOrReplace updates it.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DICE_GAME_INFO_DICE_ID_USER_ID ON \"DICE_GAME_INFO\" (\"DICE_ID\" ASC,\"USER_ID\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also drops its index.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DICE_GAME_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DiceGameInfo entity) {
        // Statements are reused, so clearing them keeps a previous entity's id from staying bound
        // when this entity's id is null.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite assigns the next id. A REPLACE that hits an
        // existing pair removes the old row and inserts a new one.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDiceId());
        stmt.bindLong(3, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DiceGameInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDiceId());
        stmt.bindLong(3, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's part of the row, at offset.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public DiceGameInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments come in column order, id, diceId and userId, matching Properties
        // and CREATE TABLE.
        return new DiceGameInfo(
            cursor.isNull(offset) ? null : cursor.getLong(offset),
            cursor.getInt(offset + 1),
            cursor.getInt(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, DiceGameInfo entity, int offset) {
        // This form fills an entity that already exists, for example when greenDAO refreshes a
        // cached object.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setDiceId(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(DiceGameInfo entity, long rowId) {
        // Runs after an insert, so the entity carries the key SQLite assigned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DiceGameInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DiceGameInfo entity) {
        // Expects a non-null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update stored rows by key.
        return true;
    }
}
