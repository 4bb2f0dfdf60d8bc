/*
 * Reads the home page guide flag from the first DataStore snapshot; true when the key was never
 * written.
 */
package app.flags

import kotlinx.coroutines.flow.first

suspend fun FlagStore.getHomePageGuideState(): Boolean {
    val t = dataStore.data.first()[FlagStore.homePageGuideStateKey]
    return t ?: true
}
