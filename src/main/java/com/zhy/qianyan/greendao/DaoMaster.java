/*
 * Holds the schema version and the six DAO classes. The constructor registers each class so the
 * base class builds its config, and newSession passes those configs to a DaoSession.
 * createAllTables and dropAllTables call each DAO's static method in the same order. OpenHelper
 * creates the tables on a new database. DevOpenHelper answers a version change by dropping and
 * recreating every table, which deletes all stored rows.
 */
package com.zhy.qianyan.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The React Native version's greenDAO schema (its tables of IM users, groups, club themes, red
 * packets, dice games, …), as greenDAO's generator writes it.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both AbstractDaoMaster and the open helper; raising it makes DatabaseOpenHelper
     * run onUpgrade on databases that already exist.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists true, it runs without error on a database that already has the tables.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        IMUserDao.createTable(db, ifNotExists);
        IMThemeDao.createTable(db, ifNotExists);
        DiceGameInfoDao.createTable(db, ifNotExists);
        ArticleChatInfoDao.createTable(db, ifNotExists);
        GiftRedPacketInfoDao.createTable(db, ifNotExists);
        VipRedPacketInfoDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        IMUserDao.dropTable(db, ifExists);
        IMThemeDao.dropTable(db, ifExists);
        DiceGameInfoDao.dropTable(db, ifExists);
        ArticleChatInfoDao.dropTable(db, ifExists);
        GiftRedPacketInfoDao.dropTable(db, ifExists);
        VipRedPacketInfoDao.dropTable(db, ifExists);
    }

    /**
     * Wraps the raw SQLiteDatabase in greenDAO's StandardDatabase, so the other constructor does
     * the work.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO that DaoSession builds must be registered here, because DaoSession looks up
        // and clones each config from this map.
        registerDaoClass(IMUserDao.class);
        registerDaoClass(IMThemeDao.class);
        registerDaoClass(DiceGameInfoDao.class);
        registerDaoClass(ArticleChatInfoDao.class);
        registerDaoClass(GiftRedPacketInfoDao.class);
        registerDaoClass(VipRedPacketInfoDao.class);
    }

    public DaoSession newSession() {
        // The Session scope caches entities by key within one session, so loading the same key
        // twice there returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables on a new database. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false because a new database cannot already contain these tables.
            createAllTables(db, false);
        }
    }

    /** For development: an upgrade drops all tables and creates them anew. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Dropping with ifExists true keeps a table that is missing from the old schema from
            // stopping the drop; onCreate then builds every table empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
