/*
 * Creates DPSdk widgets (grid, draw and single-tab news) and wraps the caller's listener so each
 * forwarded callback is first logged. News and ad events are also reported through AnalyticsUtil,
 * tagged with the newsTab string. Each public getter builds a params object from obtain() with
 * chained setters. It attaches a forwarding listener and a DPAdListener bound to the same tab,
 * then passes the params to a private build method that asks the factory for the widget. The two
 * nested listeners keep only the tab string. Reports depend on keys in the callback maps and are
 * skipped when a key is missing or has another type.
 */
package com.oblevel.sdk.news.utils

import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.DPWidgetGridParams
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPGridListener
import com.bytedance.sdk.dp.IDPNewsListener
import com.bytedance.sdk.dp.IDPWidget
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.oblevel.sdk.news.data.bean.AdBean
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.model.oblevel.ReportResult
import com.oblevel.sdk.news.data.model.oblevel.OblevelAdActionRequest
import com.oblevel.sdk.utils.LogUtil

object BytedanceDpUtils {

    /**
     * Only refresh-finish and item-click reach the caller's listener, because the anonymous
     * wrapper overrides just those two. Any other grid callback goes to the base IDPGridListener
     * and is not forwarded. Ad events are reported under newsTab through a new DPAdListener.
     */
    fun getGridWidget(
        newsTab: String, gridCodeId: String, drawCodeId: String, listener: IDPGridListener
    ): IDPWidget {
        val params = DPWidgetGridParams.obtain().adGridCodeId(gridCodeId).adDrawCodeId(drawCodeId)
            .listener(object : IDPGridListener() {
                override fun onDPRefreshFinish() {
                    LogUtil.e("onDPRefreshFinish")
                    listener.onDPRefreshFinish()
                }

                override fun onDPGridItemClick(params: MutableMap<String, Any>) {
                    LogUtil.e("onDPGridItemClick")
                    listener.onDPGridItemClick(params)
                }
            }).adListener(DPAdListener(newsTab))
        return buildGridWidget(params)
    }

    fun getDrawWidget(
        newsTab: String, codeId: String, listener: IDPDrawListener
    ): IDPWidget {
        // The close button is hidden. The ad offset is read from SdkAppInstance.bytedanceAdOffset
        // each time this method runs, so a later change to it only affects widgets built after
        // that change.
        val params = DPWidgetDrawParams.obtain().adCodeId(codeId)
            .hideClose(true, null)
            .adOffset(SdkAppInstance.bytedanceAdOffset)
            .listener(object : IDPDrawListener() {
                override fun onDPRefreshFinish() {
                    LogUtil.e("onDPRefreshFinish")
                    listener.onDPRefreshFinish()
                }

                override fun onDPPageChange(position: Int) {
                    LogUtil.e("onDPPageChange: $position")
                    listener.onDPPageChange(position)
                }

                override fun onDPVideoPlay(params: MutableMap<String, Any>) {
                    LogUtil.e("onDPVideoPlay")
                    listener.onDPVideoPlay(params)
                }

                override fun onDPVideoOver(params: MutableMap<String, Any>) {
                    LogUtil.e("onDPVideoOver")
                    listener.onDPVideoOver(params)
                }

                override fun onDPClose() {
                    LogUtil.e("onDPClose")
                    listener.onDPClose()
                }
            }).adListener(DPAdListener(newsTab))
        return buildDrawWidget(params)
    }

    /**
     * Each call asks the factory for a fresh draw widget, so the caller owns the returned instance
     * and its lifecycle.
     */
    private fun buildDrawWidget(params: DPWidgetDrawParams): IDPWidget {
        val dpWidgetDraw = getFactory().createDraw(params)
        return dpWidgetDraw
    }

    private fun buildGridWidget(params: DPWidgetGridParams): IDPWidget {
        val dpWidgetGrid = getFactory().createGrid(params)
        return dpWidgetGrid
    }

    /**
     * DPSdk.factory() is fetched on every call rather than cached here.
     */
    private fun getFactory(): IDPWidgetFactory {
        val dpSdkFactory = DPSdk.factory()
        return dpSdkFactory
    }

