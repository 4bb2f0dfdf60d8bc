package com.oblevel.sdk.news.provider

/** Told each time the article's page scrolls. */
interface WebViewScrollListener {
    fun scroll()
}
