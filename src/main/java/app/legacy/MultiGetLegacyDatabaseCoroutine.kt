/*
 * Reads stored values for a set of keys from catalystLocalStorage and collects each found key and
 * value into a map. Keys are queried in batches of up to 999 bind parameters. Keys with no row are
 * simply absent from the result. If reading a cursor throws, the pairs gathered so far are
 * returned at once.
 */
package app.legacy

import android.text.TextUtils

suspend fun multiGetLegacyDatabaseCoroutine(legacyDatabase: LegacyDatabase, keys: Array<String>): Map<String, String> {
    val map = mutableMapOf<String, String>()
    legacyDatabase.database.apply {

        openDatabase()

        val columns = arrayOf("key", "value")

        val foundKeySet: MutableSet<String> = mutableSetOf()
        var idx: Int = 0
        while (idx < keys.size) {
            // Keys are queried in batches of at most 999
            val curBatchSize = 999.coerceAtMost(keys.size - idx)
            val columnCount = curBatchSize
            // One "?" placeholder per key in the batch, so three keys give key IN (?, ?, ?), and
            // the keys themselves are bound as selection arguments.
            val query = "key IN (" + TextUtils.join(", ", arrayOfNulls<String>(columnCount).apply { fill("?") }) + ")"
            val columnValues = arrayOfNulls<String>(curBatchSize)
            for (valIdx in 0 until curBatchSize) {
                columnValues[valIdx] = keys[idx + valIdx]
            }
            // No grouping, filter or ordering is given, so rows come back in no set order and the
            // map does not follow the order of keys.
            val cursor = database.query("catalystLocalStorage", columns, query, columnValues, null, null, null)
            foundKeySet.clear()

            try {
                if (cursor.count != keys.size) {
                    val endIdx = idx + curBatchSize
                    for (keyIdx in idx until endIdx) {
                        foundKeySet.add(keys[keyIdx])
                    }
                }
                if (cursor.moveToFirst()) {
                    do {
                        map[cursor.getString(0)] = cursor.getString(1)
                        foundKeySet.remove(cursor.getString(0))
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                return map
            } finally {
                // Runs on the early return from the catch as well, so each batch's cursor is
                // closed in every case.
                cursor.close()
            }
            foundKeySet.clear()
            idx += 999
        }

    }
    return map
}
