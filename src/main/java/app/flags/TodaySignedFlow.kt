/*
 * Maps each Preferences snapshot from store into a pair: the sign flag string and the sign type
 * int, both stored under keys suffixed with date. Each collect starts a new collection of store,
 * and every snapshot emitted yields one pair.
 */
package app.flags

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TodaySignedFlow(
    private val store: Flow<Preferences>,
    private val date: String
) : Flow<Pair<String?, Int?>> {

    override suspend fun collect(collector: FlowCollector<Pair<String?, Int?>>) {
        store.collect(TodaySignedEmitter(collector, date))
    }

    class TodaySignedEmitter(
        private val collector: FlowCollector<Pair<String?, Int?>>,
        private val date: String
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            val todaySignFlagPrefs = value
            // Each key is the base key name plus "_" and date, so each date reads its own entries.
            // A missing entry leaves null in its half of the pair.
            val todaySignSignKey = stringPreferencesKey(FlagStore.userTodaySignedKey.name + "_" + date)
            val todaySignTypeKey = intPreferencesKey(FlagStore.signUserTypeKey.name + "_" + date)
            val pair = Pair(
                todaySignFlagPrefs[todaySignSignKey],
                todaySignFlagPrefs[todaySignTypeKey]
            )
            collector.emit(pair)
        }
    }
}
