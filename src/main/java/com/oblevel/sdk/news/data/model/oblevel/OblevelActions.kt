package com.oblevel.sdk.news.data.model.oblevel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.oblevel.sdk.news.utils.SdkAppInstance

/** What a report tells the back end: a feed request, an item shown, clicked or read. */
enum class Action {
    @SerializedName("apply") APPLY,
    @SerializedName("show") SHOW,
    @SerializedName("click") CLICK,
    @SerializedName("read") READ
}

/** The outcome of a reported request; value names it in the analytics events. */
enum class ReportResult(val value: String) {
    @SerializedName("success") SUCCESS("success"),
    @SerializedName("fail") FAIL("fail")
}

/** The device and app part of every request, with its signature. */
@Keep
data class OblevelNewsListConfigRequest(
    val sign: String,
    val appid: String,
    val device: Device
) {
    companion object {
        fun generateRequest(): OblevelNewsListConfigRequest {
            val appId = SdkAppInstance.appId
            val device = generateDevice(com.oblevel.sdk.news.utils.Utils.getTimestamp())
            return OblevelNewsListConfigRequest(generateSignature(appId, device.toSignatureString()), appId, device)
        }
    }
}

/** A report of what the user did with the feed's news items. */
@Keep
data class OblevelNewsActionRequest(
    val sign: String,
    val appid: String,
    val device: Device,
    val action: Action,
    val news: String?,
    val newsList: List<String>?,
    val source: String?,
    val adCount: Int?,
    val count: Int?,
    val newsTab: String?,
    val result: ReportResult?,
    val timeCost: Long?
) {
    companion object {
        fun generateRequest(
            action: Action,
            news: String? = null,
            newsList: List<String>? = null,
            newsSource: String? = null,
            adCount: Int? = null,
            count: Int? = null,
            newsTab: String? = null,
            result: ReportResult? = null,
            timeCost: Long? = null
        ): OblevelNewsActionRequest {
            val appId = SdkAppInstance.appId
            val device = generateSimpleDevice(com.oblevel.sdk.news.utils.Utils.getTimestamp())
            val sign = generateSignature(appId, device.toSignatureString(), action.name)
            return OblevelNewsActionRequest(
                sign, appId, device, action, news, newsList, newsSource,
                adCount, count, newsTab, result, timeCost
            )
        }
    }
}

/** A report of what happened to an ad. */
@Keep
data class OblevelAdActionRequest(
    val sign: String,
    val appid: String,
    val device: Device,
    val action: Action,
    val adver: Adver,
    val newsTab: String?,
    val result: ReportResult?
) {
    enum class Type {
        @SerializedName("native") NATIVE_AD,
        @SerializedName("flow") FLOW
    }

    @Keep
    data class Adver(
        val count: Int? = null,
        val slotId: String? = null,
        val adSource: String? = null,
        val subSource: String? = null,
        val type: Type? = null,
        val source: String? = null,
        val id: String? = null,
        val appId: String? = null,
        val index: Int? = null,
        val position: Int? = null,
        val windowId: String? = null,
        val videoType: String? = null,
        val adId: String? = null,
        val newsId: String? = null,
        val placementId: String? = null
    )

    companion object {
        fun generateRequest(
            action: Action,
            adver: Adver,
            result: ReportResult? = null,
            newsTab: String? = null
        ): OblevelAdActionRequest {
            val appId = SdkAppInstance.appId
            val device = generateSimpleDevice(com.oblevel.sdk.news.utils.Utils.getTimestamp())
            val sign = generateSignature(appId, device.toSignatureString(), action.name)
            return OblevelAdActionRequest(sign, appId, device, action, adver, newsTab, result)
        }
    }
}

/** The reply to a token request: the token of a news source. */
@Keep
data class OblevelNewsTokenResponse(
    val code: Int = -1,
    val msg: String?,
    val token: String?,
    val appid: String?
)

/** The reply to a hot-news request. */
@Keep
data class OblevelHotNewsResponse(
    val code: Int = -1,
    val msg: String?,
    val list: List<HotItem>
)
