/*
 * Keeps the feed's request-limit windows in a one-table SQLite database. Rows are keyed by
 * interval length, so each interval holds one window. Insert and update both go through the same
 * replace-on-conflict write, which makes them upserts. The helper is a process-wide singleton that
 * takes its context from OblevelNewsInitProvider.sContext when it is first opened.
 */
package com.oblevel.sdk.news.data.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.oblevel.sdk.news.utils.OblevelNewsInitProvider

/** One counting window of the feed's request limits: how many requests since startTime. */
data class LimitEntity(
    val timeInterval: Int,
    val startTime: Long,
    val count: Int
)

/** The SDK's own database: the request-limit windows, one row per rule's interval. */
class OblevelNewsDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, "oblevel_news.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // timeInterval is the primary key, so a second row for the same interval replaces the
        // first instead of being added beside it.
        db.execSQL("CREATE TABLE limits (timeInterval INTEGER PRIMARY KEY, startTime INTEGER NOT NULL, count INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun limitDao() = LimitDao(this)

    class LimitDao(private val helper: SQLiteOpenHelper) {

        fun getLimits(intervals: List<Int>): List<LimitEntity> {
            // Returns early because an IN clause with no placeholders would be invalid SQL.
            if (intervals.isEmpty()) return emptyList()
            // Uses one placeholder per interval, bound as text: intervals [60, 3600] give "?,?"
            // with args "60" and "3600". Intervals with no stored row are simply absent from the
            // result.
            val marks = intervals.joinToString(",") { "?" }
            val args = intervals.map { it.toString() }.toTypedArray()
            helper.readableDatabase.rawQuery(
                "SELECT timeInterval, startTime, count FROM limits WHERE timeInterval IN ($marks)", args
            ).use { cursor ->
                val list = ArrayList<LimitEntity>()
                // `use` closes the cursor even on the return from inside it.
                while (cursor.moveToNext()) {
                    list.add(LimitEntity(cursor.getInt(0), cursor.getLong(1), cursor.getInt(2)))
                }
                return list
            }
        }

        fun insertLimits(limits: List<LimitEntity>) = write(limits)

        fun updateLimits(limits: List<LimitEntity>) = write(limits)

        private fun write(limits: List<LimitEntity>) {
            val db = helper.writableDatabase
            limits.forEach {
                // CONFLICT_REPLACE drops any row with the same timeInterval and writes this one,
                // so the window's start time and count are overwritten, not added to.
                db.insertWithOnConflict("limits", null, ContentValues().apply {
                    put("timeInterval", it.timeInterval)
                    put("startTime", it.startTime)
                    put("count", it.count)
                }, SQLiteDatabase.CONFLICT_REPLACE)
            }
        }
    }

    companion object {
        @Volatile
        private var instance: OblevelNewsDatabase? = null

        /**
         * Uses double-checked locking. The volatile field lets the fast path skip the lock, and
         * the second null check inside synchronized keeps two threads from each opening a helper.
         */
        fun getDatabase(): OblevelNewsDatabase =
            instance ?: synchronized(this) {
                instance ?: OblevelNewsDatabase(OblevelNewsInitProvider.sContext).also { instance = it }
            }
    }
}
