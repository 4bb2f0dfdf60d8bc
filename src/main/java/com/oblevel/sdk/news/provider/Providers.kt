package com.oblevel.sdk.news.provider

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.TabBean

/** Hands the host's OAID to the SDK, through the callback (a String, or null). */
interface OaidProvider {
    fun getOaid(callback: ResultCallback)
}

/** Opens a tapped feed item in the host's own screen. */
interface ClickActionProvider {
    fun onItemClick(newsBean: NewsBean, type: String, tabBean: TabBean?)
}

/** The host's analytics. */
interface AnalyticsProvider {
    fun onEventObject(event: String, params: Map<String, Any?>, realTime: Boolean = false)
}

/** The host's location source. */
interface LocationProvider {
    fun getLocationInfo(callback: ResultCallback)
}

/** Receives one answer of a host provider: a LocationInfo, or an OAID text; null for none. */
interface ResultCallback {
    fun onResult(result: Any?)
}

/** Items the host puts into a channel's feed. */
interface CustomProvider {
    fun getCustomList(tabBean: TabBean, isInit: Boolean): MutableList<NewsBean>?
    fun loadResult(success: Boolean, tabBean: TabBean, isInit: Boolean)
    fun getCustomViewHolder(context: Context, parent: ViewGroup, display: Int): RecyclerView.ViewHolder?
}
