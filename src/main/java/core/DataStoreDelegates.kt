@file:JvmName("DataStoreDelegates")

package core

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The app's flags (FlagStore) live in this one preferences store. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
