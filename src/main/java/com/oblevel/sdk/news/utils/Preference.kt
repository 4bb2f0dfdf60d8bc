package com.oblevel.sdk.news.utils

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A text setting of the SDK's preferences, read and written through a delegated property.
 */
class Preference(private val name: String, private val default: String) : ReadWriteProperty<Any?, String> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): String =
        SdkAppInstance.sharedPreferences.getString(name, default) ?: default

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        SdkAppInstance.sharedPreferences.edit().putString(name, value).apply()
    }
}
