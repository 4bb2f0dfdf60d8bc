/*
 * Talks to the news backend through one shared OblevelService: it fetches the config and the
 * token, sends news and ad action reports, and loads the hot-news list. Each network call builds
 * its request with the model's generateRequest, then treats only an HTTP success whose body has
 * code 0 as Result.Success; anything else becomes Result.Error. The public wrappers log failures
 * and either return null or drop the result. Show reports are queued in a shared list and sent in
 * batches from a background coroutine, which an atomic flag keeps to one at a time. All state
 * lives in the companion object, so every caller shares it.
 */
package com.oblevel.sdk.news.data

import com.oblevel.sdk.news.data.api.OblevelService
import com.oblevel.sdk.news.data.api.createOblevelService
import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.bean.HotNewsBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.data.model.oblevel.Action
import com.oblevel.sdk.news.data.model.oblevel.HotItem
import com.oblevel.sdk.news.data.model.oblevel.ReportResult
import com.oblevel.sdk.news.data.model.oblevel.OblevelAdActionRequest
import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsActionRequest
import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsConfigResponse
import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsListConfigRequest
import com.oblevel.sdk.news.data.model.oblevel.OblevelNewsTokenResponse
import com.oblevel.sdk.news.data.model.oblevel.OblevelResponse
import com.oblevel.sdk.news.data.model.oblevel.OblevelTokenRequest
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.NewsResult
import com.oblevel.sdk.news.utils.safeApiCall
import com.oblevel.sdk.utils.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The class has no instance members, so callers use the companion functions directly, such as
 * OblevelDataSource.getNewsConfig().
 */
class OblevelDataSource {

    companion object {
        // Show reports are sent in batches of this size
        const val SHOW_LIMIT = 5

        /**
         * Queue of news identifiers waiting for a SHOW upload. The wrapper makes single calls
         * thread-safe, but multi-step work such as copying a sublist or removing a batch still
         * locks the list itself.
         */
        private val showNewsList = Collections.synchronizedList(mutableListOf<String>())

        /**
         * The service is created on first access and then reused; SYNCHRONIZED mode makes
         * concurrent first callers share one instance.
         */
        private val oblevelService: OblevelService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            createOblevelService()
        }

        /**
         * Turns the Result into a nullable value: Success gives its data, and any other outcome is
         * logged and gives null. Callers therefore cannot tell a network failure from a server
         * rejection.
         */
        suspend fun getNewsConfig(): OblevelNewsConfigResponse? {
            return when (val result = getNewsConfigApi()) {
                is Result.Success -> result.data
                else -> {
                    LogUtil.e("getNewsConfig.error:" + result)
                    null
                }
            }
        }

        private suspend fun getNewsConfigApi(): Result<OblevelNewsConfigResponse> {
            return safeApiCall(call = {
                LogUtil.i("getNewsConfig")
                DeviceInfoUtils.getOaid()
                val request = OblevelNewsListConfigRequest.generateRequest()

                val response = oblevelService.getNewsConfig(request)
                if (response.isSuccessful) {
                    val body = response.body()
                    LogUtil.i("getNewsConfig:body" + body)
                    // A missing body gives the default error message. A body with a non-zero code
                    // gives the server's msg, or the default if msg is null.
                    if (body == null || body.code != 0) {
                        Result.Error(body?.msg ?: "失败")
                    } else {
                        Result.Success(body)
                    }
                } else {
                    // A non-2xx HTTP status maps to a fixed network-error message, and the body is
                    // not read.
                    Result.Error("失败，请检查网络")
                }
            }, errorMessage = "失败，异常")
        }


        /**
         * Follows the same success-or-null pattern as getNewsConfig, and passes source into the
         * token request.
         */
        suspend fun getNewsToken(source: String): OblevelNewsTokenResponse? {
            return when (val result = getNewsTokenApi(source)) {
                is Result.Success -> result.data
                else -> {
                    LogUtil.e("getNewsToken.error:" + result)
                    null
                }
            }
        }

