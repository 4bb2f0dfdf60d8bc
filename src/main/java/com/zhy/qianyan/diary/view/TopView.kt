/*
 * Builds and updates the header of a diary detail page: it inflates a layout, fills it from a
 * DiaryBean with date, audio, plain or translated text, images, gift, like and comment controls,
 * and loads a native ad into it. getView must come first because it sets the root that every
 * lookup reads; initView comes next and caches the widgets that the update methods later write to,
 * so calling an update method earlier throws for an uninitialised lateinit field. User actions
 * leave through the lambdas given to initView, while playback state, counts and gift logs come
 * back in through the update methods. showAd also needs initView, since its callbacks write to the
 * ad containers, and onDestroy releases the last ad response.
 */
package com.zhy.qianyan.diary.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.adroi.polyunion.listener.NativeAdsListener
import com.adroi.polyunion.view.AdRequestConfig
import com.adroi.polyunion.view.NativeAd
import com.adroi.polyunion.view.NativeAdsResponse
import com.blankj.utilcode.util.TimeUtils
import com.zhy.qianyan.R
import com.zhy.qianyan.asr.AudioPlayStatus
import com.zhy.qianyan.diary.activity.GiftLogDetailActivity
import com.zhy.qianyan.diary.adapter.DiaryContentAdapter
import com.zhy.qianyan.diary.bean.DiaryBean
import com.zhy.qianyan.diary.bean.DiaryGiftLogBean
import app.signing.DensityUtils
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.ScreenUtils
import com.zhy.qianyan.utils.formatAit
import com.zhy.qianyan.utils.formatLikeCount
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.DiaryDetailImagesView
import com.zhy.qianyan.view.photoview.PhotoDetailActivity

/**
 * Suppresses the lint warning for building UI text by string concatenation, which the label
 * updates below do throughout.
 */
@SuppressLint("SetTextI18n")
class TopView {

    /**
     * The nested object is initialised on first access to INSTANCE, so the shared TopView is
     * created lazily and once per process.
     */
    private object Holder {
        val holder = TopView()
    }

    companion object {
        /**
         * Every caller of this instance shares it, so each getView/initView call rebinds all fields
         * to the newest root view; the diary detail screen keeps a TopView of its own.
         */
        val INSTANCE = Holder.holder
    }

    /**
     * Seconds of the diary's recording, kept so updateAudioStatus can restore the full-length
     * label when playback returns to NORMAL.
     */
    private var mAudioDuration: Int = 0

    private lateinit var mRootView: View
    private lateinit var mClCommentCount: ConstraintLayout
    private lateinit var mIvAudio: ImageView
    private lateinit var mTvAudioDuration: TextView
    private lateinit var mClGiftList: ConstraintLayout
    private lateinit var mFlAvatarBorder1: FrameLayout
    private lateinit var mFlAvatarBorder2: FrameLayout
    private lateinit var mFlAvatarBorder3: FrameLayout
    private lateinit var mIvGiftAvatar1: ImageView
    private lateinit var mIvGiftAvatar2: ImageView
    private lateinit var mIvGiftAvatar3: ImageView
    private lateinit var mTvGiftList: TextView
    private lateinit var mTvComment: TextView
    private lateinit var mIvLike: ImageView
    private lateinit var mTvLike: TextView
    private lateinit var mTvCommentCount: TextView
    private lateinit var mClAd: ConstraintLayout
    private lateinit var mFlAd: FrameLayout
    /**
     * Last ad response from showAd, held so onDestroy can release it; stays null if no ad became
     * ready.
     */
    private var mNativeAdsResponse: NativeAdsResponse? = null

    @SuppressLint("InflateParams")
    fun getView(context: Context): View {
        // Inflating with a null parent leaves attaching to the caller, for instance as a list
        // header; each call replaces mRootView, so the next initView reads the new view.
        mRootView = LayoutInflater.from(context).inflate(R.layout.header_diary_detail_top, null)
        return mRootView
    }

