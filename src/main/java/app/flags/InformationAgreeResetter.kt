package app.flags

import androidx.datastore.preferences.core.edit

/**
 * personal_normal_first 标记重置器。
 *
 * 将 personal_normal_first 标记写为 false。
 */
class InformationAgreeResetter(private val flags: FlagStore) {

    /**
     * 重置 personal_normal_first 标记。
     */
    suspend fun reset() {
        flags.dataStore.edit { it[FlagStore.personalNormalFirstKey] = false }
    }
}