        private suspend fun getNewsTokenApi(source: String): Result<OblevelNewsTokenResponse> {
            return safeApiCall(call = {
                LogUtil.i("getNewsConfig")
                DeviceInfoUtils.getOaid()
                val request = OblevelTokenRequest.generateRequest(source)

                val response = oblevelService.getNewsToken(request)
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null || body.code != 0) {
                        Result.Error(body?.msg ?: "失败")
                    } else {
                        Result.Success(body)
                    }
                } else {
                    Result.Error("失败，请检查网络")
                }
            }, errorMessage = "失败，异常")
        }

        /**
         * Sends an APPLY action with no news identifier and passes every optional argument through
         * unchanged. The outcome is dropped here; reportNewsAction logs any failure.
         */
        suspend fun doRequestReport(
            count: Int? = null,
            adCount: Int? = null,
            newsTab: String? = null,
            result: ReportResult? = null,
            newsSource: String? = null
        ) {
            reportNewsAction(
                Action.APPLY,
                source = newsSource,
                newsTab = newsTab,
                count = count,
                adCount = adCount,
                result = result
            )
        }

        /**
         * True while a batch upload coroutine is running, so a second upload cannot launch on top
         * of it.
         */
        private val showReporting = AtomicBoolean(false)

        @Synchronized
        fun doShowReport(news: String) {
            LogUtil.i("doShowReport")
            synchronized(showNewsList) {
                showNewsList.add(news)
            }
            // Only one batch upload runs at a time
            if (showNewsList.size >= SHOW_LIMIT) {
                // getAndSet returns the old value, so only the caller that flips the flag from
                // false to true launches the upload.
                if (!showReporting.getAndSet(true)) {
                    GlobalScope.launch(Dispatchers.IO) {
                        doShowReport()
                        // The inner function catches Throwable, so this reset also runs after a
                        // failed upload. A new batch starts only on a later doShowReport call. For
                        // example, if a successful batch of 5 leaves 2 of 7 queued, nothing is
                        // sent until more adds bring the count back to 5.
                        showReporting.set(false)
                    }
                }
            }
        }

        private suspend fun doShowReport() {
            LogUtil.i("doShowReport2")
            try {
                val list = synchronized(showNewsList) {
                    // end is the smaller of the list size and SHOW_LIMIT. With 8 queued, items 0
                    // to 4 are sent; with 3 queued, all 3 are sent.
                    var end = SHOW_LIMIT
                    if (showNewsList.size <= SHOW_LIMIT) {
                        end = showNewsList.size
                    }
                    // toList copies the items while the lock is held, because subList alone is a
                    // view that later adds or removals would change.
                    showNewsList.subList(0, end).toList()
                }
                val result = reportNewsAction(
                    action = Action.SHOW,
                    newsList = list
                )
                // Reported items are dropped only after a successful upload
                if (result is Result.Success) {
                    synchronized(showNewsList) {
                        // removeAll drops every element equal to one in the batch, so a news
                        // identifier queued twice is removed completely, even if the second copy
                        // arrived after the batch was taken.
                        showNewsList.removeAll(list)
                    }
                }
            } catch (e: Throwable) {
                // Failures are ignored; the items stay queued for the next batch
            }
        }

        /**
         * A click report sends a single news identifier. Its Result is dropped, so a failure shows
         * up only in the error log.
         */
        suspend fun doClickReport(news: String, newsSource: String, newsTab: String? = null) {
            LogUtil.i("doClickReport")
            reportNewsAction(Action.CLICK, news = news, source = newsSource, newsTab = newsTab)
        }

        suspend fun doStayReport(
            news: String,
            timeCost: Long,
            newsSource: String,
            newsTab: String? = null
        ) {
            // A stay report sends a READ action carrying the reading time.
            LogUtil.i("doStayReport")
            reportNewsAction(
                Action.READ,
                news = news,
                source = newsSource,
                newsTab = newsTab,
                timeCost = timeCost / 1000
            )
        }


        /**
         * Returns the Result unchanged on both paths; the branch only adds logging on failure. The
         * batched show upload depends on this return value to decide whether to remove the sent
         * items.
         */
        private suspend fun reportNewsAction(
            action: Action,
            adCount: Int? = null,
            count: Int? = null,
            news: String? = null,
            newsList: List<String>? = null,
            newsTab: String? = null,
            result: ReportResult? = null,
            source: String? = null,
            timeCost: Long? = null
        ): Result<OblevelResponse> {
            val actionResult =
                doReportNewsAction(
                    action = action,
                    newsList = newsList,
                    news = news,
                    newsTab = newsTab,
                    count = count,
                    adCount = adCount,
                    source = source,
                    result = result,
                    timeCost = timeCost
                )
            return if (actionResult is Result.Success) {
                actionResult
            } else {
                LogUtil.e("reportNewsAction.error:" + actionResult)
                actionResult
            }
        }

        private suspend fun doReportNewsAction(
            action: Action,
            adCount: Int? = null,
            count: Int? = null,
            news: String? = null,
            newsList: List<String>? = null,
            newsTab: String? = null,
            result: ReportResult? = null,
            source: String? = null,
            timeCost: Long? = null
        ): Result<OblevelResponse> {
            // Uses the same success rule as the config call: the HTTP call must succeed and
            // body.code must be 0. All arguments go into one action request, and generateRequest
            // decides how null fields are handled.
            return safeApiCall(call = {
                val request = OblevelNewsActionRequest.generateRequest(
                    action = action,
                    news = news,
                    newsList = newsList,
                    newsSource = source,
                    adCount = adCount,
                    count = count,
                    newsTab = newsTab,
                    result = result,
                    timeCost = timeCost
                )

                val response = oblevelService.reportNewsAction(request)
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null || body.code != 0) {
                        Result.Error(body?.msg ?: "失败")
                    } else {
                        Result.Success(body)
                    }
                } else {
                    Result.Error("失败，请检查网络")
                }
            }, errorMessage = "失败，异常")
        }


        /**
         * The ad show, click and request reports all go through reportAdverAction and differ only
         * in the Action and the optional result.
         */
        suspend fun doAdShowReport(adver: OblevelAdActionRequest.Adver, newsTab: String? = null) {
            LogUtil.i("doAdShowReport")
            reportAdverAction(Action.SHOW, adver, newsTab)
        }

        suspend fun doAdClickReport(adver: OblevelAdActionRequest.Adver, newsTab: String? = null) {
            LogUtil.i("doAdClickReport")
            reportAdverAction(Action.CLICK, adver, newsTab)
        }

        suspend fun doAdRequestReport(
            adver: OblevelAdActionRequest.Adver,
            newsTab: String? = null,
            result: ReportResult? = null
        ) {
            LogUtil.i("doAdRequestReport")
            reportAdverAction(Action.APPLY, adver, newsTab, result)
        }

        /**
         * The Result is not returned to callers; a failure is only logged.
         */
        private suspend fun reportAdverAction(
            action: Action,
            adver: OblevelAdActionRequest.Adver,
            newsTab: String? = null,
            result: ReportResult? = null
        ) {
            val actionResult = doReportAdverAction(action, adver, newsTab, result)
            if (actionResult !is Result.Success) {
                LogUtil.e("reportAdverAction.error:" + actionResult)
            }
        }

        private suspend fun doReportAdverAction(
            action: Action,
            adver: OblevelAdActionRequest.Adver,
            newsTab: String? = null,
            result: ReportResult? = null
        ): Result<OblevelResponse> {
            return safeApiCall(call = {
                val request = OblevelAdActionRequest.generateRequest(
                    action = action,
                    adver = adver,
                    result = result,
                    newsTab = newsTab
                )

                val response = oblevelService.reportAdverAction(request)
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null || body.code != 0) {
                        Result.Error(body?.msg ?: "失败")
                    } else {
                        Result.Success(body)
                    }
                } else {
                    Result.Error("失败，请检查网络")
                }
            }, errorMessage = "失败，异常")
        }


        /**
         * Returns a status, a pair whose first list holds the mapped beans and whose second is
         * always null, and a flag that is false on every path. Only IOException from the service
         * call is caught; any other exception propagates to the caller.
         */
        suspend fun getHotNews(tabBean: TabBean)
                : Triple<NewsResult, Pair<List<BaseBean>, List<BaseBean>?>?, Boolean> {
            val request = OblevelNewsListConfigRequest.generateRequest()
            val response = try {
                oblevelService.getHotNews(request)
            } catch (e: IOException) {
                return Triple(
                    NewsResult.NETWORK_ERROR,
                    null,
                    false
                )
            }
            if (response.isSuccessful) {
                val body = response.body()
                // An empty list is treated like a missing body: SERVER_ERROR with no data.
                if (body == null || body.list.isEmpty()) {
                    return Triple(
                        NewsResult.SERVER_ERROR,
                        null,
                        false
                    )
                }
                return Triple(
                    NewsResult.SUCCESS,
                    Pair(
                        body.list.map { item -> item.toHotNewsBean(tabBean) },
                        null
                    ),
                    false
                )
            } else {
                // A non-2xx status is reported as NETWORK_ERROR, just like an IOException.
                return Triple(
                    NewsResult.NETWORK_ERROR,
                    null,
                    false
                )
            }
        }

        /**
         * Maps one hot item onto the shared bean shape. The tab's channelType and title tag every
         * item with the tab it was loaded for.
         */
        private fun HotItem.toHotNewsBean(tabBean: TabBean): HotNewsBean {
            // The image list has one element when img is non-empty, and is empty otherwise.
            val list = if (img.isNotEmpty()) listOf(img) else emptyList()
            // schema is both the page and the share link; brief is both the abstract and the brief.
            return HotNewsBean(
                id = id,
                title = title,
                abstract = brief,
                source = source,
                displayType = BaseBean.DisplayType.HOT_ITEM,
                channelType = tabBean.channelType,
                newsTab = tabBean.title,
                detailUrl = schema,
                images = list,
                timestamp = createTime,
                shareUrl = schema,
                hotNumber = hotNumber,
                brief = brief,
                hotTag = hotTag
            )
        }
    }
}
