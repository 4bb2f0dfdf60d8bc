/*
 * Sets the Boolean key recommendFriendRedDotKey on FlagStore to false inside a mutable preferences
 * edit.
 */
package app.flags

import androidx.datastore.preferences.core.MutablePreferences

suspend fun MutablePreferences.SaveRecommendRedDotWriter() {
    this.set(FlagStore.recommendFriendRedDotKey, false)
}
