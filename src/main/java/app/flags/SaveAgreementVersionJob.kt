/*
 * Writes version under the agreement key in the flag store and returns the preferences after the
 * edit is saved.
 */
package app.flags

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/**
 * 保存协议已签约的版本号
 */
class SaveAgreementVersionJob(private val store: FlagStore, private val version: Int) {
    suspend fun run(): Preferences =
        store.dataStore.edit { it[FlagStore.agreementVersionKey] = version }

}