    fun initView(
        diaryBean: DiaryBean,
        audio: () -> Unit,
        sendGift: () -> Unit,
        share: () -> Unit,
        comment: () -> Unit,
        like: () -> Unit,
    ) {
        val tvDay = mRootView.findViewById<TextView>(R.id.tvDay)
        val tvWeek = mRootView.findViewById<TextView>(R.id.tvWeek)
        val tvDate = mRootView.findViewById<TextView>(R.id.tvDate)
        // Day, weekday and date labels all derive from this one millisecond value parsed from
        // create_time with the library's default pattern.
        val time = TimeUtils.string2Millis(diaryBean.create_time)
        // Color.parseColor throws IllegalArgumentException when feelcolor is not a colour string
        // such as #RRGGBB.
        tvDay.setTextColor(Color.parseColor(diaryBean.feelcolor))
        tvDay.text = TimeUtils.millis2String(time, "dd")
        // If the library returns 周日, the first replace gives 星期日 and the second gives 星期天; 周三
        // becomes 星期三.
        tvWeek.text = TimeUtils.getChineseWeek(time).replace("周", "星期").replace("日", "天")
        tvDate.text = TimeUtils.millis2String(time, "yyyy年MM月  HH:mm")

        val clAudio = mRootView.findViewById<ConstraintLayout>(R.id.clAudio)
        mIvAudio = mRootView.findViewById<ImageView>(R.id.ivAudio)
        mTvAudioDuration = mRootView.findViewById<TextView>(R.id.tvAudioDuration)
        val ivTranslation = mRootView.findViewById<ImageView>(R.id.ivTranslation)
        val tvTranslation = mRootView.findViewById<TextView>(R.id.tvTranslation)
        // The audio block shows only when an audio path is present, but its labels and listeners
        // are set either way.
        clAudio.visibility = if (diaryBean.audio.isNotEmpty()) View.VISIBLE else View.GONE
        mAudioDuration = diaryBean.audioDuration
        mTvAudioDuration.text = "${mAudioDuration}s"
        tvTranslation.text = diaryBean.audioContent
        // Tapping the translate icon hides it and reveals the transcript only when there is text,
        // so with an empty audioContent the tap just removes the icon.
        ivTranslation.setOnClickListener {
            ivTranslation.visibility = View.GONE
            if (diaryBean.audioContent.isNotEmpty()) {
                tvTranslation.visibility = View.VISIBLE
            }
        }
        // Playback itself is run by the caller, which reports progress back through
        // updateAudioStatus.
        mIvAudio.setOnClickListener {
            audio.invoke()
        }

        val clContent = mRootView.findViewById<ConstraintLayout>(R.id.clContent)
        val tvContent = mRootView.findViewById<TextView>(R.id.tvContent)
        val rvContent = mRootView.findViewById<RecyclerView>(R.id.rvContent)
        // The container follows content alone, even when the translated list is shown instead of
        // the plain text.
        clContent.visibility = if (diaryBean.content.isNotEmpty()) View.VISIBLE else View.GONE
        // translate == 0 shows the raw text with the spans produced by formatAit, which need
        // LinkMovementMethod to react to taps; any other value shows translated segments in a
        // list.
        if (diaryBean.translate == 0) {
            tvContent.visibility = View.VISIBLE
            rvContent.visibility = View.GONE
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            tvContent.text = diaryBean.content.formatAit()
        } else {
            tvContent.visibility = View.GONE
            // With a null translateList the list keeps whatever visibility it had, while tvContent
            // stays hidden, so no text may show.
            diaryBean.translateList?.let {
                val adapter = DiaryContentAdapter(it as MutableList<DiaryBean.TranslateBean>)
                rvContent.adapter = adapter
                rvContent.layoutManager = LinearLayoutManager(mRootView.context)
                rvContent.visibility = View.VISIBLE
            }
        }

        val ivImgs = mRootView.findViewById<DiaryDetailImagesView>(R.id.ivImgs)
        ivImgs.visibility =
            if (diaryBean.imgs == null || diaryBean.imgs?.isEmpty() == true) View.GONE else View.VISIBLE
        // The tap handler opens the photo viewer with every image URL and the tapped index, so the
        // viewer can page across all images.
        diaryBean.imgs?.takeIf { it.isNotEmpty() }?.let { imgs ->
            ivImgs.visibility = View.VISIBLE
            ivImgs.setData(imgs) { position ->
                PhotoDetailActivity.start(mRootView.context, imgs.map { it.img_url }, position, true)
            }
        }

        val clGift = mRootView.findViewById<ConstraintLayout>(R.id.clGift)
        // These gift views are cached for updateGiftList, which is called separately once gift
        // logs are known.
        mClGiftList = mRootView.findViewById<ConstraintLayout>(R.id.clGiftList)
        mFlAvatarBorder1 = mRootView.findViewById<FrameLayout>(R.id.flAvatarBorder1)
        mFlAvatarBorder2 = mRootView.findViewById<FrameLayout>(R.id.flAvatarBorder2)
        mFlAvatarBorder3 = mRootView.findViewById<FrameLayout>(R.id.flAvatarBorder3)
        mIvGiftAvatar1 = mRootView.findViewById<ImageView>(R.id.ivGiftAvatar1)
        mIvGiftAvatar2 = mRootView.findViewById<ImageView>(R.id.ivGiftAvatar2)
        mIvGiftAvatar3 = mRootView.findViewById<ImageView>(R.id.ivGiftAvatar3)
        mTvGiftList = mRootView.findViewById<TextView>(R.id.tvGiftList)
        clGift.setOnClickListener {
            sendGift.invoke()
        }

        val clInteractive = mRootView.findViewById<ConstraintLayout>(R.id.clInteractive)
        val tvTopView = mRootView.findViewById<TextView>(R.id.tvTopView)
        val clTopShare = mRootView.findViewById<ConstraintLayout>(R.id.clTopShare)
        val clTopComment = mRootView.findViewById<ConstraintLayout>(R.id.clTopComment)
        val clTopLike = mRootView.findViewById<ConstraintLayout>(R.id.clTopLike)
        mTvComment = mRootView.findViewById<TextView>(R.id.tvTopComment)
        mIvLike = mRootView.findViewById<ImageView>(R.id.ivTopLike)
        mTvLike = mRootView.findViewById<TextView>(R.id.tvTopLike)
        // The view count, share, comment and like row is visible only when ifprivate is 1.
        clInteractive.visibility =
            if (diaryBean.ifprivate == 1) View.VISIBLE else View.GONE
        tvTopView.text = diaryBean.view_num.toString()
        // A missing comment or like object counts as 0, and my_like == 1 marks the current user's
        // like.
        updateInteractiveCommentCount(diaryBean.comment?.totalNum ?: 0)
        updateLikeCount(diaryBean.like?.num ?: 0, diaryBean.my_like == 1)
        clTopShare.setOnClickListener {
            share.invoke()
        }
        clTopComment.setOnClickListener {
            comment.invoke()
        }
        clTopLike.setOnClickListener {
            like.invoke()
        }

        mClAd = mRootView.findViewById<ConstraintLayout>(R.id.clAd)
        mFlAd = mRootView.findViewById<FrameLayout>(R.id.flAd)
        mClCommentCount = mRootView.findViewById<ConstraintLayout>(R.id.clCommentCount)
        mTvCommentCount = mRootView.findViewById<TextView>(R.id.tvCommentCount)
        // Both comment labels start from the same total, but later updates go through separate
        // methods so each can be refreshed on its own.
        updateCommentCount(diaryBean.comment?.totalNum ?: 0)
    }

