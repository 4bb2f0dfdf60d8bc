/*
 * Reports news and ad events to two sinks: the optional analytics provider on SdkAppInstance,
 * called on the caller's thread, and OblevelDataSource, reached mostly through coroutines launched
 * on GlobalScope with the IO dispatcher. Most methods build a parameter map, send the provider
 * event, then pass the raw values to the matching data-source method. Every method except
 * doStayReport wraps its work in a try block that swallows any Throwable, so reporting errors are
 * not rethrown to callers. The request reports pick one of three map shapes, depending on whether
 * result is null, SUCCESS or FAIL.
 */
package com.oblevel.sdk.news.utils

import com.oblevel.sdk.news.data.OblevelDataSource
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.model.oblevel.ReportResult
import com.oblevel.sdk.news.data.model.oblevel.OblevelAdActionRequest
import com.oblevel.sdk.news.provider.AnalyticsProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AnalyticsUtil {
    fun onTabChange(tabType: String, newsTab: String) {
        try {
            SdkAppInstance.analyticsProvider?.onEventObject(
                "oblevel_tab_change",
                mapOf("tab" to "$tabType-$newsTab"),
                true
            )

            // The extra show event fires only on an exact string match with this tab name.
            if (newsTab == "热料") {
                SdkAppInstance.analyticsProvider?.onEventObject(
                    "oblevel_reliao_show",
                    mapOf(),
                    true
                )
            }
        } catch (e: Throwable) {
        }
    }

    fun doAdRequestReport(
        adver: OblevelAdActionRequest.Adver,
        newsTab: String? = null,
        result: ReportResult? = null
    ) {
        try {
            val params: Map<String, Any?>
            // A null result gives a map holding only the source.
            if (result == null) {
                params = mapOf("source" to adver.source)
            } else {
                when (result) {
                    // With source "s", subSource "x" and count 3, the keys are value, value_s and
                    // value_sub_x, each mapped to 3; a null subSource drops the third key.
                    ReportResult.SUCCESS -> params = buildMap {
                        put(result.value, adver.count)
                        put("${result.value}_${adver.source}", adver.count)
                        adver.subSource?.let {
                            put("${result.value}_sub_${it}", adver.count)
                        }
                    }

                    // On FAIL the source is stored under the result key instead of a count.
                    ReportResult.FAIL -> params = buildMap {
                        put(result.value, adver.source)
                    }
                }
            }
            SdkAppInstance.analyticsProvider?.onEventObject("oblevel_ads_request", params)
            // The coroutine outlives this call, and exceptions thrown inside it are not caught by
            // the surrounding try block.
            GlobalScope.launch(Dispatchers.IO) {
                OblevelDataSource.doAdRequestReport(adver, newsTab, result)
            }
        } catch (e: Throwable) {
        }
    }

    fun doAdShowReport(adver: OblevelAdActionRequest.Adver, newsTab: String? = null) {
        try {
            SdkAppInstance.analyticsProvider?.onEventObject(
                "oblevel_ads_show", buildMap {
                    // FLOW adverts get a "news_" prefix, so source "x" is sent as "news_x", while
                    // other types send "x"; filterValues removes a null subSource or index.
                    put("source", "${if (adver.type == OblevelAdActionRequest.Type.FLOW) "news_" else ""}${adver.source}")
                    put("subSource", adver.subSource)
                    put("index", adver.index)
                }.filterValues { it != null }
            )
            GlobalScope.launch(Dispatchers.IO) {
                OblevelDataSource.doAdShowReport(adver, newsTab)
            }
        } catch (e: Throwable) {
        }
    }

    fun doAdClickReport(adver: OblevelAdActionRequest.Adver, newsTab: String? = null) {
        try {
            SdkAppInstance.analyticsProvider?.onEventObject(
                "oblevel_ads_click", buildMap {
                    // Builds the same map as doAdShowReport, so the two prefix rules must change
                    // together.
                    put("source", "${if (adver.type == OblevelAdActionRequest.Type.FLOW) "news_" else ""}${adver.source}")
                    put("subSource", adver.subSource)
                    put("index", adver.index)
                }.filterValues { it != null }
            )
            GlobalScope.launch(Dispatchers.IO) {
                OblevelDataSource.doAdClickReport(adver, newsTab)
            }
        } catch (e: Throwable) {
        }
    }

    fun doRequestReport(
        newsSource: NewsBean.NewsSource,
        count: Int? = null,
        adCount: Int? = null,
        newsTab: String? = null,
        result: ReportResult? = null
    ) {
        try {
            val params = if (result != null) {
                when (result) {
                    // With count 10, adCount null and source value "s", only value and value_s
                    // remain, both 10, because filterValues drops the null ad keys.
                    ReportResult.SUCCESS -> buildMap {
                        put(result.value, count)
                        put("${result.value}_${newsSource.value}", count)
                        put("ad_${result.value}", adCount)
                        put("ad_${result.value}_${newsSource.value}", adCount)
                    }.filterValues { it != null }

                    // Explicit type arguments give this branch the same Map<String, Any?> type as
                    // the other branches.
                    ReportResult.FAIL -> buildMap<String, Any?> {
                        put(result.value, newsSource.value)
                    }
                }
            } else {
                buildMap<String, Any?> {
                    put("source", newsSource.value)
                }
            }
            SdkAppInstance.analyticsProvider?.onEventObject(
                "oblevel_news_request",
                params
            )
            GlobalScope.launch(Dispatchers.IO) {
                // The source value goes last here, although it is the first parameter of this
                // method.
                OblevelDataSource.doRequestReport(count, adCount, newsTab, result, newsSource.value)
            }
        } catch (e: Throwable) {
        }
    }

    fun doShowReport(newsSource: NewsBean.NewsSource, news: String) {
        try {
            SdkAppInstance.analyticsProvider?.onEventObject(
                "oblevel_news_show",
                mapOf("source" to newsSource.value)
            )
            // Unlike the other reports, this call runs directly on the caller's thread, so the try
            // block also catches its failures.
            OblevelDataSource.doShowReport(news)
        } catch (e: Throwable) {
        }
    }

    fun doClickReport(newsSource: NewsBean.NewsSource, news: String, newsTab: String) {
        try {
            SdkAppInstance.analyticsProvider?.onEventObject(
                "oblevel_news_click",
                mapOf("source" to newsSource.value, "channel" to newsTab)
            )
            GlobalScope.launch(Dispatchers.IO) {
                OblevelDataSource.doClickReport(news, newsSource.value, newsTab)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Sends no provider event and has no try block, and it passes a fixed 0 as the second
     * argument.
     */
    fun doStayReport(newsSource: NewsBean.NewsSource, news: String, newsTab: String) {
        GlobalScope.launch(Dispatchers.IO) {
            OblevelDataSource.doStayReport(news, 0, newsSource.value, newsTab)
        }
    }
}
