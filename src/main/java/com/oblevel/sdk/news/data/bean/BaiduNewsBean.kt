/*
 * Wraps one news or ad item as a parcelable NewsBean, keeping the raw response object in
 * `original` and turning user events into tracking requests. The callbacks check the runtime type
 * of `original`: for BaiduResponse.Ad they report win notices, exposure and clicks, and for
 * BaiduResponse.Item.Data they report stay time and dislikes. Each report is a plain GET built
 * with OkHttp and run with executeSafe inside a coroutine launched on Dispatchers.IO, so the
 * caller never waits for it. onShow uses the inherited `showed` flag to report at most once per
 * instance.
 */
package com.oblevel.sdk.news.data.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.oblevel.sdk.news.data.bean.BaseBean.DisplayType
import com.oblevel.sdk.news.data.bean.NewsBean.NewsSource
import com.oblevel.sdk.news.data.bean.TabBean.ChannelType
import com.oblevel.sdk.news.data.model.baidu.BaiduBaseBean
import com.oblevel.sdk.news.data.model.baidu.BaiduResponse
import com.oblevel.sdk.news.ui.share.ShareType
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.executeSafe
import com.oblevel.sdk.utils.LogUtil
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Request

/**
 * 描述:  百度新闻数据
 */
@Keep
@Parcelize
data class BaiduNewsBean constructor(
    override val id: String,
    override val title: String,
    override val abstract: String?,
    override val source: String,
    override val newsSource: NewsSource,
    override val displayType: DisplayType,
    override val channelType: ChannelType,
    override val newsTab: String,
    override val dislikeReasonList: List<String>,
    override val duration: Int = 0,
    override val playCount: Int = 0,
    override val detailUrl: String,
    override val images: List<String>,
    override val timestamp: Long,
    override val shareUrl: String,
    override val isVideo: Boolean = false,
    override val isAd: Boolean = false,
    override val appId: String,
    val original: BaiduBaseBean
) : NewsBean(
    id, title, abstract, source, newsSource, displayType, channelType, newsTab,
    dislikeReasonList,
    duration, playCount, detailUrl, images, timestamp, shareUrl, appId, isVideo, isAd
), Parcelable {

    override fun onShow() {
        // `showed` is set before super.onShow(), so a second call returns here and neither
        // super.onShow() nor any tracking request runs again for the same instance.
        if (showed) return
        showed = true
        super.onShow()
        // The smart cast to Ad works because `original` is a val; non-ad items get only the base
        // behaviour.
        if (original is BaiduResponse.Ad) {
            // Win notices and exposure URLs are sent from two separate coroutines, so the lists go
            // out concurrently and neither waits on the other.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // 上报百意竞价成功
                    original.winNoticeUrl?.apply {
                        // URLs in a list are requested one after another; a throw ends the loop,
                        // skipping the remaining URLs of that list only.
                        for (url in this) {
                            LogUtil.i("onShow:${url}")
                            val request = Request.Builder()
                                .get()
                                .url(url)
                                .build()
                            val task = SdkAppInstance.okHttpClient.newCall(request)
                            task.executeSafe()
                        }
                    }
                } catch (e: Throwable) {
                }
            }
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // 上报曝光
                    original.trackingPlain?.adExposureTrackingUrl?.apply {
                        for (url in this) {
                            LogUtil.i("onClick:${url}")
                            val request = Request.Builder()
                                .get()
                                .url(url)
                                .build()
                            val task = SdkAppInstance.okHttpClient.newCall(request)
                            task.executeSafe()
                        }
                    }
                } catch (e: Throwable) {
                }
            }
        }
    }

    override fun onClick() {
        super.onClick()
        // Unlike onShow there is no guard flag, so each click is reported again.
        if (original is BaiduResponse.Ad) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // 上报点击
                    original.trackingPlain?.adClickTrackingUrl?.apply {
                        for (url in this) {
                            LogUtil.i("onClick:${url}")
                            val request = Request.Builder()
                                .get()
                                .url(url)
                                .build()
                            val task = SdkAppInstance.okHttpClient.newCall(request)
                            task.executeSafe()
                        }
                    }
                } catch (e: Throwable) {
                }
            }
        }
    }

    /**
     * Video start and end, read progress and share events send no tracking for this item type.
     */
    override fun onVideoStart(position: String) {
    }

    override fun onVideoEnd(position: String, percent: Long, duration: Long) {
    }

    override fun onRead(percent: Long) {
    }

    override fun onStay(stayTime: Long) {
        super.onStay(stayTime)
        // Only Item.Data items have a `vbUrl` to report stay time; ads are ignored here.
        if (original is BaiduResponse.Item.Data) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    original.vbUrl?.apply {
                        LogUtil.i("onStay:${this}")
                        val request = Request.Builder()
                            .get()
                            .url(this + "&play_duration=$stayTime")
                            .build()
                        val task = SdkAppInstance.okHttpClient.newCall(request)
                        task.executeSafe()
                    }
                } catch (e: Throwable) {
                }
            }
        }
    }

    override fun onDislike(indexList: List<Int>) {
        // Only Item.Data items with a non-null `reportUrl` send a request, and the URL is used as
        // it is.
        if (original is BaiduResponse.Item.Data) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    original.reportUrl?.apply {
                        LogUtil.i("onDislike:${this}")
                        val request = Request.Builder()
                            .get()
                            .url(this)
                            .build()
                        val task = SdkAppInstance.okHttpClient.newCall(request)
                        task.executeSafe()
                    }
                } catch (e: Throwable) {
                }
            }
        }
    }

    /**
     * Sharing needs no report for this item type, so nothing is sent.
     */
    override fun onShare(shareType: ShareType) {
    }

}