    fun getNewsOneTabWidget(
        newsTab: String,
        channel: String,
        selfCodeId: String,
        detailCodeId: String,
        news1CodeId: String,
        news2CodeId: String,
        video1CodeId: String,
        video2CodeId: String,
        listener: IDPNewsListener
    ): IDPWidget {
        // Each code id goes to a separate ad slot: the current list, the related/detail page, and
        // the first and second news and video positions. channel selects the content category. The
        // caller's listener is wrapped in DPNewsListener so news events are also reported.
        return buildNewsOneTabWidget(
            DPWidgetNewsParams.obtain()
                .adNewsListCodeId(selfCodeId)//当前列表
                .adRelatedCodeId(detailCodeId)
                .adNewsFirstCodeId(news1CodeId)
                .adNewsSecondCodeId(news2CodeId)
                .adVideoFirstCodeId(video1CodeId)
                .adVideoSecondCodeId(video2CodeId)
                .channelCategory(channel)
                .listener(DPNewsListener(newsTab, listener))
                .adListener(DPAdListener(newsTab))
        )
    }

    private fun buildNewsOneTabWidget(params: DPWidgetNewsParams): IDPWidget {
        val newsOneTabWidget = getFactory().createNewsOneTab(params)
        return newsOneTabWidget
    }


    /**
     * Forwards every news callback to the wrapped listener before doing anything else, so the
     * caller sees the event even when the report below is skipped. Click, detail-exit and request
     * events additionally produce analytics reports under BYTEDANCE_DSP and newsTab.
     */
    class DPNewsListener(val newsTab: String, val listener: IDPNewsListener) :
        IDPNewsListener() {
        override fun onDPRefreshFinish() {
            LogUtil.e("onDPRefreshFinish")
            listener.onDPRefreshFinish()
        }

        override fun onDPNewsItemClick(params: Map<String, Any>?) {
            LogUtil.e("onDPNewsItemClick")
            listener.onDPNewsItemClick(params)
            // The click report is sent only when "group_id" is present and boxed as a Long. An Int
            // or String id, or a null map, ends the method silently after forwarding.
            val id = params?.get("group_id") as? Long ?: return
            AnalyticsUtil.doClickReport(NewsBean.NewsSource.BYTEDANCE_DSP, id.toString(), newsTab)
        }

        override fun onDPVideoPlay(params: Map<String, Any>?) {
            LogUtil.e("onDPVideoPlay")
            listener.onDPVideoPlay(params)
        }

        override fun onDPVideoPause(params: Map<String, Any>?) {
            LogUtil.e("onDPVideoPause")
            listener.onDPVideoPause(params)
        }

        override fun onDPVideoContinue(params: Map<String, Any>?) {
            LogUtil.e("onDPVideoContinue")
            listener.onDPVideoContinue(params)
        }

        override fun onDPVideoOver(params: Map<String, Any>?) {
            LogUtil.e("onDPVideoOver")
            listener.onDPVideoOver(params)
        }

        override fun onDPNewsDetailEnter(params: Map<String, Any>?) {
            LogUtil.e("onDPNewsDetailEnter")
            listener.onDPNewsDetailEnter(params)
        }

        override fun onDPNewsDetailExit(params: Map<String, Any>?) {
            LogUtil.e("onDPNewsDetailExit")
            listener.onDPNewsDetailExit(params)
            // Leaving a detail page is sent as a stay report for the same "group_id". The same
            // Long-only rule applies as for clicks.
            val id = params?.get("group_id") as? Long ?: return
            AnalyticsUtil.doStayReport(NewsBean.NewsSource.BYTEDANCE_DSP, id.toString(), newsTab)
        }

        override fun onDPRequestStart(params: Map<String, Any>?) {
            LogUtil.e("onDPRequestStart")
            listener.onDPRequestStart(params)
            // The request-start report carries no count and no result, unlike the success and fail
            // reports below.
            AnalyticsUtil.doRequestReport(NewsBean.NewsSource.BYTEDANCE_DSP, newsTab = newsTab)
        }

        override fun onDPRequestSuccess(paramsList: MutableList<Map<String, Any>>?) {
            LogUtil.e("onDPRequestSuccess")
            listener.onDPRequestSuccess(paramsList)
            // The count is the number of items returned. It is null when the SDK passes a null
            // list, and the report is still sent in that case.
            AnalyticsUtil.doRequestReport(
                NewsBean.NewsSource.BYTEDANCE_DSP,
                paramsList?.size,
                newsTab = newsTab,
                result = ReportResult.SUCCESS
            )
        }

        override fun onDPRequestFail(
            code: Int, message: String?, params: Map<String, Any>?
        ) {
            LogUtil.e("onDPRequestFail")
            listener.onDPRequestFail(code, message, params)
            AnalyticsUtil.doRequestReport(
                NewsBean.NewsSource.BYTEDANCE_DSP, newsTab = newsTab, result = ReportResult.FAIL
            )
        }

        override fun onDPNewsScrollTop(params: Map<String, Any>?) {
            LogUtil.e("onDPNewsScrollTop")
            listener.onDPNewsScrollTop(params)
        }
    }

