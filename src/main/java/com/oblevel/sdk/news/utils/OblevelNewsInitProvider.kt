/*
 * A content provider kept only for its onCreate. When the manifest declares it, Android creates it
 * as the process starts, before Application.onCreate, so sContext is set before other code reads
 * it. It serves no data: each query, getType, insert, delete and update returns null or 0.
 */
package com.oblevel.sdk.news.utils

import android.annotation.SuppressLint
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

/**
 * Started with the app's process, before any screen: keeps the application context for the
 * SDK's helpers that run before init.
 */
class OblevelNewsInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // The application context is kept rather than the provider's own, so no shorter-lived
        // context is held.
        sContext = context!!.applicationContext
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var sContext: Context
    }
}
