/*
 * Loads hot news for a tab through OblevelDataSource.getHotNews. On SUCCESS with a payload, it
 * splits the payload Pair into the first two Triple slots; any other outcome returns null.
 */
package com.oblevel.sdk.news.ui

import com.oblevel.sdk.news.data.OblevelDataSource
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.utils.NewsResult

/**
 * 热点新闻请求
 */
 internal suspend fun getHotNews2(tabBean: TabBean): Triple<Any?, List<*>?, Any?>? {
    val result = OblevelDataSource.getHotNews(tabBean)
    return if (result.first == NewsResult.SUCCESS && result.second != null) {
        Triple(
            (result.second as Pair<*, *>).first,
            (result.second as Pair<*, *>?)?.second as List<*>?,
            result.third
        )
    } else {
        null
    }
}