    /**
     * Turns SDK ad callbacks into FLOW ad reports under the BYTEDANCE source and newsTab. Every
     * callback that reports requires "ad_id" as a String. The play and fill-fail callbacks do
     * nothing.
     */
    class DPAdListener(val newsTab: String) : IDPAdListener() {
        override fun onDPAdRequest(params: Map<String, Any>?) {
            val id = params?.get("ad_id") as? String ?: return
            // The first Adver argument is the ad count, which is not yet known at request time, so
            // 0 is sent.
            AnalyticsUtil.doAdRequestReport(
                OblevelAdActionRequest.Adver(
                    0,
                    source = AdBean.AdSource.BYTEDANCE.value,
                    newsId = id,
                    type = OblevelAdActionRequest.Type.FLOW
                ), newsTab = newsTab
            )
        }

        override fun onDPAdRequestSuccess(params: Map<String, Any>?) {
            val id = params?.get("ad_id") as? String ?: return
            // A success with a missing or non-Int "ad_count" sends no report. A count of 0 or less
            // is reported as FAIL with count 0. For example, ad_count 3 is reported as SUCCESS
            // with count 3.
            val count = params.get("ad_count") as? Int ?: return
            if (count <= 0) {
                AnalyticsUtil.doAdRequestReport(OblevelAdActionRequest.Adver(
                    0,
                    source = AdBean.AdSource.BYTEDANCE.value,
                    newsId = id,
                    type = OblevelAdActionRequest.Type.FLOW
                ), newsTab = newsTab,  result = ReportResult.FAIL)
            } else {
                AnalyticsUtil.doAdRequestReport(OblevelAdActionRequest.Adver(
                    count,
                    source = AdBean.AdSource.BYTEDANCE.value,
                    newsId = id,
                    type = OblevelAdActionRequest.Type.FLOW
                ), newsTab = newsTab, result = ReportResult.SUCCESS)
            }
        }

        override fun onDPAdPlayStart(p0: Map<String?, Any?>?) {
        }

        override fun onDPAdPlayPause(p0: Map<String?, Any?>?) {
        }

        override fun onDPAdPlayContinue(p0: Map<String?, Any?>?) {
        }

        override fun onDPAdPlayComplete(p0: Map<String?, Any?>?) {
        }

        /**
         * The code and message are not included. Only the ad id is reported, with count 0 and
         * FAIL.
         */
        override fun onDPAdRequestFail(code: Int, message: String?, params: Map<String, Any?>?) {
            val id = params?.get("ad_id") as? String ?: return
            AnalyticsUtil.doAdRequestReport(OblevelAdActionRequest.Adver(
                0,
                source = AdBean.AdSource.BYTEDANCE.value,
                newsId = id,
                type = OblevelAdActionRequest.Type.FLOW
            ), newsTab = newsTab,  result = ReportResult.FAIL)
        }

        override fun onDPAdFillFail(p0: Map<String?, Any?>?) {
        }

        /**
         * The show report also needs "open_ad_tag_id" as a String and is used as the placement id.
         * If either key is missing, nothing is reported.
         */
        override fun onDPAdShow(params: Map<String, Any?>?) {
            val id = params?.get("ad_id") as? String ?: return
            val placementId = params.get("open_ad_tag_id") as? String ?: return
            AnalyticsUtil.doAdShowReport(OblevelAdActionRequest.Adver(
                source = AdBean.AdSource.BYTEDANCE.value,
                newsId = id,
                placementId = placementId,
                type = OblevelAdActionRequest.Type.FLOW
            ), newsTab = newsTab)
        }

        /**
         * Clicks follow the same two-key rule as shows.
         */
        override fun onDPAdClicked(params: Map<String, Any?>?) {
            val id = params?.get("ad_id") as? String ?: return
            val placementId = params.get("open_ad_tag_id") as? String ?: return
            AnalyticsUtil.doAdClickReport(OblevelAdActionRequest.Adver(
                source = AdBean.AdSource.BYTEDANCE.value,
                newsId = id,
                placementId = placementId,
                type = OblevelAdActionRequest.Type.FLOW
            ), newsTab = newsTab)
        }
    }
}
