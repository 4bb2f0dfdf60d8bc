/*
 * Loads one page of Baidu content items for a news channel and splits them into news beans and ad
 * beans. getList reads the Baidu config from the shared app view model and then suspends in
 * getCpuList. getCpuList sets up a NativeCPUManager, requests a page and resumes from its
 * listener. The state of the returned list decides the result code: null means an error callback,
 * and empty means no items. Otherwise each item is converted with toBaiduCpuBean and sorted by
 * isAd.
 */
package com.oblevel.sdk.news.data

import android.app.Activity
import com.baidu.mobads.nativecpu.CPUAdRequest
import com.baidu.mobads.nativecpu.IBasicCPUData
import com.baidu.mobads.nativecpu.NativeCPUManager
import com.oblevel.sdk.news.data.bean.NewsBaseBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.data.bean.toBaiduCpuBean
import com.oblevel.sdk.news.utils.NewsResult
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.zhy.qianyan.core.utils.UUIDUtils
import com.oblevel.sdk.utils.LogUtil
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BaiduCpuDataSource {

    companion object {


        /**
         * Returns the result code, the news and ad lists (non-null only on SUCCESS) and a flag
         * that is true only on SUCCESS.
         */
        suspend fun getList(
            activity: Activity,
            channel: String,
            channelType: TabBean.ChannelType,
            newsTab: String,
            city: String?,
            pageIndex: Int,
            count: Int
        ): Triple<NewsResult, Pair<List<NewsBaseBean>, List<NewsBaseBean>>?, Boolean> {
            // Without a loaded Baidu config no request is made, and CONFIG_ERROR comes back.
            val newsSdkConfig =
                SdkAppInstance.appViewModel.sdkConfigLiveData.value?.baiduNewsSdkConfig
                    ?: return Triple(NewsResult.CONFIG_ERROR, null, false)
            val appId = newsSdkConfig.appSid
            var list: List<IBasicCPUData>? =
                getCpuList(activity, channel, appId, pageIndex, count)
            // Null comes only from onAdError, so it maps to NETWORK_ERROR; an empty list comes
            // from onNoAd or an empty onAdLoaded and maps to SERVER_ERROR.
            if (list == null) {
                return Triple(NewsResult.NETWORK_ERROR, null, false)
            } else if (list.isEmpty()) {
                return Triple(NewsResult.SERVER_ERROR, null, false)
            } else {
                val resultList: ArrayList<NewsBaseBean> = ArrayList<NewsBaseBean>()
                val resultAdList: ArrayList<NewsBaseBean> = ArrayList<NewsBaseBean>()
                // Items keep their page order within each list; for example, five items where the
                // second is an ad give four news beans and one ad bean.
                for (i in list.indices) {
                    val iBasicCPUData = list.get(i)
                    val baiduCpuBean =
                        iBasicCPUData.toBaiduCpuBean(channelType, newsTab, appId)
                    if (baiduCpuBean.isAd) {
                        resultAdList.add(baiduCpuBean)
                    } else {
                        resultList.add(baiduCpuBean)
                    }
                }
                return Triple(NewsResult.SUCCESS, Pair(resultList, resultAdList), true)
            }
        }

        /**
         * Resumes with null on onAdError, with an empty list on onNoAd or an empty load, and with
         * the loaded items otherwise; the click, status and video callbacks only log or do nothing
         * and never resume.
         */
        private suspend fun getCpuList(
            activity: Activity,
            channel: String,
            appId: String,
            pageIndex: Int,
            count: Int
        ) = suspendCoroutine<List<IBasicCPUData>?> { c ->
            val nativeCPUManager = NativeCPUManager(
                activity,
                appId,
                object : NativeCPUManager.CPUAdListener {
                    /**
                     * 广告加载成功，返回结果
                     * @param list
                     */
                    override fun onAdLoaded(list: List<IBasicCPUData>?) {
                        LogUtil.e("onAdLoaded")
                        if (list.isNullOrEmpty()) {
                            c.resume(emptyList())
                        } else {
                            c.resume(list)
                        }
                    }

                    /**
                     * 广告出错回调方法
                     * @param message
                     */
                    override fun onAdError(message: String?, i: Int) {
                        LogUtil.e("onAdError:$message,$i")
                        c.resume(null)
                    }

                    /**
                     * 广告点击后回调方法
                     */
                    override fun onAdClick() {
                        LogUtil.e("onAdClick")
                    }

                    /**
                     * 广告状态发生变化后回调方法
                     */
                    override fun onAdStatusChanged(status: String?) {
                        LogUtil.e("onAdStatusChanged:$status")
                    }

                    /**
                     * 视频下载成功
                     */
                    override fun onVideoDownloadSuccess() {

                    }

                    /**
                     * 视频下载失败
                     */
                    override fun onVideoDownloadFailed() {
                    }

                    override fun onNoAd(message: String?, code: Int) {
                        LogUtil.e("onNoAd:$message,$code")
                        c.resume(emptyList())
                    }
                })
            // 配置自定义动作确认弹窗的使用
            // 取去掉横线的UUID前16位作为自定义用户ID
            val userID =
                UUIDUtils.getUUID().replace("-", "").substring(0, 16)
            nativeCPUManager.setRequestParameter(
                CPUAdRequest.Builder()
                    .setDownloadAppConfirmPolicy(1)
                    .setCustomUserId(userID)
                    .build()
            )
            // - 设置广告请求超时时间（单位：毫秒）
            nativeCPUManager.setRequestTimeoutMillis(10 * 1000)

            nativeCPUManager.setPageSize(count)
            // The page size is count, and the channel string is parsed as an integer channel id
            // with 1022 as the fallback when it is not numeric, so "abc" requests channel 1022.
            nativeCPUManager.loadAd(
                pageIndex,
                channel.toIntOrNull() ?: 1022,
                true
            )
        }
    }
}
