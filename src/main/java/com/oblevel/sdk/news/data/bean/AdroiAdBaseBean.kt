/*
 * Wraps one Adroi native ad response as a feed item and renders it into a caller-supplied
 * container. onShow moves the SDK's express view into that container and installs a listener that
 * reports the first show and every click. On close, the listener calls the stored dismiss callback
 * and then destroys the response. onResume and onDestroy forward host lifecycle events to the
 * response.
 */
package com.oblevel.sdk.news.data.bean

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.adroi.polyunion.view.NativeAdsResponse
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.AdBean.AdSource
import com.oblevel.sdk.news.data.bean.BaseBean.DisplayType
import com.oblevel.sdk.news.data.bean.TabBean.ChannelType
import com.oblevel.sdk.news.data.model.oblevel.OblevelAdActionRequest.Adver
import com.oblevel.sdk.news.data.model.oblevel.OblevelAdActionRequest.Type
import com.oblevel.sdk.news.utils.AnalyticsUtil
import com.oblevel.sdk.utils.LogUtil

open class AdroiAdBaseBean(
    override val id: String,
    override val slotId: String,
    override val displayType: DisplayType,
    override val channelType: ChannelType,
    override val newsTab: String,
    override val adSource: AdSource = AdSource.ADROI,
    open val nativeAdsResponse: NativeAdsResponse,
    open val index: Int
) : AdBean(id, slotId, displayType, channelType, newsTab, adSource = adSource) {

    /**
     * Replaced on each onShow call; onAdClose passes it the SDK's close reason.
     */
    var mDismissCallback: ((reason: String?) -> Unit)? = null

    fun onShow(container: ViewGroup, dismissCallback: ((reason: String?) -> Unit)? = null) {
        this.mDismissCallback = dismissCallback
        val expressAdView = nativeAdsResponse.expressAdView
        // If the SDK has no express view, nothing is added, but the listener and clickable
        // registration below still run.
        expressAdView?.let {
            // A view can have only one parent, so it is detached from any earlier container first;
            // otherwise addView would throw.
            if (it.parent != null) {
                val parent = it.parent
                (parent as ViewGroup).removeView(expressAdView)
            }

            container.removeAllViews()
            // Full width, with height wrapping the ad's own content.
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            //处理快手margin问题
            if (nativeAdsResponse.adSource == com.adroi.polyunion.bean.AdSource.KUAISHOU) {
                // Kuaishou-sourced ads get the horizontal news margin on all four sides; other
                // sources get zero margins.
                val margin =
                    container.resources.getDimensionPixelSize(R.dimen.oblevel_news_margin_horizontal)
                params.setMargins(margin, margin, margin, margin)
            } else {
                params.setMargins(0, 0, 0, 0)
            }
            container.addView(expressAdView, params)
        }


        nativeAdsResponse.setNativeActionListener(object : NativeAdsResponse.NativeActionListener {
            override fun onExpressRenderSuccess(p0: View?, p1: Float, p2: Float) {
                LogUtil.e("onExpressRenderSuccess")
            }

            override fun onAdShow() {
                LogUtil.e("onAdShow")
                // Keeps the show report to at most one per bean even if the SDK fires onAdShow
                // again.
                if (showed) {
                    return
                }
                showed = true
                //广告展示上报
                val adver = Adver(
                    position = index,
                    windowId = slotId,
                    videoType = adSource.value,
                    adSource = nativeAdsResponse.adSource.name,
                    id = id,
                    type = Type.NATIVE_AD
                )
                // videoType is this bean's AdSource value such as "adroi", while adSource is the
                // SDK's own source enum name.
                AnalyticsUtil.doAdShowReport(adver, newsTab)
            }

            override fun onAdClick(p0: String?) {
                LogUtil.e("onAdClick")
                //广告点击上报
                val adver = Adver(
                    position = index,
                    windowId = slotId,
                    videoType = adSource.value,
                    adSource = nativeAdsResponse.adSource.name,
                    id = id,
                    type = Type.NATIVE_AD
                )
                // Unlike shows, clicks are reported on every callback.
                AnalyticsUtil.doAdClickReport(adver, newsTab)
            }

            override fun onExpressRenderFail(p0: String?) {
                LogUtil.e("onExpressRenderFail:$p0")
            }

            override fun onAdClose(p0: String?) {
                LogUtil.e("onAdClose:$p0")
                // Notifies the owner before releasing the SDK response.
                mDismissCallback?.invoke(p0)
                nativeAdsResponse.onDestroy()
            }

            override fun onExpressRenderTimeout() {
                LogUtil.e("onExpressRenderTimeout")
            }

            override fun onError(p0: String?) {
                LogUtil.e("onError:$p0")
            }
        })

        // The whole container, not only the express view, is registered as the clickable area.
        nativeAdsResponse.registerNativeClickableView(container)
        //注册dislike监听
        nativeAdsResponse.setTTDefaultDislikeDialog()
    }

    override fun onResume() {
        nativeAdsResponse.onResume()
    }

    override fun onDestroy() {
        nativeAdsResponse.onDestroy()
    }
}
