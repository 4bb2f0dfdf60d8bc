/*
 * Opens the legacy store and deletes every row of catalystLocalStorage while holding a lock on the
 * LocalStorageDb object, discarding any exception.
 */
package app.legacy

suspend fun clearLegacyDatabaseCoroutine(legacyDatabase: LegacyDatabase) {
    legacyDatabase.database.apply {
        openDatabase()

        try {
            synchronized(this) {
                database.delete("catalystLocalStorage", null, null)
            }
        } catch (ignored: Exception) {
        }
    }
}
