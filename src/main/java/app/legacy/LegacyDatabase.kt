/*
 * Wraps a process-wide LocalStorageDb: the first construction creates the RKStorage database with
 * a byte cap and the application context, stores it in LocalStorageDb.instance, and later
 * constructions reuse that same object.
 */
package app.legacy

import android.app.Application
import android.content.Context

class LegacyDatabase(application: Application) {
    companion object {
        @Volatile
        var instance: LegacyDatabase? = null

    }

    val database: LocalStorageDb

    init {
        if (LocalStorageDb.instance == null) {
            val context: Context = application.applicationContext
            val localStorageDb = LocalStorageDb(
                context,
                "RKStorage",
                null,
                1
            )
            // 6 MB size limit
            localStorageDb.maxSize = 6291456L
            localStorageDb.context = context
            LocalStorageDb.instance = localStorageDb
        }
        // Non-null here, because the branch above fills the instance whenever it was empty.
        database = LocalStorageDb.instance!!

    }
}
