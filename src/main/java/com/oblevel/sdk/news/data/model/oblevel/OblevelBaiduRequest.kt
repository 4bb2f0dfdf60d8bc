/*
 * Builds the proxied Baidu page request. It carries the same app id and device block as the other
 * requests, plus the channel, the paging, the city, the keywords and the ad count.
 */
package com.oblevel.sdk.news.data.model.oblevel

import androidx.annotation.Keep
import com.oblevel.sdk.news.data.model.baidu.BaiduResponse
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.Utils

/** A page of a Baidu channel, asked through the news back end's proxy. */
@Keep
data class OblevelBaiduRequest(
    val sign: String,
    val appid: String,
    val device: Device,
    val catId: String,
    val contentType: Int,
    val city: String?,
    val pageIndex: Int,
    val count: Int,
    val adCount: Int,
    val keywords: List<String>?
) {
    companion object {
        fun generateRequest(
            catId: String,
            contentType: Int,
            city: String?,
            pageIndex: Int,
            count: Int,
            adCount: Int,
            keywords: List<String>?
        ): OblevelBaiduRequest {
            val appId = SdkAppInstance.appId
            val device = generateDevice(Utils.getTimestamp())
            // The signature covers the app id, the device's signature text, the category id and
            // the page index as text. A request for another channel or page therefore carries a
            // different signature input.
            val sign = generateSignature(appId, device.toSignatureString(), catId, pageIndex.toString())
            return OblevelBaiduRequest(sign, appId, device, catId, contentType, city, pageIndex, count, adCount, keywords)
        }
    }
}

/** The proxy's answer: Baidu's page as Baidu gave it. */
@Keep
data class OblevelBaiduResponse(
    val code: Int = -1,
    val msg: String?,
    val newsData: BaiduResponse?
)
