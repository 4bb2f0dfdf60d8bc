/*
 * Models a news configuration response holding source keys, per-tab-type channel and ad settings,
 * and request limit rules. Its classes are marked Keep so shrinking preserves their names and
 * members. The only logic turns each remote Tab into a TabBean. The source string goes through
 * toNewsSource, type and style pick a channel type, and source plus catId set the local and hot
 * flags. A tab whose source or type cannot be mapped yields null, and toTabBeanList drops those
 * while keeping the rest in order.
 */
package com.oblevel.sdk.news.data.model.oblevel

import androidx.annotation.Keep

import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.TabBean
import com.oblevel.sdk.news.data.bean.toNewsSource

@Keep
data class OblevelNewsConfigResponse(

    val code: Int = -1,
    val msg: String,
    val sourceKey: List<SourceKey>,
    val tabList: List<RemoteChannelConfig>,
    val limitRules: LimitRules?
) {
    @Keep
    data class SourceKey(
        val source: String,
        val type: String,
        val redirect: Boolean?,
        val config: Config,
        val extend: Extend?
    ) {
        @Keep
        data class Config(
            val appid: String?,
            val secret: String?,
        )

        @Keep
        data class Extend(
            val pread: String?,
            val midad: String?,
            val excitingad: String?,
        )
    }

    @Keep
    data class RemoteChannelConfig(
        val tabType: String,
        val list: List<Tab>?,
        val adver: List<AdverConfig>?,
        val version: Int
    )

    @Keep
    data class AdverConfig(
        val list: List<AdConfig>,
        val source: String,
        val newsType: String? = "news",
    )

    @Keep
    data class AdConfig(
        val location: List<Int>?,
        val source: String,
        val extend: Extend?
    )

    @Keep
    data class Extend(
        val slot: String,//广告位id
    )


    @Keep
    data class Tab(
        val catId: String,
        val source: String,
        val fixed: Boolean,
        val name: String,
        val type: String, // news video
        val perCount: Int,
        val style: String,//跳转样式，normal-普通视频，little-vertical竖式小视频，little-gongge宫格小视频，little-immerse：沉浸
        val extend: TabBean.Extend? = null,
    ) {
        /**
         * Returns null instead of a partial TabBean whenever the source or channel type is
         * unrecognized, so callers must filter nulls or go through toTabBeanList.
         */
        fun toTabBean(): TabBean? {
            val source = this.source.toNewsSource() ?: return null
            val type = when (type) {
                "news" -> TabBean.ChannelType.NEWS
                "video" -> {
                    // Only video tabs read style. For example, type "video" with style
                    // "little-gongge" gives SMALL_VIDEO_GRID, while an unlisted style makes the
                    // whole tab null.
                    when (style) {
                        "normal" -> TabBean.ChannelType.VIDEO
                        "little-vertical" -> TabBean.ChannelType.SMALL_VIDEO
                        "little-immerse" -> TabBean.ChannelType.SMALL_VIDEO_IMMERSIVE
                        "little-gongge" -> TabBean.ChannelType.SMALL_VIDEO_GRID // 宫格 小视频
                        else -> null
                    }
                }
                else -> null
            } ?: return null
            // Each source has its own local catId, so "6666" from a non-BAIDU source never counts
            // as local.
            val isLocal = when (source) {
                NewsBean.NewsSource.BYTEDANCE -> catId == "news_local"
                NewsBean.NewsSource.BAIDU -> catId == "6666"
                else -> false
            }
            val isHot = source == NewsBean.NewsSource.HOT_NEWS
            // The fixed field is passed on as inactive.
            return TabBean(
                title = name,
                channel = catId,
                inactive = fixed,
                channelType = type,
                perCount = perCount,
                newsSource = source,
                isLocalChannel = isLocal,
                isReliaoChannel = isHot,
                extend = extend
            )

        }
    }

    @Keep
    data class LimitRules(
        val rules: List<Rule>?,
        val failCount: Int?,
        val captchaType: List<String>?,
    )

    @Keep
    data class Rule(
        val seconds: Int,//xx秒
        val limit: Int // xx次数
    )

    companion object {
        /**
         * A null list gives null, not an empty list, and an empty list gives an empty list.
         */
        fun List<Tab>?.toTabBeanList(): List<TabBean>? =
            this?.mapNotNull { it.toTabBean() }
    }
}