    @SuppressLint("SetTextI18n")
    fun updateAudioStatus(status: AudioPlayStatus, countDown: Long) {
        if (status == AudioPlayStatus.NORMAL) {
            GlideImageLoader.loadImage(mIvAudio, R.mipmap.bg_diary_audio_normal)
            mTvAudioDuration.text = "${mAudioDuration}s"
        } else if (status == AudioPlayStatus.PLAYING) {
            GlideImageLoader.loadImage(mIvAudio, R.mipmap.bg_diary_audio_play)
            mTvAudioDuration.text = "${(countDown / 1000).toInt() + 1}s"
        } else if (status == AudioPlayStatus.PAUSE) {
            GlideImageLoader.loadImage(mIvAudio, R.mipmap.bg_diary_audio_normal)
            mTvAudioDuration.text = "${(countDown / 1000).toInt() + 1}s"
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateInteractiveCommentCount(commentCount: Int) {
        mTvComment.text = "${commentCount}"
    }

    fun updateLikeCount(like: Int, isLiked: Boolean) {
        // Only the icon depends on isLiked; the count text is formatted by formatLikeCount.
        mIvLike.setImageResource(if (isLiked) R.mipmap.ic_scrap_detail_comment_like else R.mipmap.ic_scrap_detail_comment_not_like)
        mTvLike.text = like.formatLikeCount()
    }

    @SuppressLint("SetTextI18n")
    fun updateGiftList(diaryId: String, giftLog: DiaryGiftLogBean?) {
        // A null log or a count of 0 hides the row, and the click listener opening the full gift
        // log is set only when the row is shown.
        if (giftLog == null || giftLog.count == 0) {
            mClGiftList.visibility = View.GONE
        } else {
            mClGiftList.visibility = View.VISIBLE
            mClGiftList.setOnClickListener {
                GiftLogDetailActivity.start(mRootView.context, diaryId)
            }
            // The branch follows giftLog.count, not the size of gift_logs, and reads that many
            // leading entries, at most three. Count 2 shows two avatars and 2人赞赏; count 5 takes
            // the else branch, showing the first three avatars and 等5人赞赏.
            when (giftLog.count) {
                1 -> {
                    mFlAvatarBorder1.visibility = View.VISIBLE
                    mFlAvatarBorder2.visibility = View.GONE
                    mFlAvatarBorder3.visibility = View.GONE
                    GlideImageLoader.loadCircleAvatar(
                        mIvGiftAvatar1,
                        giftLog.gift_logs.first().user.avtar
                    )
                    mTvGiftList.text = "1人赞赏"
                }
                2 -> {
                    mFlAvatarBorder1.visibility = View.VISIBLE
                    mFlAvatarBorder2.visibility = View.VISIBLE
                    mFlAvatarBorder3.visibility = View.GONE
                    GlideImageLoader.loadCircleAvatar(
                        mIvGiftAvatar1,
                        giftLog.gift_logs.first().user.avtar
                    )
                    GlideImageLoader.loadCircleAvatar(
                        mIvGiftAvatar2,
                        giftLog.gift_logs[1].user.avtar
                    )
                    mTvGiftList.text = "2人赞赏"
                }
                3 -> {
                    mFlAvatarBorder1.visibility = View.VISIBLE
                    mFlAvatarBorder2.visibility = View.VISIBLE
                    mFlAvatarBorder3.visibility = View.VISIBLE
                    GlideImageLoader.loadCircleAvatar(
                        mIvGiftAvatar1,
                        giftLog.gift_logs.first().user.avtar
                    )
                    GlideImageLoader.loadCircleAvatar(
                        mIvGiftAvatar2,
                        giftLog.gift_logs[1].user.avtar
                    )
                    GlideImageLoader.loadCircleAvatar(
                        mIvGiftAvatar3,
                        giftLog.gift_logs[2].user.avtar
                    )
                    mTvGiftList.text = "3人赞赏"
                }
                else -> {
                    mFlAvatarBorder1.visibility = View.VISIBLE
                    mFlAvatarBorder2.visibility = View.VISIBLE
                    mFlAvatarBorder3.visibility = View.VISIBLE
                    GlideImageLoader.loadCircleAvatar(
                        mIvGiftAvatar1,
                        giftLog.gift_logs.first().user.avtar
                    )
                    GlideImageLoader.loadCircleAvatar(
                        mIvGiftAvatar2,
                        giftLog.gift_logs[1].user.avtar
                    )
                    GlideImageLoader.loadCircleAvatar(
                        mIvGiftAvatar3,
                        giftLog.gift_logs[2].user.avtar
                    )
                    mTvGiftList.text = "等${giftLog.count}人赞赏"
                }
            }
        }
    }

    /**
     * 获取顶部view的高度（不包含底部的评论数据）
     *
     * @return 最终高度
     */
    fun getTopContentHeight(): Int {
        // View heights are 0 until layout has run, so calling this before the header is measured
        // returns 0.
        val viewHeight = mRootView.height
        val interactiveHeight = mClCommentCount.height
        return viewHeight - interactiveHeight
    }

    fun showAd() {
        // The screen width in pixels is converted to dp and 34 dp subtracted for the requested ad
        // width; on a 360 dp wide screen the request asks for 326 dp.
        val px2dp = DensityUtils.px2dp(
            mRootView.context,
            ScreenUtils.getScreenWidth(mRootView.context)
        )
        val requestConfig = AdRequestConfig.Builder()
            .slotId("YOUR_ADROI_SLOT_ID")
            .widthDp(px2dp - 34)
            .heightDp(0)
            .otaRealPkg("com.zhy.qianyan") //设置本地真实包名
            .videoAutoPlayPolicy(AdRequestConfig.VideoAutoPlayPolicy.ALWAYS) //alway always，wifi only wifi，never never
            .requestCount(1)
            .requestTimeOutMillis(5000) //超时时间
            .tryOtherSources(true) //是否允许请求其他小于此adStyle的模板
            .build()
        // One ad is requested with a 5000 ms timeout; the listener receives either a list of ready
        // responses or a failure reason.
        NativeAd(mRootView.context, requestConfig).setListener(object : NativeAdsListener {
            override fun onAdReady(nativeAdsResponseList: ArrayList<NativeAdsResponse>) {
                if (nativeAdsResponseList.size == 0) {
                    return
                }
                // Only the first response is used and kept for onDestroy; a non-express response
                // is stored but nothing is rendered for it.
                mNativeAdsResponse = nativeAdsResponseList.first()
                LogUtil.e("adroiAD--", "广告onAdReady--: " + mNativeAdsResponse?.isExpressAd())
                mNativeAdsResponse?.apply {
                    // The action listener is bound before render() so the render-success callback,
                    // which inserts the view, reaches it.
                    if (isExpressAd()) {
                        registerNativeClickableView(expressAdView as ViewGroup)
                        bindAdListener(this)
                        setTTDefaultDislikeDialog()
                        render()
                    }
                }
            }

            // On failure the ad container keeps its current visibility and nothing is inserted.
            override fun onAdFailed(reason: String) {
                LogUtil.e("adroiAD--", "广告onAdFailed: $reason")
            }
        })
    }

    fun updateCommentCount(commentCount: Int) {
        mTvCommentCount.text = "评论（${commentCount}）"
    }

    fun onDestroy() {
        // Releases the response from the last ready ad and does nothing if none arrived.
        mNativeAdsResponse?.onDestroy()
    }

    /**
     * Callbacks from the rendered ad drive the ad container: render success inserts the view and
     * shows it, close hides it, and the rest only log. They touch mClAd and mFlAd, so initView
     * must have run before any ad callback fires.
     */
    private fun bindAdListener(nativeAdsResponse: NativeAdsResponse) {
        nativeAdsResponse.setNativeActionListener(object :
            NativeAdsResponse.NativeActionListener {
            override fun onAdClick(message: String) {
                LogUtil.e("adroiAD--", "广告被点击")
                // Records the ad click as an analytics event against the current context.
                MobClickAgentUtil.onEvent(mRootView.context, "292", "点击广告")
            }

            override fun onAdShow() {
                LogUtil.e("adroiAD--", "广告展示")
            }

            override fun onError(message: String) {
                LogUtil.e("adroiAD--", "广告展示onError$message")
            }

            override fun onAdClose(message: String) {
                LogUtil.e("adroiAD--", "广告展示onAdClose")
                mClAd.visibility = View.GONE
            }

            override fun onExpressRenderFail(message: String) {
                LogUtil.e("adroiAD--", "广告展示onExpressRenderFail$message")
            }

            override fun onExpressRenderSuccess(view: View, width: Float, height: Float) {
                LogUtil.e("adroiAD--", "广告展示onExpressRenderSuccess$width")
                // The rendered view goes into flAd and only then is the outer clAd shown, so the
                // slot stays hidden until an ad has actually rendered.
                mFlAd.addView(view)
                mClAd.visibility = View.VISIBLE
            }

            override fun onExpressRenderTimeout() {
            }

        })
    }
}
