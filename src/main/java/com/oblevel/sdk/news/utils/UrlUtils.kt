package com.oblevel.sdk.news.utils

/** Which links a web view opens itself. */
object UrlUtils {

    private val SUPPORTED = setOf("http", "https", "file", "about", "data", "javascript")

    fun isSupportedProtocol(scheme: String): Boolean = scheme.lowercase() in SUPPORTED
}
