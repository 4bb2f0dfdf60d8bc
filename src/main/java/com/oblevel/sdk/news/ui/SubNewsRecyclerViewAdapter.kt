/*
 * Binds a mixed list of `BaseBean` items (news, ads, hot-list entries, a choose-city row and
 * provider-defined custom beans) to RecyclerView rows. `getItemViewType` packs each bean's display
 * value and a provider part into one int with `DisplaySpec`. `onCreateViewHolder` unpacks that int
 * to pick a layout and holder class. `onBindViewHolder` then branches on the holder class and the
 * bean class to fill views, load images through `GlideUtil` and report shows and clicks back to
 * the bean. User actions reach the host only through the single `OnItemListener` stored in
 * `mOnItemListener`.
 */
package com.oblevel.sdk.news.ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.adroi.polyunion.bean.AdSource
import com.oblevel.sdk.glide.GlideUtil
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.AdroiAdBean
import com.oblevel.sdk.news.data.bean.AdroiAdExpressBean
import com.oblevel.sdk.news.data.bean.BaiduCpuBean
import com.oblevel.sdk.news.data.bean.BaseBean
import com.oblevel.sdk.news.data.bean.BytedanceAdExpressBean
import com.oblevel.sdk.news.data.bean.CustomBaseBean
import com.oblevel.sdk.news.data.bean.HotNewsBean
import com.oblevel.sdk.news.data.bean.NewsBaseBean
import com.oblevel.sdk.news.data.bean.NewsBean
import com.oblevel.sdk.news.provider.CustomProvider
import com.oblevel.sdk.news.utils.DisplaySpec
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.TimeUtil
import com.oblevel.sdk.news.utils.ToastUtil
import com.oblevel.sdk.news.view.popwindow.FitPopupUtil

/**
 * Adapter over `mList`; `mFragment` scopes most image loads, `mContext` inflates layouts and hosts
 * popups and toasts, and `customProvider` builds holders for custom beans when it is non-null.
 */
