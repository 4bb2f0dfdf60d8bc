/*
 * Holds one feed item together with its nested cover-image and filter-word records, and turns it
 * into the app's news bean through toNewsBean. All types are Parcelable via @Parcelize, so an item
 * can be put into a Bundle or Intent. @Keep stops code shrinking from removing or renaming these
 * classes and their members. The conversion writes the given category back onto this item before
 * the item is attached to the bean as its origin.
 */
package com.oblevel.sdk.news.data.model.bytedance

import android.os.Parcelable

import androidx.annotation.Keep

import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.bean.BytedanceNewsBean
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.data.bean.TabBean

import kotlinx.android.parcel.Parcelize

/**
 * The nullable fields, such as item_id, ad_id and the URL lists, may be absent. When has_video,
 * video_watch_count and video_duration are not supplied, they default to false and zero.
 */
@Keep
@Parcelize
data class BytedanceItem(
    /**
     * 单条新闻的 id
     */
    val group_id: Long,
    val item_id: Long?,
    val video_id: String?,

    val tag: String,

    /**
     * 新闻标题
     */
    val title: String,

    val source: String,

    val article_url: String,

    val publish_time: Long,

    val behot_time: Long,

    /**
     * 摘要
     */
    val abstract: String,

    /**
     * 分享的 url
     */
    val share_url: String,

    /**
     * 是否有视频
     */
    val has_video: Boolean = false,

    /**
     * 视频观看人数
     */
    val video_watch_count: Int = 0,

    /**
     * 视频时长
     */
    val video_duration: Int = 0,

    val tip: Long,

    val label: String?,

    val digg_count: Long,
    val bury_count: Long,
    val comment_count: Long,

    /**
     * 封面显示模式
     */
    val cover_mode: Int, //0：无图（纯文本），1：一大图，2：三小图，3：一小图

    /**
     * 图片列表
     */
    val cover_image_list: List<CoverImage>?,

    val filter_words:List<FilterWord>?,

    val ad_id: Long?,

    val show_url: List<String>?,

    val click_url: List<String>?,

    val download_url: String?,

    /**
     * 是否是置顶新闻
     */
    val is_stick: Boolean,

    var category: String?,
) : Parcelable {

    /**
     * One cover picture. Only url is passed on by toNewsBean; url_list is carried but not read
     * here.
     */
    @Keep
    @Parcelize
    data class CoverImage(
        val url: String,

        val uri: String,

        val width: Long,
        val height: Long,

        val url_list: List<Url>,
    ) : Parcelable {

        @Keep
        @Parcelize
        data class Url(
            val url: String,
        ) : Parcelable

    }

    /**
     * state is a var that defaults to false, so it can be toggled after the item is built. Only
     * name is used in the conversion.
     */
    @Keep
    @Parcelize
    data class FilterWord(
        val name: String,
        val id: String,
        var state: Boolean = false
    ) : Parcelable

    fun toNewsBean(
        category: String,
        channelType: TabBean.ChannelType,
        newsTab:String,
        partner: String,
    ): BytedanceNewsBean {
        // Maps the numeric cover mode to a layout; for example, 2 gives THREE. Any value outside 0
        // to 3 falls back to NO, the same as a text-only item.
        val displayType = when (cover_mode) {
            0 -> BaseBean.DisplayType.NO
            1 -> BaseBean.DisplayType.BIG
            2 -> BaseBean.DisplayType.THREE
            3 -> BaseBean.DisplayType.SMALL
            else -> BaseBean.DisplayType.NO
        }
        // A null image list yields an empty list, so the bean never receives null here.
        val coverImageUrls = cover_image_list?.map { it.url } ?: listOf()
        // Mutates this item, so the originItem passed below carries the category it was converted
        // under. Converting it again overwrites that value.
        this.category = category
        // The id is prefixed with the source name; for example, group_id 42 gives "bytedance-42".
        // labels come from the filter word names and are empty when the list is null. isAd is true
        // only when label equals the fixed ad text.
        return BytedanceNewsBean(
            id = "bytedance-$group_id",
            title = title,
            abstract = abstract,
            source = source,
            newsSource = NewsBean.NewsSource.BYTEDANCE,
            displayType = displayType,
            channelType = channelType,
            labels = filter_words?.map { it.name } ?:listOf(),
            video_duration = video_duration,
            video_watch_count = video_watch_count,
            articleUrl = article_url,
            coverImageUrls = coverImageUrls,
            publishTime = System.currentTimeMillis(),
            shareUrl = share_url,
            newsTab = newsTab,
            partner = partner,
            hasVideo = has_video,
            isAd = label == "广告",
            originItem = this
        )
    }
}
