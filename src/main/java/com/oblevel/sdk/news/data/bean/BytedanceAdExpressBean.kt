/*
 * Wraps a loaded express ad from the Bytedance open ad SDK as an AdBean, so a feed can put its
 * view in a container, report shows and clicks through AnalyticsUtil, and pass a dislike choice
 * back to the caller. onShow must run before any interaction or dislike event can arrive, because
 * it registers both listeners and stores mDismissCallback. Both a dislike selection and onDestroy
 * destroy the underlying ad.
 */
package com.oblevel.sdk.news.data.bean

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep

import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.oblevel.sdk.news.data.bean.TabBean.ChannelType
import com.oblevel.sdk.news.data.model.oblevel.OblevelAdActionRequest
import com.oblevel.sdk.news.utils.AnalyticsUtil
import com.oblevel.sdk.utils.LogUtil

import java.lang.ref.WeakReference

@Keep
data class BytedanceAdExpressBean(
        override val id: String,
        override val slotId: String,
        override val displayType: DisplayType,
        override val channelType: ChannelType,
        override val newsTab: String,
        override val adSource: AdSource = AdSource.BYTEDANCE,
        val activityRef: WeakReference<Activity?>,
        val ttNativeExpressAd: TTNativeExpressAd,
        val index: Int
) : AdBean(id, slotId, displayType, channelType, newsTab, adSource = adSource) {
    @Suppress("MemberVisibilityCanBePrivate")
    @Synchronized
    fun onShow(container: ViewGroup, dismissCallback: ((filterWord: String) -> Unit)) {
        LogUtil.e("onShow${container.hashCode()}")
        // Stored before the parent check, so a repeat call replaces the callback even when the
        // view is already attached elsewhere.
        mDismissCallback = dismissCallback
        val expressAdView = ttNativeExpressAd.expressAdView
        // Only attach the ad view when it is not already shown in another container
        if (expressAdView != null && expressAdView.parent == null) {
            container.run {
                // Clears views a reused container held before the ad view goes in.
                removeAllViews()
                addView(ttNativeExpressAd.expressAdView)
            }
            ttNativeExpressAd.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                override fun onAdShow(view: View, type: Int) {
                    // The showed flag limits the show report to once per bean, even if the SDK
                    // calls onAdShow again.
                    if (showed) return
                    showed = true
                    val adver = OblevelAdActionRequest.Adver(index = index, slotId = slotId, source = adSource.value, type = OblevelAdActionRequest.Type.NATIVE_AD, adId = id)
                    AnalyticsUtil.doAdShowReport(adver, newsTab)
                }

                override fun onAdClicked(view: View, type: Int) {
                    LogUtil.e("onAdClicked:$type")
                    // Clicks are not deduplicated, so each click sends a report.
                    val adver = OblevelAdActionRequest.Adver(index = index, slotId = slotId, source = adSource.value, type = OblevelAdActionRequest.Type.NATIVE_AD, adId = id)
                    AnalyticsUtil.doAdClickReport(adver, newsTab)
                }

                override fun onRenderSuccess(view: View, x: Float, y: Float) {
                    LogUtil.e("onRenderSuccess:$id")
                }

                override fun onRenderFail(view: View, str: String, type: Int) {
                    LogUtil.e("onRenderFail")
                }
            })
            // The dislike callback needs a live Activity; once it is collected, no dislike
            // handling is registered.
            activityRef.get()?.let { activity ->
                ttNativeExpressAd.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
                    override fun onSelected(position: Int, value: String) {
                        mDismissCallback?.invoke(value)
                        ttNativeExpressAd.destroy()
                    }

                    override fun onCancel() {
                    }

                    override fun onRefuse() {
                    }
                })
            }
        }
    }

    override fun onDestroy() {
        ttNativeExpressAd.destroy()
    }

    /**
     * Set by onShow and read when a dislike is selected.
     */
    var mDismissCallback: ((filterWord: String) -> Unit)? = null
}
