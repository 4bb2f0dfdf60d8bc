package com.oblevel.sdk.news.ui

import androidx.lifecycle.ViewModel

/** The article screen's state: when the reader came in, for the stay report. */
class WebViewViewModel : ViewModel() {
    val enterTime: Long = System.currentTimeMillis()
}
