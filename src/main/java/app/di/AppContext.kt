/*
 * Holds the application object in a process-wide singleton and exposes it as a Context through
 * three accessors, so applicationContext must be assigned before any of them is read.
 */
package app.di

import android.content.Context
import com.zhy.qianyan.QianyanApplication

object AppContext {
    lateinit var applicationContext:QianyanApplication
    var initialized = false
    @JvmStatic
    val context: Context get() = applicationContext
    @JvmStatic
    val instance: Context get() = applicationContext
    @JvmStatic
    fun get(): Context = applicationContext
    var currentKey = ""
    val timestamps = HashMap<String,Long>()
    var lastRequestTime:Long?=null
    val retryLimit = 3
    val maxSize = 10
}
