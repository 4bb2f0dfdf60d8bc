/*
 * Keeps one process-wide map from string keys to bus LiveData instances, creating each on first
 * lookup so that all callers using the same key share one instance.
 */
package com.zhy.qianyan.utils.livedatabus

import androidx.lifecycle.MutableLiveData

import java.util.HashMap

class LiveDataBus private constructor() {

    private val bus: MutableMap<String, MutableLiveData<Any>> = HashMap()

    companion object {
        fun get(): LiveDataBus {
            return SingletonHolder.LIVE_DATA_BUS
        }
    }

    private object SingletonHolder {
        internal val LIVE_DATA_BUS = LiveDataBus()
    }

    /**
     * Synchronized so two concurrent first lookups of a key cannot create two instances; type only
     * fixes T for the caller and is neither stored nor compared.
     */
    @Synchronized
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> {
        if (!bus.containsKey(key)) {
            bus[key] = BusMutableLiveData()
        }
        return bus[key] as MutableLiveData<T>
    }

}
