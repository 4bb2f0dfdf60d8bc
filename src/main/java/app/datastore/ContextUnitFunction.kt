/*
 * Supplies the DataStore migration list for a context; it always returns an empty list, so no
 * migrations run, and a shared instance is exposed.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

class ContextUnitFunction : (Context) -> List<DataMigration<Preferences>> {

    override fun invoke(context: Context): List<DataMigration<Preferences>> = emptyList()

    /** 获取实例 */
    companion object {
        val instance = ContextUnitFunction()
    }
}
