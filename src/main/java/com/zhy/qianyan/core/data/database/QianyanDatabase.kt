/*
 * Defines a Room database with six abstract DAO getters and the schema migrations that carry an
 * existing file from version 1 up to 5. Each Migration object runs raw SQL against the open
 * database. Room chains the registered migrations, so a version-1 file passes through 1→2, 2→3,
 * 3→4 and 4→5 in that order. The migrations are only declared here and take effect only where a
 * database builder adds them.
 */
package com.zhy.qianyan.core.data.database

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import database.dao.AccountUpdater
import database.dao.DiaryDraftDao
import database.dao.DiaryRepository
import database.dao.NotInterestDao
import database.dao.ScrapDraftDao
import database.dao.SearchRecordSaver

abstract class QianyanDatabase : RoomDatabase() {
    abstract val accountDao: AccountUpdater
    abstract val userDao: NotInterestDao
    abstract val groupDao: DiaryDraftDao
    abstract val giftDao: ScrapDraftDao
    abstract val redPacketDao: SearchRecordSaver
    abstract val diaryDao: DiaryRepository

    companion object {
        /**
         * Volatile, so a write from one thread is seen by reads on other threads sharing the
         * instance.
         */
        @Volatile
        var INSTANCE: QianyanDatabase? = null

        /**
         * SQLite needs a non-null default to add a NOT NULL column, so rows already in account get
         * lightStatus 0.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE account ADD COLUMN lightStatus INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE account ADD COLUMN authStatus INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Both the new table and six account columns are created in this one step. IF NOT EXISTS
         * lets the step pass when teenager_mode_diary already exists.
         */
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // 1. 创建 teenager_mode_diary 表
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS teenager_mode_diary (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `content` TEXT NOT NULL DEFAULT '', `moodValue` INTEGER NOT NULL DEFAULT 0, `moodColor` TEXT NOT NULL DEFAULT '#FFA3C9', `address` TEXT NOT NULL DEFAULT '', `weather` INTEGER NOT NULL DEFAULT 99, `pictures` TEXT NOT NULL DEFAULT '', `voicePath` TEXT NOT NULL DEFAULT '', `voiceContent` TEXT NOT NULL DEFAULT '', `voiceDuration` INTEGER NOT NULL DEFAULT 0, `createTime` INTEGER NOT NULL DEFAULT 0)"
                )
                
                // 2. 为 account 表添加新字段
                db.execSQL("ALTER TABLE account ADD COLUMN teenagerMode INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE account ADD COLUMN hasTeenagerPassword INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE account ADD COLUMN teenagerModeDiaryNumSum INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE account ADD COLUMN teenagerModeDiaryNum INTEGER NOT NULL DEFAULT 0")
                // Unlike the other new flags, which start at 0, isTeenager starts at 3 for
                // existing rows.
                db.execSQL("ALTER TABLE account ADD COLUMN isTeenager INTEGER NOT NULL DEFAULT 3")
                db.execSQL("ALTER TABLE account ADD COLUMN hasInviteCode INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Existing accounts get the empty string as their ipAddress.
         */
        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE account ADD COLUMN ipAddress TEXT NOT NULL DEFAULT ''")
            }
        }
    }
}
