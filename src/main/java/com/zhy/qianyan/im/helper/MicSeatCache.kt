/*
 * Keeps two process-wide in-memory sets of user ids per group tid: mic-seat users and paying
 * users. Updates run inside ConcurrentHashMap.compute, so concurrent changes to one group are
 * applied one at a time.
 */
package com.zhy.qianyan.im.helper

import java.util.concurrent.ConcurrentHashMap

object MicSeatCache {

    private val micSeatUsersMap = ConcurrentHashMap<String, Set<String>>()
    private val micPayUsersMap = ConcurrentHashMap<String, Set<String>>()

    fun getMicSeatUsers(groupTid: String): Set<String> {
        return micSeatUsersMap[groupTid] ?: emptySet()
    }

    fun getMicPayUsers(groupTid: String): Set<String> {
        return micPayUsersMap[groupTid] ?: emptySet()
    }

    fun insertOrUpdateMicSeatUser(groupTid: String, user: String, isAdd: Boolean) {
        // Builds a new set from a copy, so sets already handed out by the getters never change.
        micSeatUsersMap.compute(groupTid) { _, old ->
            val set = (old ?: emptySet()).toHashSet()
            if (isAdd) {
                set.add(user)
            } else {
                set.remove(user)
            }
            set
        }
    }

    fun insertOrUpdateMicPayUser(groupTid: String, user: String, isAdd: Boolean) {
        micPayUsersMap.compute(groupTid) { _, old ->
            val set = (old ?: emptySet()).toHashSet()
            if (isAdd) {
                set.add(user)
            } else {
                set.remove(user)
            }
            set
        }
    }

    fun clear(groupTid: String) {
        // Leaves the keys mapped to empty sets, whereas clear() below removes every key.
        micSeatUsersMap[groupTid] = setOf()
        micPayUsersMap[groupTid] = setOf()
    }

    fun clear() {
        micSeatUsersMap.clear()
        micPayUsersMap.clear()
    }

}