@Keep
class SubNewsRecyclerViewAdapter(
    private val mContext: Context,
    private val mFragment: Fragment,
    private var mList: List<BaseBean>,
    private var customProvider: CustomProvider?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives news clicks, close requests and choose-city clicks; every call on it uses `?.`, so
     * while it is null those events are dropped.
     */
    internal var mOnItemListener: OnItemListener? = null

    // Provider type part of the view type: 0 = news, 1073741824 = ad, -1073741824 = custom
    override fun getItemViewType(position: Int): Int {
        // The bean is looked up afresh for each position, so the view type follows whatever list
        // `setData` last installed.
        val baseBean = mList[position]
        // Custom beans put their own `type` in the display part; every other bean uses
        // `displayType.value`. Only `NewsBean` gets the 0 part, so any other non-custom bean takes
        // the 1073741824 part and is inflated from the ad layouts. Example: a `NewsBean` with
        // `DisplayType.VIDEO` becomes `makeDisplaySpec(VIDEO.value, 0)`.
        return if (baseBean is CustomBaseBean)
            DisplaySpec.makeDisplaySpec(baseBean.type, -1073741824)
        else
            DisplaySpec.makeDisplaySpec(
                baseBean.displayType.value,
                if (baseBean is NewsBean) 0 else 1073741824
            )
    }

    /**
     * Reverses the packing done in `getItemViewType`: `DisplaySpec.getType` picks the provider
     * branch and `DisplaySpec.getDisplay` picks the layout inside it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The same display value can map to different layouts per branch: SMALL, BIG, THREE, VIDEO
        // and SMALL_VIDEO each have a news layout under 0 and an ad layout under 1073741824, but
        // they reuse the same holder classes.
        when (DisplaySpec.getType(viewType)) {
            0 -> {
                val display = DisplaySpec.getDisplay(viewType)
                val holder: RecyclerView.ViewHolder
                holder = when (display) {
                    BaseBean.DisplayType.VIDEO.value -> {
                        val videoNewsView = LayoutInflater.from(mContext).inflate(R.layout.oblevel_sdk_news_item_video, parent, false)
                        VideoViewHolder(videoNewsView)
                    }
                    BaseBean.DisplayType.SMALL_VIDEO.value -> {
                        val smallVideoView =
                            LayoutInflater.from(mContext).inflate(R.layout.oblevel_sdk_news_item_small_video, parent, false)
                        val videoAdViewHolder = SmallVideoViewHolder(smallVideoView)
                        videoAdViewHolder
                    }
                    BaseBean.DisplayType.HOT_ITEM.value -> {
                        val hotView = LayoutInflater.from(mContext).inflate(R.layout.oblevel_sdk_news_item_hot, parent, false)
                        HotViewHolder(hotView)

                    }
                    BaseBean.DisplayType.THREE.value -> {
                        val threeNewsView = LayoutInflater.from(mContext).inflate(R.layout.oblevel_sdk_news_item_three, parent, false)
                        ThreeViewHolder(threeNewsView)
                    }
                    BaseBean.DisplayType.BIG.value -> {
                        val bigNewsView = LayoutInflater.from(mContext).inflate(R.layout.oblevel_sdk_news_item_big, parent, false)
                        BigViewHolder(bigNewsView)
                    }
                    BaseBean.DisplayType.SMALL.value -> {
                        val smallNewsView = LayoutInflater.from(mContext).inflate(R.layout.oblevel_sdk_news_item_small, parent, false)
                        SmallViewHolder(smallNewsView)
                    }
                    BaseBean.DisplayType.CHOOSE_CITY.value -> {
                        val chooseCityView =
                            LayoutInflater.from(mContext).inflate(R.layout.oblevel_sdk_news_item_choose_city, parent, false)
                        ChooseCityViewHolder(chooseCityView)
                    }
                    else -> {
                        // Any display value not listed for news, including ad-only values such as
                        // HOT_BANNER, falls back to the empty-item layout with a `NoViewHolder`.
                        val noView = LayoutInflater.from(mContext).inflate(R.layout.oblevel_sdk_news_item_no, parent, false)
                        NoViewHolder(noView)
                    }
                }
                return holder
            }
            // Ad branch; besides the shared layouts it handles the self-render video, express and
            // hot-banner displays, which have no news counterpart.
            1073741824 -> {
                val display = DisplaySpec.getDisplay(viewType)
                val holder: RecyclerView.ViewHolder
                holder = when (display) {
                    BaseBean.DisplayType.SMALL.value -> {
                        val smallAdView =
                            LayoutInflater.from(mContext).inflate(R.layout.oblevel_sdk_news_item_small_ad, parent, false)
                        SmallViewHolder(smallAdView)
                    }
                    BaseBean.DisplayType.BIG.value -> {
                        val bigAdView = LayoutInflater.from(mContext).inflate(R.layout.oblevel_sdk_news_item_big_ad, parent, false)
                        BigViewHolder(bigAdView)
                    }
                    BaseBean.DisplayType.THREE.value -> {
                        val threeAdView = LayoutInflater.from(mContext).inflate(R.layout.oblevel_sdk_news_item_three_ad, parent, false)
                        ThreeViewHolder(threeAdView)
                    }
                    BaseBean.DisplayType.VIDEO.value -> {
                        val bigAdView = LayoutInflater.from(mContext).inflate(R.layout.oblevel_sdk_news_item_video_ad, parent, false)
                        VideoViewHolder(bigAdView)
                    }
                    BaseBean.DisplayType.SMALL_VIDEO.value -> {
                        val videoAdView = LayoutInflater.from(mContext).inflate(R.layout.oblevel_sdk_news_item_small_video_ad, parent, false)
                        SmallVideoViewHolder(videoAdView)
                    }
                    BaseBean.DisplayType.SELF_RENDER_VIDEO_AD.value -> {
                        val videoAdView = LayoutInflater.from(mContext)
                            .inflate(R.layout.oblevel_sdk_news_item_selfrender_video_ad, parent, false)
                        SelfRenderVideoAdViewHolder(videoAdView)
                    }
                    BaseBean.DisplayType.VIDEO_SELF_RENDER_VIDEO_AD.value -> {
                        val videoAdView = LayoutInflater.from(mContext)
                            .inflate(R.layout.oblevel_sdk_news_item_video_selfrender_video_ad, parent, false)
                        SelfRenderVideoAdViewHolder(videoAdView)
                    }
                    BaseBean.DisplayType.EXPRESS_NATIVE_AD.value -> {
                        val expressView =
                            LayoutInflater.from(mContext).inflate(R.layout.oblevel_sdk_ad_item_express, parent, false)
                        ExpressNativeAdViewHolder(expressView)
                    }
                    BaseBean.DisplayType.HOT_BANNER.value -> {
                        val hotBannerView = LayoutInflater.from(mContext).inflate(R.layout.oblevel_sdk_news_item_hot_banner, parent, false)
                        HotBannerHolder(hotBannerView)

                    }
                    BaseBean.DisplayType.CHOOSE_CITY.value -> {
                        val chooseCityView =
                            LayoutInflater.from(mContext).inflate(R.layout.oblevel_sdk_news_item_choose_city, parent, false)
                        ChooseCityViewHolder(chooseCityView)
                    }
                    else -> {
                        // Unlisted ad display values, such as HOT_ITEM, fall back to the ad
                        // variant of the empty-item layout.
                        val noView = LayoutInflater.from(mContext).inflate(R.layout.oblevel_sdk_news_item_no_ad, parent, false)
                        NoViewHolder(noView)
                    }
                }
                return holder
            }
            else -> {
                // Every other provider part goes to `customProvider`; when the provider is null or
                // returns null, a bare `View` wrapped in `DefaultViewHolder` is used, and
                // `onBindViewHolder` has no branch for it, so the row stays blank.
                return customProvider?.getCustomViewHolder(mContext, parent, DisplaySpec.getDisplay(viewType)) ?: DefaultViewHolder(View(mContext))
            }
        }
    }

    /**
     * Counts every bean in `mList`, including a leading choose-city row.
     */
    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Only replaces the list reference and calls no notify method, so RecyclerView reflects the
     * new list only after the adapter is notified.
     */
    fun setData(list: List<BaseBean>) {
        mList = list
    }

    /**
     * Binding runs in two layers: the holder class decides which views exist, and the bean class
     * decides what data and callbacks go into them. Rebinding a recycled holder overwrites its
     * listeners, text and visibility.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var index = position
        // `index` is the position shifted down by one when the first bean is a choose-city row,
        // and it is what `onClose` receives. Example: with a choose-city row first, closing the
        // item at position 3 calls `onClose(2)`. The bean itself is still read at `position`.
        if (mList[0].displayType == BaseBean.DisplayType.CHOOSE_CITY) {
            index = position - 1
        }
        // The choose-city row gets its click listener here, before the holder `when`;
        // `ChooseCityViewHolder` matches none of the `when` branches, so nothing else is bound on
        // it.
        if (holder is ChooseCityViewHolder) {
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    mOnItemListener?.onChooseCityClick()
                }

            })
        }
        // The bean at `position` is the one a holder of this type was created for in
        // `onCreateViewHolder`, since both come from the same `getItemViewType` call.
        val baseBean = mList[position]
        when (holder) {
            is BaseViewHolder -> {
                // The next bean is read only when another item follows this one (size > position
                // + 1). The last row therefore gets null and always shows its divider.
                val nextBaseBean = if (mList.size > position + 1) mList[position + 1] else null
                // A row hides its divider only when the next bean is a custom bean whose
                // `showLastItemDivider` is false; every other next bean keeps it visible.
                val showDivider = if (nextBaseBean is CustomBaseBean) nextBaseBean.showLastItemDivider else true
                // Only `ImageBaseViewHolder` subclasses and `SelfRenderVideoAdViewHolder` have a
                // `divider` field, so the small-video and empty-item holders are left unchanged.
                if (holder is ImageBaseViewHolder) {
                    holder.divider.visibility = if (showDivider) View.VISIBLE else View.GONE
                } else if (holder is SelfRenderVideoAdViewHolder) {
                    holder.divider.visibility = if (showDivider) View.VISIBLE else View.GONE
                }
                // News-style beans and `AdroiAdBean` ads share the `BaseViewHolder` views but
                // differ in image blocking, ad logo, close handling and show reporting.
                if (baseBean is NewsBaseBean) {
                    holder.titleTextView.text = baseBean.title
                    if (holder is ImageBaseViewHolder) {
                        if (baseBean.images.isNotEmpty()) {
                            // The first image fills the main image view. While
                            // `SdkAppInstance.blockImages` is set, an empty string is passed in
                            // place of the URL. A bean without images hides the view instead.
                            GlideUtil.load(
                                mFragment,
                                if (SdkAppInstance.blockImages) "" else baseBean.images[0],
                                R.drawable.oblevel_default_bg,
                                holder.imageView,
                                holder is VideoViewHolder
                            )
                            holder.imageView.visibility = View.VISIBLE
                        } else {
                            holder.imageView.visibility = View.GONE
                        }
                        // `TimeUtil.format` turns the bean's timestamp into the time label shown
                        // on every image-based row.
                        holder.timeView.text = TimeUtil.format(baseBean.timestamp)
                        if (holder is VideoViewHolder) {
                            // The duration label is hidden for a duration of 0 or less, but its
                            // text is still set, so a recycled holder never keeps the previous
                            // row's duration.
                            holder.time.visibility = if (baseBean.duration > 0) View.VISIBLE else View.GONE
                            holder.time.text = TimeUtil.formatTimeS(baseBean.duration.toLong())
                        }
                        if (holder is BigViewHolder) {
                            // On big rows, the play icon and shadow overlay both follow the bean's
                            // `isVideo` flag.
                            val playVideo = baseBean.isVideo
                            holder.videoPlayView.visibility = if (playVideo) View.VISIBLE else View.GONE
                            holder.videoShadowView.visibility = if (playVideo) View.VISIBLE else View.GONE
                        }
                    } else if (holder is SmallVideoViewHolder) {
                        if (baseBean.images.isNotEmpty()) {
                            GlideUtil.load(
                                mFragment,
                                if (SdkAppInstance.blockImages) "" else baseBean.images[0],
                                R.drawable.oblevel_default_bg,
                                holder.imageView,
                                true
                            )
                            holder.imageView.visibility = View.VISIBLE
                        } else {
                            holder.imageView.visibility = View.GONE
                        }
                        // The play-count label appears only for counts above 0. Its text is the
                        // count formatted by `TimeUtil.formatNum` followed by the localized
                        // play-count suffix.
                        holder.playView.visibility = if (baseBean.playCount > 0) View.VISIBLE else View.GONE
                        val playNum =
                            TimeUtil.formatNum(baseBean.playCount.toString()) + mContext.resources.getString(R.string.oblevel_play_count)
                        holder.playView.text = playNum
                    }
                    holder.labelTextView.text = baseBean.source
                    holder.adFlagLayout.visibility = if (baseBean.isAd) View.VISIBLE else View.GONE
                    // The second and third images need at least three URLs. Example: with two
                    // images, only the first is loaded and `imageView2` and `imageView3` are
                    // hidden.
                    if (holder is ThreeViewHolder) {
                        if (baseBean.images.size >= 3) {
                            holder.imageView2.visibility = View.VISIBLE
                            holder.imageView3.visibility = View.VISIBLE
                            GlideUtil.load(
                                mFragment,
                                if (SdkAppInstance.blockImages) "" else baseBean.images[1],
                                R.drawable.oblevel_default_bg,
                                holder.imageView2
                            )
                            GlideUtil.load(
                                mFragment,
                                if (SdkAppInstance.blockImages) "" else baseBean.images[2],
                                R.drawable.oblevel_default_bg,
                                holder.imageView3
                            )
                        } else {
                            holder.imageView2.visibility = View.GONE
                            holder.imageView3.visibility = View.GONE
                        }
                    }
                    // A click first marks the bean through `onClick()`. A `NewsBean` is then
                    // forwarded to the listener with its position, while a `BaiduCpuBean` passes
                    // the click to its `original` object with the row view.
                    holder.itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            baseBean.onClick()
                            if (baseBean is NewsBean) {
                                mOnItemListener?.onNewsItemClick(baseBean, position)
                            } else if (baseBean is BaiduCpuBean) {
                                baseBean.original.handleClick(holder.itemView)
                            }
                        }
                    })
                    // The dimmed title is set only at bind time, from `clicked`; the click
                    // listener does not change alpha, so the dimming shows when the row is bound
                    // again.
                    holder.titleTextView.alpha = if (baseBean.clicked) 0.5f else 1f
                    // News rows never show a source logo; the logo view is used only by the ad
                    // branch below.
                    holder.adLogoImageView.visibility = View.GONE
                    // The close button opens a dislike popup built from the bean's
                    // `dislikeReasonList`. The cast needs `mContext` to be an `Activity`.
                    holder.closeView.setOnClickListener {
                        val fitPopupUtil = FitPopupUtil(mContext as Activity, baseBean.dislikeReasonList)
                        fitPopupUtil.setOnClickListener(object : FitPopupUtil.OnCommitClickListener {
                            override fun onClick(reason: List<Int>) {
                                // The host is always told to close the item at the adjusted
                                // `index`, and the toast is always shown, even when no reason was
                                // picked; `onDislike` runs only for a non-empty reason list.
                                mOnItemListener?.onClose(index)
                                if (reason.isNotEmpty()) {
                                    baseBean.onDislike(reason)
                                }
                                ToastUtil.showShortToast(mContext, mContext.getString(R.string.oblevel_dislike_msg))
                            }
                        })
                        fitPopupUtil.showPopup(it)
                    }
                    // Impression reporting runs on every bind, so a row that is scrolled away and
                    // bound again reports again.
                    if (baseBean is BaiduCpuBean) {
                        baseBean.original.onImpression(holder.itemView)
                    }
                    baseBean.onShow()
                } else if (baseBean is AdroiAdBean) {
                    holder.titleTextView.text = baseBean.title
                    if (holder is ImageBaseViewHolder) {
                        if (baseBean.images.isNotEmpty()) {
                            GlideUtil.load(
                                mFragment,
                                baseBean.images[0],
                                R.drawable.oblevel_default_bg,
                                holder.imageView,
                                holder is VideoViewHolder
                            )
                        } else {
                            holder.imageView.visibility = View.GONE
                        }
                        holder.timeView.text = TimeUtil.format(baseBean.timestamp)
                        if (holder is VideoViewHolder) {
                            holder.time.visibility = if (!baseBean.isAd) View.VISIBLE else View.GONE
                        }
                    }
                    holder.labelTextView.text = baseBean.label
                    holder.adFlagLayout.visibility = if (baseBean.isAd) View.VISIBLE else View.GONE
                    // Picks a source logo from the ad response's `adSource`; sources that are not
                    // listed get a null logo, and the logo view is hidden.
                    val logo = when (baseBean.nativeAdsResponse.adSource) {
                        AdSource.ADROI -> R.mipmap.oblevel_ad_adroi_logo
                        AdSource.GDT -> R.mipmap.oblevel_ad_gdt_logo
                        AdSource.TOUTIAO -> R.mipmap.oblevel_ad_bytedance_logo
                        AdSource.KUAISHOU -> R.mipmap.oblevel_ad_ks_logo
                        else -> null
                    }
                    if (logo != null) {
                        holder.adLogoImageView.visibility = View.VISIBLE
                        GlideUtil.load(mFragment, logo, R.drawable.oblevel_default_bg, holder.adLogoImageView, true)
                    } else holder.adLogoImageView.visibility = View.GONE
                    if (holder is ThreeViewHolder) {
                        if (baseBean.images.size >= 3) {
                            holder.imageView2.visibility = View.VISIBLE
                            holder.imageView3.visibility = View.VISIBLE
                            GlideUtil.load(mFragment, baseBean.images[1], R.drawable.oblevel_default_bg, holder.imageView2)
                            GlideUtil.load(mFragment, baseBean.images[2], R.drawable.oblevel_default_bg, holder.imageView3)
                        } else {
                            holder.imageView2.visibility = View.GONE
                            holder.imageView3.visibility = View.GONE
                        }
                    } else if (holder is SelfRenderVideoAdViewHolder) {
                        // The self-render ad owns one video view, which may still be attached to
                        // another row's container from an earlier bind.
                        val mVideoView = baseBean.nativeAdsResponse.videoView
                        val vp = mVideoView.parent as ViewGroup?
                        if (vp !== holder.videoContainer) {
                            // An Android view can have only one parent, so the video view is
                            // detached from its previous container before being added to this
                            // holder's container to fill it.
                            vp?.removeView(mVideoView)
                            val videoLayoutParams = RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT
                            )
                            holder.videoContainer.addView(mVideoView, videoLayoutParams)
                        }
                    }
                    // Unlike the news branch, closing an ad only notifies the host and shows the
                    // toast; the chosen reasons are not passed to the bean.
                    holder.closeView.setOnClickListener {
                        val fitPopupUtil = FitPopupUtil(mContext as Activity, baseBean.dislikeReasonList)
                        fitPopupUtil.setOnClickListener(object : FitPopupUtil.OnCommitClickListener {
                            override fun onClick(reason: List<Int>) {
                                mOnItemListener?.onClose(index)
                                ToastUtil.showShortToast(mContext, mContext.getString(R.string.oblevel_dislike_msg))
                            }
                        })
                        fitPopupUtil.showPopup(it)
                    }
                    // The whole row is handed to the ad bean as a `ViewGroup` for show reporting
                    // on every bind.
                    baseBean.onShow(holder.itemView as ViewGroup)
                }
            }
            is HotViewHolder -> {
                // Hot rows bind only `HotNewsBean`; any other bean leaves the holder with its
                // previous contents.
                if (baseBean is HotNewsBean) {
                    // The rank label is the raw adapter position. Positions 1 to 3 get their own
                    // background, and every other position gets the plain one. Example: position 2
                    // shows "2" on the second-place background.
                    holder.item.text = position.toString()
                    when (position) {
                        1 -> holder.item.setBackgroundResource(R.drawable.oblevel_hot_one_bg)
                        2 -> holder.item.setBackgroundResource(R.drawable.oblevel_hot_two_bg)
                        3 -> holder.item.setBackgroundResource(R.drawable.oblevel_hot_three_bg)
                        else -> holder.item.setBackgroundResource(R.drawable.oblevel_hot_bg)
                    }
                    holder.titleTextView.text = baseBean.title
                    holder.description.text = baseBean.brief
                    holder.num.text = baseBean.hotNumber.toString()
                    // Only the exact tag "down" selects the down arrow; any other value, including
                    // an empty one, shows the up arrow.
                    if (baseBean.hotTag == "down") {
                        holder.up.setImageResource(R.drawable.oblevel_ic_down)
                    } else {
                        holder.up.setImageResource(R.drawable.oblevel_ic_up)
                    }
                    if (baseBean.images.isNotEmpty()) {
                        // This image load is given `mContext` rather than `mFragment`, unlike the
                        // other rows.
                        GlideUtil.load(mContext, baseBean.images[0], R.drawable.oblevel_default_bg, holder.imageView, true)
                        holder.imageView.visibility = View.VISIBLE
                    } else {
                        holder.imageView.visibility = View.GONE
                    }
                    holder.itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Position 0 ignores clicks, so neither the bean nor the listener sees
                            // them.
                            if (position == 0) {
                                return
                            }
                            baseBean.onClick()
                            mOnItemListener?.onNewsItemClick(baseBean, position)
                        }
                    })
                }
            }
            is ExpressNativeAdViewHolder -> {
                // Express ads render themselves into `containerView`. The lambda runs when the ad
                // reports a dislike: the host is asked to close the item at `index`, then the bean
                // receives the reason.
                if (baseBean is AdroiAdExpressBean) {
                    baseBean.onShow(holder.containerView) {
                        mOnItemListener?.onClose(index)
                        baseBean.onDislike(it)
                    }
                } else if (baseBean is BytedanceAdExpressBean) {
                    baseBean.onShow(holder.containerView) {
                        mOnItemListener?.onClose(index)
                        baseBean.onDislike(it)
                    }
                }
            }
            is BaseCustomViewHolder -> {
                // Custom holders bind themselves, receiving the bean and the unadjusted position.
                holder.bindBaseView(baseBean, position)
            }
        }
    }

    /**
     * Same effect as assigning `mOnItemListener` directly; a later call replaces the earlier
     * listener.
     */
    fun setOnItemListener(listener: OnItemListener) {
        this.mOnItemListener = listener
    }

    /**
     * Views shared by every news and ad row. They are looked up once when the holder is built, so
     * each layout inflated for this class or a subclass is expected to contain these ids.
     */
    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleTextView: TextView = itemView.findViewById(R.id.title)
        var labelTextView: TextView = itemView.findViewById(R.id.label)
        var adFlagLayout: LinearLayout = itemView.findViewById(R.id.ad_flag_layout)
        var adLogoImageView: ImageView = itemView.findViewById(R.id.ad_logo)
        var closeView: View = itemView.findViewById(R.id.close_item)
    }

    /**
     * Adds the main image, time label and divider used by small, three-image, big and video rows.
     */
    open class ImageBaseViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.image)
        var timeView: TextView = itemView.findViewById(R.id.time_item)
        var divider: View = itemView.findViewById(R.id.divider)
    }

    /**
     * Hot-list row: rank label, hot number, description and trend arrow, bound only from
     * `HotNewsBean`.
     */
    class HotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.title)
        val item: TextView = itemView.findViewById(R.id.item)
        val num: TextView = itemView.findViewById(R.id.num)
        val imageView: ImageView = itemView.findViewById(R.id.image)
        val description: TextView = itemView.findViewById(R.id.des)
        val up: ImageView = itemView.findViewById(R.id.ic_up)
    }

    /**
     * Row for self-render video ads: `videoContainer` receives the ad's own video view during
     * binding.
     */
    class SelfRenderVideoAdViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var videoContainer: RelativeLayout = itemView.findViewById(R.id.video_container)
        var divider: View = itemView.findViewById(R.id.divider)
    }

    class SmallViewHolder(itemView: View) : ImageBaseViewHolder(itemView)

    /**
     * Small-video rows have their own image and play-count views and no time label or divider.
     */
    class SmallVideoViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.image)
        var playView: TextView = itemView.findViewById(R.id.oblevel_play_count)
    }

    /**
     * Three-image rows; the extra images appear only when the bean has at least three.
     */
    class ThreeViewHolder(itemView: View) : ImageBaseViewHolder(itemView) {
        var imageView2: ImageView = itemView.findViewById(R.id.image2)
        var imageView3: ImageView = itemView.findViewById(R.id.image3)
    }

    /**
     * Big-image rows with a play icon and shadow that are shown only for video beans.
     */
    class BigViewHolder(itemView: View) : ImageBaseViewHolder(itemView) {
        var videoShadowView: ImageView = itemView.findViewById(R.id.video_shadow)
        var videoPlayView: ImageView = itemView.findViewById(R.id.video_play_icon)
    }

    /**
     * Video rows add the duration label `time`, which is separate from the inherited `timeView`.
     */
    class VideoViewHolder(itemView: View) : ImageBaseViewHolder(itemView) {
        var time: TextView = itemView.findViewById(R.id.play_time)
    }

    /**
     * Used for display values a branch does not list; it binds like any `BaseViewHolder`, so its
     * layouts need the same ids.
     */
    class NoViewHolder(itemView: View) : BaseViewHolder(itemView)

    /**
     * Hot-banner rows get no binding, because `onBindViewHolder` has no branch for this class.
     */
    class HotBannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    /**
     * The only binding for this row is the click listener that calls `onChooseCityClick`.
     */
    class ChooseCityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    /**
     * Empty placeholder used when no custom view holder is provided
     */
    class DefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    /**
     * Holder for express ads; the ad bean draws its own content into `containerView`.
     */
    class ExpressNativeAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var containerView: FrameLayout = itemView.findViewById(R.id.container)
    }

    /**
     * item点击的监听事件
     */
    interface OnItemListener {
        /**
         * Called after the bean's own `onClick()`, with the raw adapter position; hot rows at
         * position 0 never call it.
         */
        fun onNewsItemClick(newsBean: NewsBean, position: Int)
        /**
         * Receives the index shifted down by one when the list starts with a choose-city row.
         */
        fun onClose(position: Int)
        /**
         * Fired on each tap of the choose-city row.
         */
        fun onChooseCityClick()
    }
}
