/*
 * Binds each DiaryBean into a diary detail row that shows a date header, a private tag, an audio
 * player with a transcript toggle, plain or translated text, an image banner and view, comment and
 * like counts. The first convert does a full bind. The payload convert redraws only the parts
 * named by the companion payload keys. Every update method changes the item in data, then calls
 * notifyItemChanged with the header offset and one payload key, so only the payload path redraws
 * that part. Taps on the content go either to the ClickableSpan under the finger or to the
 * callback stored by setContentClick.
 */
package com.zhy.qianyan.diary.adapter

import android.annotation.SuppressLint
import android.os.Build
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.zhy.qianyan.R
import com.zhy.qianyan.asr.AudioPlayStatus
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.diary.bean.DiaryBean
import com.blankj.utilcode.util.ScreenUtils
import com.zhy.qianyan.utils.formatAit
import com.zhy.qianyan.utils.formatLikeCount
import com.zhy.qianyan.utils.getTextViewLines
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.NumIndicator

@SuppressLint("SetTextI18n", "ClickableViewAccessibility")
class DiaryDetailAdapter :
    BaseQuickAdapter<DiaryBean, BaseViewHolder>(R.layout.item_diary_detail), LoadMoreModule {

    init {
        // Registering these ids makes BaseQuickAdapter report taps on share, comment, like,
        // transcript and audio views to its child click listener.
        addChildClickViewIds(
            R.id.ivShare,
            R.id.clShare,
            R.id.clComment,
            R.id.clLike,
            R.id.ivTranslation,
            R.id.ivAudio
        )
    }

    /**
     * Called with this adapter and the data index (adapter position minus header count) when the
     * content area is tapped outside any span.
     */
    private var mContentClick: ((BaseQuickAdapter<*, *>, Int) -> Unit)? = null

    fun setContentClick(body: (BaseQuickAdapter<*, *>, Int) -> Unit) {
        mContentClick = body
    }

    /**
     * Width used to measure how many lines the content will wrap to: screen width minus 32dp,
     * worked out once when the adapter is built.
     */
    private val mContentWidth: Int = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(32f)

    override fun convert(helper: BaseViewHolder, item: DiaryBean) {
        val tvDay = helper.getView<TextView>(R.id.tvDay)
        val tvWeek = helper.getView<TextView>(R.id.tvWeek)
        val tvDate = helper.getView<TextView>(R.id.tvDate)

        // The week name is rewritten in two passes, e.g. "周日" becomes "星期日" and then "星期天", while
        // "周一" becomes "星期一".
        TimeUtils.string2Millis(item.create_time).also {
            tvDay.text = TimeUtils.millis2String(it, "dd")
            tvWeek.text = TimeUtils.getChineseWeek(it).replace("周", "星期").replace("日", "天")
            tvDate.text = TimeUtils.millis2String(it, "yyyy年MM月  HH:mm")
        }

        val ivShare = helper.getView<ImageView>(R.id.ivShare)
        // The share icon is hidden on the current user's own diaries.
        ivShare.isVisible = item.user_id != UserInfo.getUserInfo().userId

        val ivPrivate = helper.getView<ImageView>(R.id.ivPrivate)
        // The tag shows only when ifprivate is 0; obj_type 0 picks the private icon and any other
        // value picks the shorthand icon.
        if (item.ifprivate == 0) {
            ivPrivate.visibility = View.VISIBLE
            if (item.obj_type == 0) {
                ivPrivate.setImageResource(R.mipmap.ic_diary_tag_private)
            } else {
                ivPrivate.setImageResource(R.mipmap.ic_diary_tag_shorthand)
            }
        } else {
            ivPrivate.visibility = View.GONE
        }

        val clAudio = helper.getView<ConstraintLayout>(R.id.clAudio)
        val ivAudio = helper.getView<ImageView>(R.id.ivAudio)
        val tvAudioDuration = helper.getView<TextView>(R.id.tvAudioDuration)
        val ivTranslation = helper.getView<ImageView>(R.id.ivTranslation)
        val tvTranslation = helper.getView<TextView>(R.id.tvTranslation)
        clAudio.isVisible = item.audio.isNotEmpty()
        tvTranslation.text = item.audioContent
        // NORMAL shows the total duration. PLAYING and PAUSE show the countdown in milliseconds,
        // cut to whole seconds plus one, e.g. 2500 gives 3s and 0 gives 1s.
        when (item.audioStatus) {
            AudioPlayStatus.NORMAL -> {
                GlideImageLoader.loadImage(ivAudio, R.mipmap.bg_diary_audio_normal)
                tvAudioDuration.text = "${item.audioDuration}s"
            }
            AudioPlayStatus.PLAYING -> {
                GlideImageLoader.loadImage(ivAudio, R.mipmap.bg_diary_audio_play)
                tvAudioDuration.text = "${(item.audioCountDown / 1000).toInt() + 1}s"
            }
            AudioPlayStatus.PAUSE -> {
                GlideImageLoader.loadImage(ivAudio, R.mipmap.bg_diary_audio_normal)
                tvAudioDuration.text = "${(item.audioCountDown / 1000).toInt() + 1}s"
            }
        }
        // Only one of the transcript button and the transcript text is visible at a time.
        if (item.showAudioContent) {
            ivTranslation.isVisible = false
            tvTranslation.isVisible = true
        } else {
            ivTranslation.isVisible = true
            tvTranslation.isVisible = false
        }

        val clContent = helper.getView<ConstraintLayout>(R.id.clContent)
        val tvContent = helper.getView<TextView>(R.id.tvContent)
        val rvContent = helper.getView<RecyclerView>(R.id.rvContent)
        val tvContentMore = helper.getView<TextView>(R.id.tvContentMore)
        clContent.isVisible = item.content.isNotEmpty()
        // translate 0 shows the text in tvContent. Any other value shows translateList in the
        // nested RecyclerView.
        if (item.translate == 0) {
            tvContent.isVisible = true
            rvContent.isVisible = false
            // On ACTION_UP the touch point is turned into layout coordinates (padding removed,
            // scroll added), then into a character offset, to find any ClickableSpan at that
            // offset.
            tvContent.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    val t = v as TextView
                    val text = t.text
                    val currentX = event.x.toInt()
                    val currentY = event.y.toInt()
                    val x = currentX - t.totalPaddingLeft + t.scrollX
                    val y = currentY - t.totalPaddingTop + t.scrollY
                    val layout = t.layout
                    val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
                    val clickSpans = when (text) {
                        is SpannedString -> {
                            text.getSpans(offset, offset, ClickableSpan::class.java)
                        }
                        is SpannableString -> {
                            text.getSpans(offset, offset, ClickableSpan::class.java)
                        }
                        else -> null
                    }
                    // An empty span array means the tap missed every span, so it counts as a row
                    // tap. If the text is neither SpannedString nor SpannableString the array is
                    // null, and the else branch runs with nothing to click.
                    if (clickSpans?.size == 0) {
                        // 说明当前事件没有手指点击span位置
                        mContentClick?.invoke(
                            this@DiaryDetailAdapter,
                            helper.adapterPosition - headerLayoutCount
                        )
                    } else {
                        clickSpans?.first()?.onClick(t)
                    }
                }
                // Returning true consumes every event, so the TextView's own touch handling never
                // runs and span clicks happen only through the dispatch above.
                return@setOnTouchListener true
            }
            tvContent.text = item.content.formatAit()
            // Text that wraps past 5 lines at mContentWidth is cut to 5 lines and the "more" label
            // is shown.
            if (tvContent.getTextViewLines(mContentWidth) > 5) {
                tvContent.maxLines = 5
                tvContentMore.visibility = View.VISIBLE
            } else {
                tvContentMore.visibility = View.GONE
            }
        } else {
            tvContent.isVisible = false
            item.translateList?.let {
                val translateList: MutableList<DiaryBean.TranslateBean>
                // Only the first two translations are shown, e.g. 3 entries give 2 rows plus the
                // "more" label.
                if (it.size > 2) {
                    tvContentMore.visibility = View.VISIBLE
                    translateList = it.subList(0, 2).toMutableList()
                } else {
                    tvContentMore.visibility = View.GONE
                    translateList = it.toMutableList()
                }
                // A new nested adapter is made on each bind. Its content click is passed on with
                // the same header-adjusted position as a plain-text tap.
                val adapter = DiaryContentAdapter(translateList).apply {
                    setContentClick {
                        mContentClick?.invoke(
                            this@DiaryDetailAdapter,
                            helper.adapterPosition - this@DiaryDetailAdapter.headerLayoutCount
                        )
                    }
                    setType(false)
                }
                rvContent.adapter = adapter
                rvContent.layoutManager = LinearLayoutManager(context)
                rvContent.isVisible = true
            }
        }

        val clImgs = helper.getView<ConstraintLayout>(R.id.clImgs)
        val banner = helper.getView<Banner<String, BannerImageAdapter<String>>>(R.id.banner)
        val indicator = helper.getView<View>(R.id.indicator)
        if (item.imgs.isNullOrEmpty()) {
            clImgs.visibility = View.GONE
        } else {
            clImgs.visibility = View.VISIBLE
            // The number indicator is hidden for a single image, and swiping the pager by hand is
            // turned off.
            indicator.isVisible = item.imgs!!.size != 1
            banner.viewPager2.isUserInputEnabled = false
            val imgs = item.imgs!!.map { it.img_url }
            banner.setAdapter(MyBanner(imgs))
            banner.setIndicator(NumIndicator(context))
            // Both branches round the banner corners to 5dp. API 21 and above use setBannerRound2.
            if (Build.VERSION.SDK_INT >= 21) {
                banner.setBannerRound2(ConvertUtils.dp2px(5f).toFloat())
            } else {
                banner.setBannerRound(ConvertUtils.dp2px(5f).toFloat())
            }
        }

        val clInteractive = helper.getView<ConstraintLayout>(R.id.clInteractive)
        val tvView = helper.getView<TextView>(R.id.tvView)
        val tvComment = helper.getView<TextView>(R.id.tvComment)
        val ivLike = helper.getView<ImageView>(R.id.ivLike)
        val tvLike = helper.getView<TextView>(R.id.tvLike)
        // The interaction bar shows only when ifprivate is not 0, so it never shows together with
        // the private tag.
        clInteractive.isVisible = item.ifprivate != 0
        tvView.text = item.view_num.toString()
        // A missing comment or like object is shown as 0.
        tvComment.text = (item.comment?.totalNum ?: 0).toString()
        ivLike.setImageResource(
            if (item.my_like == 1) {
                R.mipmap.ic_scrap_detail_comment_like
            } else {
                R.mipmap.ic_scrap_detail_comment_not_like
            }
        )
        tvLike.text = (item.like?.num ?: 0).formatLikeCount()
    }

    /**
     * Partial bind: the interaction bar's visibility is set again every time, then each payload
     * key in the list redraws only its own views. Several keys can be in the list at once.
     */
    override fun convert(helper: BaseViewHolder, item: DiaryBean, payloads: List<Any>) {
        val tvComment = helper.getView<TextView>(R.id.tvComment)
        val ivLike = helper.getView<ImageView>(R.id.ivLike)
        val tvLike = helper.getView<TextView>(R.id.tvLike)
        val ivTranslation = helper.getView<ImageView>(R.id.ivTranslation)
        val tvTranslation = helper.getView<TextView>(R.id.tvTranslation)
        val ivAudio = helper.getView<ImageView>(R.id.ivAudio)
        val tvAudioDuration = helper.getView<TextView>(R.id.tvAudioDuration)
        helper.getView<ConstraintLayout>(R.id.clInteractive).visibility =
            if (item.ifprivate == 0) View.GONE else View.VISIBLE

        if (payloads.contains(TYPE_COMMENT)) {
            tvComment.text = (item.comment?.totalNum ?: 0).toString()
        }

        if (payloads.contains(TYPE_LIKE)) {
            ivLike.setImageResource(
                if (item.my_like == 1) {
                    R.mipmap.ic_scrap_detail_comment_like
                } else {
                    R.mipmap.ic_scrap_detail_comment_not_like
                }
            )
            tvLike.text = (item.like?.num ?: 0).formatLikeCount()
        }

        if (payloads.contains(TYPE_AUDIO_CONTENT)) {
            if (item.showAudioContent) {
                ivTranslation.visibility = View.GONE
                tvTranslation.visibility = View.VISIBLE
            } else {
                ivTranslation.visibility = View.VISIBLE
                tvTranslation.visibility = View.GONE
            }
        }

        if (payloads.contains(TYPE_AUDIO_STATUS)) {
            when (item.audioStatus) {
                AudioPlayStatus.NORMAL -> {
                    GlideImageLoader.loadImage(ivAudio, R.mipmap.bg_diary_audio_normal)
                    tvAudioDuration.text = "${item.audioDuration}s"
                }
                AudioPlayStatus.PLAYING -> {
                    GlideImageLoader.loadImage(ivAudio, R.mipmap.bg_diary_audio_play)
                    tvAudioDuration.text = "${(item.audioCountDown / 1000).toInt() + 1}s"
                }
                AudioPlayStatus.PAUSE -> {
                    GlideImageLoader.loadImage(ivAudio, R.mipmap.bg_diary_audio_normal)
                    tvAudioDuration.text = "${(item.audioCountDown / 1000).toInt() + 1}s"
                }
            }
        }
    }

    /**
     * Every item whose diary_id matches gets the new total and is notified at its index plus the
     * header count. An item with a null comment is still notified but keeps no count.
     */
    fun updateCommentCount(diaryId: String, count: Int) {
        if (!data.indices.isEmpty()) {
            data.indices.forEach {
                val item = data[it]
                if (diaryId == item.diary_id) {
                    item.comment?.totalNum = count
                    notifyItemChanged(it + headerLayoutCount, TYPE_COMMENT)
                }
            }
        }
    }

    /**
     * position is a data index, and -1 is ignored. add raises the total by one, otherwise
     * deleteCount is taken off, e.g. 10 minus 3 gives 7.
     */
    fun updateCommentCount(
        position: Int,
        add: Boolean = true,
        deleteCount: Int = 0
    ) {
        if (position == -1) {
            return
        }
        val item = data[position]
        val count = item.comment?.totalNum ?: 0
        if (add) {
            item.comment?.totalNum = count + 1
        } else {
            item.comment?.totalNum = count - deleteCount
        }
        notifyItemChanged(position + headerLayoutCount, TYPE_COMMENT)
    }

    fun updateLike(diaryId: String, count: Int, myLike: Int) {
        if (!data.indices.isEmpty()) {
            data.indices.forEach {
                val item = data[it]
                if (diaryId == item.diary_id) {
                    item.my_like = myLike
                    item.like?.num = count
                    notifyItemChanged(it + headerLayoutCount, TYPE_LIKE)
                }
            }
        }
    }

    /**
     * The like count moves by the current user's lvl rather than by one, e.g. count 5 with lvl 3
     * becomes 8 on like, or 2 on unlike.
     */
    fun updateLike(position: Int, myLike: Int) {
        if (position == -1) {
            return
        }
        val item = data[position]
        item.my_like = myLike
        val count = item.like?.num ?: 0
        if (myLike == 1) {
            item.like?.num = count + UserInfo.getUserInfo().lvl
        } else {
            item.like?.num = count - UserInfo.getUserInfo().lvl
        }
        notifyItemChanged(position + headerLayoutCount, TYPE_LIKE)
    }

    /**
     * This only ever sets the flag to true, so once the transcript is shown it stays shown.
     */
    fun updateShowAudioContent(position: Int) {
        if (position == -1) {
            return
        }
        val item = data[position]
        item.showAudioContent = true
        notifyItemChanged(position + headerLayoutCount, TYPE_AUDIO_CONTENT)
    }

    /**
     * Stores the play state and the remaining milliseconds that the seconds formula in both
     * convert methods reads.
     */
    fun updateAudioStatus(position: Int, status: AudioPlayStatus, countDown: Long) {
        if (position == -1) {
            return
        }
        val item = data[position]
        item.audioStatus = status
        item.audioCountDown = countDown
        notifyItemChanged(position + headerLayoutCount, TYPE_AUDIO_STATUS)
    }

    /**
     * Banner adapter that loads each image URL into its holder's ImageView.
     */
    private class MyBanner(data: List<String>) : BannerImageAdapter<String>(data) {
        override fun onBindView(
            holder: BannerImageHolder,
            data: String,
            position: Int,
            size: Int
        ) {
            GlideImageLoader.loadImage(holder.imageView, data)
        }
    }

    /**
     * Payload keys, found in the payload list by string equality.
     */
    companion object {
        private const val TYPE_COMMENT = "type_comment"
        private const val TYPE_LIKE = "type_like"
        private const val TYPE_AUDIO_CONTENT = "type_audio_content"
        private const val TYPE_AUDIO_STATUS = "type_audio_status"
    }
}
