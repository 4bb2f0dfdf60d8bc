/*
 * Toggles a dark style in the page loaded in a WebView by running JavaScript. The script either
 * appends a stylesheet link with class darkModeLink or removes every such link, and can optionally
 * report whether it succeeded.
 */
package com.oblevel.sdk.news.utils

import android.os.Build
import android.webkit.ValueCallback
import android.webkit.WebView

object InjectUtils {
    fun forceDarkMode(webView: WebView, dark: Boolean, callback: ((Boolean) -> Unit)? = null) {
        // Nothing runs for a blank page or a null URL, and the callback is not invoked.
        if (webView.url?.contains("about:blank") != true) {
            val url = if (dark)
                "javascript:function loadStyle(){var link = document.createElement('link');link.type = 'text/css';link.rel = 'stylesheet';link.href = 'https://android_asset/dark.css';link.setAttribute('class', 'darkModeLink');var head = document.getElementsByTagName('head')[0];head.appendChild(link);return '1';}; loadStyle()"
            else
                "javascript:function removeStyle(){var darkModeLinks = document.querySelectorAll('.darkModeLink');if (darkModeLinks.length) {for (var i=darkModeLinks.length-1;i>=0;i--) {document.getElementsByTagName('head')[0].removeChild(darkModeLinks[i]);}}return '1';}; removeStyle()"
            // evaluateJavascript delivers the result JSON-encoded, so success arrives as the
            // quoted string "1".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The injected scripts return '1' on success
                webView.evaluateJavascript(url, ValueCallback<String> { callback?.invoke(it == "\"1\"") })
            } else {
                // On this path the callback is never invoked.
                webView.loadUrl(url)
            }
        }
    }
}
