/*
 * Base class for feed items: holds the id, layout, channel, tab and dislike reasons, plus showed
 * and clicked flags that default to false and, being var, can be changed after creation.
 */
package com.oblevel.sdk.news.data.bean

open class BaseBean(
    open val id: String,
    open val displayType: DisplayType,
    open val channelType: TabBean.ChannelType,
    open val newsTab: String,
    open val dislikeReasonList: List<String>,
    open var showed: Boolean = false,
    open var clicked: Boolean = false,
) {
    /**
     * 展示类型
     */
    enum class DisplayType(
        val value: Int,
    ) {
        /**
         *  选择城市
         */
        CHOOSE_CITY(100),
        /**
         *  热点轮播
         */
        HOT_BANNER(101),
        /**
         *  不展示
         */
        NO(0),
        /**
         *  一行一图大图
         */
        BIG(1),
        /**
         *  一行一图小图
         */
        SMALL(2),
        /**
         *  一行三图
         */
        THREE(3),
        /**
         *  视频播放
         */
        VIDEO(4),
        /**
         *  小视频播放
         */
        SMALL_VIDEO(5),
        /**
         *  自渲染视频广告
         */
        SELF_RENDER_VIDEO_AD(6),
        /**
         *  视频自渲染视频广告
         */
        VIDEO_SELF_RENDER_VIDEO_AD(7),
        /**
         *  模板广告
         */
        EXPRESS_NATIVE_AD(10),
        /**
         *  自定义布局
         */
        CUSTOM(11),
        /**
         * The value codes do not follow declaration order, so ordinal and value differ: NO has
         * ordinal 2 but value 0, and HOT_ITEM has value 12.
         */
        HOT_ITEM(12)
    }
}
