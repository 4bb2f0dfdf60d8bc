package com.zhy.qianyan.core.data.database

import androidx.room.RoomDatabase
import database.dao.ChatDao
import database.dao.UserRepository

abstract class IMDatabase : RoomDatabase() {
    abstract fun getChatDao(): ChatDao
    abstract fun getMessageDao(): UserRepository

    companion object {
        @Volatile
        var INSTANCE: IMDatabase? = null
    }
}
