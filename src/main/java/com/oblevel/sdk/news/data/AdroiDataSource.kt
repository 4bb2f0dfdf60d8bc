/*
 * Fetches native ads for a feed slot from the Adroi ad SDK and turns each returned response into a
 * feed bean. getAds suspends in getNativeAdsResponseList until the SDK listener reports ready or
 * failed. It then maps each response, with its position, through nativeAdsResponseToAdBean. A
 * thrown error or a failure reported by the listener ends as an empty list rather than an
 * exception. Express ads become AdroiAdExpressBean, and all others become AdroiAdBean with a
 * display type taken from the image count and the tab's channel type.
 */
package com.oblevel.sdk.news.data

import android.app.Activity
import com.adroi.polyunion.bean.AdSource
import com.adroi.polyunion.listener.NativeAdsListener
import com.adroi.polyunion.view.AdRequestConfig
import com.adroi.polyunion.view.NativeAd
import com.adroi.polyunion.view.NativeAdsResponse
import com.oblevel.sdk.news.data.bean.AdroiAdBaseBean
import com.oblevel.sdk.news.data.bean.AdroiAdBean
import com.oblevel.sdk.news.data.bean.AdroiAdExpressBean
import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.utils.LogUtil
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AdroiDataSource {
    companion object {

        /**
         * Returns one bean per response in SDK order; count is only the number requested, and the
         * SDK decides how many come back.
         */
        suspend fun getAds(
            activity: Activity,
            slotId: String,
            count: Int,
            channelType: TabBean.ChannelType,
            newsTab: String
        ): List<BaseBean> {
            LogUtil.i("getAds:$slotId")
            val nativeAdsResponseList = try {
                getNativeAdsResponseList(activity, slotId, count)
            } catch (t: Throwable) {
                emptyList()
            }
            return if (nativeAdsResponseList.isNullOrEmpty()) {
                emptyList()
            } else {
                // The index is the response's position in the SDK list and is stored on the bean;
                // for example, the third response gets index 2.
                nativeAdsResponseList.mapIndexed { index, nativeAdsResponse ->
                    nativeAdsResponseToAdBean(
                        nativeAdsResponse,
                        channelType,
                        slotId,
                        newsTab,
                        index
                    )
                }
            }
        }


        private fun nativeAdsResponseToAdBean(
            nativeAdsResponse: NativeAdsResponse,
            channelType: TabBean.ChannelType,
            slotId: String,
            newsTab: String,
            index: Int
        ): AdroiAdBaseBean {
            // The id is "adroi" followed by the response's hash code and the current time in
            // milliseconds.
            val id = "adroi${nativeAdsResponse.hashCode()}${System.currentTimeMillis()}"
            if (nativeAdsResponse.isExpressAd) {
                return AdroiAdExpressBean(
                    id,
                    slotId,
                    BaseBean.DisplayType.EXPRESS_NATIVE_AD,
                    channelType,
                    newsTab,
                    nativeAdsResponse,
                    index
                )
            } else {
                val imageUrls = nativeAdsResponse.imageUrls
                // The layout starts from the image count: three or more images give THREE, null or
                // none give NO, and one or two give BIG, so two URLs yield BIG; the channel checks
                // below can replace it.
                var displayType = when {
                    imageUrls != null && imageUrls.size >= 3 -> BaseBean.DisplayType.THREE
                    imageUrls.isNullOrEmpty() -> BaseBean.DisplayType.NO
                    else -> BaseBean.DisplayType.BIG
                }
                // 2 marks a self-rendered video ad
                if (channelType == TabBean.ChannelType.VIDEO) {
                    displayType = BaseBean.DisplayType.VIDEO
                    if (nativeAdsResponse.selfRenderAdMediaType == 2) {
                        displayType =
                            BaseBean.DisplayType.VIDEO_SELF_RENDER_VIDEO_AD
                    }
                } else if (channelType == TabBean.ChannelType.SMALL_VIDEO) {
                    displayType = BaseBean.DisplayType.SMALL_VIDEO
                } else if (nativeAdsResponse.selfRenderAdMediaType == 2) {
                    displayType = BaseBean.DisplayType.SELF_RENDER_VIDEO_AD
                }

                // A non-blank brand name wins; otherwise the label names the ad network that
                // served the ad, with a generic label for any source not listed.
                val origin = nativeAdsResponse.brandName.takeIf { !it.isNullOrBlank() }
                    ?: when (nativeAdsResponse.adSource) {
                        AdSource.ADROI -> "Adroi"
                        AdSource.TOUTIAO -> "穿山甲"
                        AdSource.KUAISHOU -> "快手"
                        AdSource.BAIDU -> "百度"
                        AdSource.GDT -> "广点通"
                        AdSource.SOUGOU -> "搜狗"
                        else -> "广告"
                    }
                // The origin string fills two constructor slots, and imageUrls is passed on as
                // returned, possibly null.
                return AdroiAdBean(
                    id,
                    slotId,
                    displayType,
                    channelType,
                    newsTab,
                    nativeAdsResponse.title,
                    origin,
                    origin,
                    imageUrls,
                    timestamp = System.currentTimeMillis(),
                    nativeAdsResponse = nativeAdsResponse,
                    index = index
                )
            }
        }


        private suspend fun getNativeAdsResponseList(
            activity: Activity, slotId: String, count: Int
        ): List<NativeAdsResponse> {
            // Bridges the SDK listener into a suspend call: the coroutine stays suspended until
            // onAdReady or onAdFailed resumes it.
            return suspendCoroutine { continuation ->
                var result: List<NativeAdsResponse> = emptyList()
                // Asks for count ads at a fixed 1280 by 720 pixels and a dp height of 0, using the
                // screen width in dp, with sound off and the app-wide download-dialog setting.
                val requestConfig = AdRequestConfig.Builder()
                    .requestCount(count)
                    .slotId(slotId)
                    .heightPX(720)
                    .widthPX(1280)
                    .heightDp(0)
                    .showDownloadConfirmDialog(SdkAppInstance.showDownloadConfirmDialog)
                    .widthDp(
                        DeviceInfoUtils.getScreenWidthInDp(
                            SdkAppInstance.applicationContext
                        )
                    )
                    .isVideoVoiceOn(false)
                    .build()

                val nativeAdV2 = NativeAd(activity, requestConfig)
                nativeAdV2.setListener(object : NativeAdsListener {
                    override fun onAdReady(arrayList: ArrayList<NativeAdsResponse>?) {
                        LogUtil.e("onAdReady:${arrayList?.size}")
                        if (arrayList == null) {
                            continuation.resume(result)
                        } else {
                            // Each response is rendered before the list is handed back, so beans
                            // are built from responses that are already rendered.
                            arrayList.forEach {
                                it.render()
                            }
                            result = arrayList
                            continuation.resume(result)
                        }
                    }

                    override fun onAdFailed(s: String) {
                        LogUtil.e("onAdFailed:${s}")
                        // A failure resumes with the still-empty result instead of an exception,
                        // and getAds turns that into an empty list.
                        continuation.resume(result)
                    }
                })
            }
        }
    }

}
