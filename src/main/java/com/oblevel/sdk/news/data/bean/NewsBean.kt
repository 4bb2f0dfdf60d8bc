/*
 * Models one feed item that can be written into a Parcel and sends its lifecycle events to
 * analytics. onShow and onClick each pick an ad report or a regular report by isAd, and onStay
 * sends dwell time off the calling thread for non-ad items only. The mutable showed, clicked and
 * index fields sit alongside the content passed up to NewsBaseBean. A String extension maps a wire
 * value back to its NewsSource constant.
 */
package com.oblevel.sdk.news.data.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.oblevel.sdk.news.data.OblevelDataSource
import com.oblevel.sdk.news.data.model.oblevel.OblevelAdActionRequest
import com.oblevel.sdk.news.utils.AnalyticsUtil
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Keep
@Parcelize
open class NewsBean(
    override val id: String,
    override val title: String,
    override val abstract: String?,
    override val source: String,
    override val newsSource: NewsSource,
    override val displayType: BaseBean.DisplayType,
    override val channelType: TabBean.ChannelType,
    override val newsTab: String,
    override val dislikeReasonList: List<String>,
    override val duration: Int = 0,
    override val playCount: Int = 0,
    override val detailUrl: String,
    override val images: List<String>,
    override val timestamp: Long,
    override val shareUrl: String,
    override val appId: String,
    override val isVideo: Boolean = false,
    override val isAd: Boolean = false,
    override var showed: Boolean = false,
    override var clicked: Boolean = false,
    override var index: Int = 0
) : NewsBaseBean(
    id = id,
    title = title,
    abstract = abstract,
    source = source,
    newsSource = newsSource,
    displayType = displayType,
    channelType = channelType,
    newsTab = newsTab,
    dislikeReasonList = dislikeReasonList,
    duration = duration,
    playCount = playCount,
    detailUrl = detailUrl,
    images = images,
    timestamp = timestamp,
    shareUrl = shareUrl,
    appId = appId,
    isVideo = isVideo,
    isAd = isAd
), Parcelable {

    override fun onShow() {
        // Ad items build an Adver that carries the feed position index, while regular items are
        // reported by source and shareUrl only.
        if (isAd) {
            val adver = OblevelAdActionRequest.Adver(
                source = newsSource.value,
                id = id,
                appId = appId,
                type = OblevelAdActionRequest.Type.FLOW,
                index = index
            )
            AnalyticsUtil.doAdShowReport(adver, newsTab)
        } else {
            AnalyticsUtil.doShowReport(newsSource, shareUrl)
        }
    }

    override fun onClick() {
        if (isAd) {
            // Unlike onShow, this Adver passes no index, so index is left to Adver's own default.
            val adver = OblevelAdActionRequest.Adver(
                source = newsSource.value,
                appId = appId,
                id = id,
                type = OblevelAdActionRequest.Type.FLOW
            )
            AnalyticsUtil.doAdClickReport(adver, newsTab)
        } else {
            AnalyticsUtil.doClickReport(newsSource, shareUrl, newsTab)
        }
    }

    override fun onStay(stayTime: Long) {
        // GlobalScope ties the report to no lifecycle, and the caller returns at once. Because the
        // isAd check runs inside the coroutine, ad items still launch a coroutine that does
        // nothing.
        GlobalScope.launch(Dispatchers.IO) {
            if (isAd.not()) {
                OblevelDataSource.doStayReport(
                    shareUrl,
                    stayTime,
                    newsSource.value,
                    newsTab
                )
            }
        }
    }

    /**
     * value is the string that reports send and that toNewsSource parses back.
     */
    enum class NewsSource(val value: String) {
        BYTEDANCE("toutiao"),
        BAIDU("baidu"),
        BYTEDANCE_DSP("ttvideo"),
        BAIDU_CPU("baidusdk"),
        HOT_NEWS("reliao"),
        WEB("webview"),
        NOVEL("novel"),
        KUAISHOU("kuaishou")
    }
}


/**
 * Matching is exact and case-sensitive against each constant's value: "webview" gives WEB, but
 * "WebView" or any unknown string gives null.
 */
fun String.toNewsSource() = when (this) {
    NewsBean.NewsSource.BYTEDANCE.value -> NewsBean.NewsSource.BYTEDANCE
    NewsBean.NewsSource.BAIDU.value -> NewsBean.NewsSource.BAIDU
    NewsBean.NewsSource.BYTEDANCE_DSP.value -> NewsBean.NewsSource.BYTEDANCE_DSP
    NewsBean.NewsSource.BAIDU_CPU.value -> NewsBean.NewsSource.BAIDU_CPU
    NewsBean.NewsSource.HOT_NEWS.value -> NewsBean.NewsSource.HOT_NEWS
    NewsBean.NewsSource.WEB.value -> NewsBean.NewsSource.WEB
    NewsBean.NewsSource.NOVEL.value -> NewsBean.NewsSource.NOVEL
    NewsBean.NewsSource.KUAISHOU.value -> NewsBean.NewsSource.KUAISHOU
    else -> null
}
