/*
 * Declares a Room database with two abstract DAO getters that Room implements, and a volatile
 * nullable slot for one shared instance.
 */
package com.zhy.qianyan.core.data.database

import androidx.room.RoomDatabase
import database.dao.ChatDao
import database.dao.UserRepository

abstract class IMDatabase : RoomDatabase() {
    abstract val chatDao: ChatDao
    abstract val messageDao: UserRepository

    companion object {
        @JvmField
        @Volatile
        var INSTANCE: IMDatabase? = null
    }
}
