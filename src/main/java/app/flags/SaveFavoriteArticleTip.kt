/*
 * Sets the favorite-article tip flag to false in FlagStore's DataStore.
 */
package app.flags

import androidx.datastore.preferences.core.edit

suspend fun FlagStore.saveFavoriteArticleTip() {
    dataStore.edit { it[FlagStore.favoriteArticleTipKey] = false }
}
