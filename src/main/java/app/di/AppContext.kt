package app.di

import android.content.Context
import com.zhy.qianyan.QianyanApplication

object AppContext {
    lateinit var applicationContext:QianyanApplication
    var initialized = false
    /**
     * Reading context before applicationContext is assigned throws
     * UninitializedPropertyAccessException.
     */
    val context: Context get() = applicationContext
    var currentKey = ""
    val timestamps = HashMap<String,Long>()
    var lastRequestTime:Long?=null
    val retryLimit = 3
    val maxSize = 10
}
