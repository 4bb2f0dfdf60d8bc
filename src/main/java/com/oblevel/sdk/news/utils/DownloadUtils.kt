/*
 * Finds a free file name for a download in a public folder and queues app downloads with the
 * system DownloadManager. guessFileName takes the name that URLUtil derives from the URL, the
 * Content-Disposition header and the MIME type, then adds -1, -2 and so on before the extension
 * until no such file exists there. DownloadUtil is one shared instance that sends each request
 * with the page's user agent and, when given, its cookie.
 */
package com.oblevel.sdk.news.utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.URLUtil
import java.io.File

/** Download names: the page's suggested name, made unique in the folder. */
object DownloadUtils {

    fun guessFileName(contentDisposition: String?, directory: String, url: String, mimeType: String?): String {
        val name = URLUtil.guessFileName(url, contentDisposition, mimeType)
        val folder = Environment.getExternalStoragePublicDirectory(directory)
        if (!File(folder, name).exists()) return name
        // The extension starts at the last dot, but no dot or a dot at index 0 (as in ".apk")
        // makes the whole name the stem. Example: with "app.apk" and "app-1.apk" present, the loop
        // stops at i = 2 and returns "app-2.apk".
        val dot = name.lastIndexOf('.').takeIf { it > 0 } ?: name.length
        var i = 1
        while (File(folder, "${name.substring(0, dot)}-$i${name.substring(dot)}").exists()) i++
        return "${name.substring(0, dot)}-$i${name.substring(dot)}"
    }
}

/** Hands an app's download from an ad's page to the system's download manager. */
class DownloadUtil private constructor() {

    fun downloadAPK(url: String, fileName: String, userAgent: String?, cookie: String?, mimeType: String?) {
        val request = DownloadManager.Request(Uri.parse(url))
            .addRequestHeader("User-Agent", userAgent ?: "")
            .setMimeType(mimeType)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        // The Cookie header is added only when a cookie is given, so the server sees the page's
        // session.
        if (cookie != null) request.addRequestHeader("Cookie", cookie)
        // Uses the SDK's kept application context, so SdkAppInstance.applicationContext must be
        // set before any download.
        val manager = SdkAppInstance.applicationContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        manager.enqueue(request)
    }

    companion object {
        /**
         * lazy makes the single instance on the first getInstance call.
         */
        private val shared by lazy { DownloadUtil() }

        @JvmStatic
        fun getInstance(): DownloadUtil = shared
    }
}
