/*
 * Binds the user's own DiaryBean entries into mine_diary_item rows, taking each item from
 * getMDatas() by position. Row clicks go to the single listener in mListener, which is read at
 * click time, so it can be set before or after binding. The content is rendered as HTML after
 * formatAit. The first image is shown at a height computed once per adapter from the screen width.
 * The counters and date parts are filled from the bean, with 0 shown when the like or comment
 * object is missing.
 */
package com.zhy.qianyan.chatroom.adapter

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zhy.qianyan.R
import com.zhy.qianyan.adapter.BaseAdapterKt
import com.zhy.qianyan.adapter.BaseViewHolder
import com.zhy.qianyan.diary.bean.DiaryBean
import com.zhy.qianyan.im.helper.formatAit
import com.zhy.qianyan.utils.CalendarUtil
import app.signing.DensityUtils
import com.zhy.qianyan.utils.ScreenUtils
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.RoundCornerImageView

class MineDiaryAdapter(val context: Context): BaseAdapterKt<DiaryBean>(context) {
    interface OnClickListener {
        fun onClick(diary: DiaryBean)
    }
    /**
     * Null means row clicks do nothing; replacing it also affects rows already on screen, because
     * it is read when a row is clicked.
     */
    var mListener: OnClickListener? = null
    /**
     * 图片宽高比例1.5，内边距为32dp
     */
    private val imgHeight = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context,32f))/1.5f
    override fun onBindView(holder: BaseViewHolder, position: Int) {
        val diary = getMDatas()[position]
        val clItem = holder.getView<ConstraintLayout>(R.id.clItem)//item布局
        val tvDate = holder.getView<TextView>(R.id.tvDate)//日期
        val tvWeek = holder.getView<TextView>(R.id.tvWeek)//周
        val tvTime = holder.getView<TextView>(R.id.tvTime)//时分秒
        val tvContent = holder.getView<TextView>(R.id.tvContent)//内容
        val ivDiary = holder.getView<RoundCornerImageView>(R.id.ivDiary)
        val tvSee = holder.getView<TextView>(R.id.tvSee)//浏览量
        val tvLike = holder.getView<TextView>(R.id.tvLike)//点赞数
        val tvComment = holder.getView<TextView>(R.id.tvComment)//评论数

        // The listener object captures this row's diary, so each bind of a recycled view installs
        // a new one.
        clItem.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mListener != null) {
                    mListener!!.onClick(diary)
                }
            }
        })

        var content = diary.content
        // The content passes through formatAit(true) first, and the result is parsed as HTML, so
        // any tags in it are rendered rather than shown as text.
        tvContent.text = Html.fromHtml(content.formatAit(true))

        /**
         * 图片
         */
        val imgList = diary.imgs
        // A null or empty image list hides the image; otherwise only the first image is loaded,
        // however many there are.
        if (imgList.isNullOrEmpty()) {
            ivDiary.visibility = View.GONE
        } else {
            ivDiary.visibility = View.VISIBLE
            // imgHeight is the screen width minus 32dp, divided by 1.5. Example: a 1080 px wide
            // screen at density 3 gives (1080 - 96) / 1.5 = 656 px, which toInt truncates.
            ScreenUtils.setViewHeight(ivDiary, imgHeight.toInt())
            GlideImageLoader.loadImage(ivDiary, diary.imgs?.get(0)?.img_url, true)
        }
        /**
         * 点赞数
         */
        if (diary.like == null) {
            // A missing like object shows 0 instead of leaving the counter blank; the comment
            // counter below follows the same rule.
            tvLike.text = "0"
        } else {
            val like = diary.like
            tvLike.text = like?.num.toString()
        }

        /**
         * 浏览量
         */
        tvSee.text = diary.view_num.toString()

        /**
         * 评论数
         */
        if (diary.comment == null) {
            tvComment.text = "0"
        } else {
            val comment = diary.comment
            tvComment.text = comment?.num.toString()
        }


        /**
         * 日期
         */
        val createTime = diary.create_time
        // If any CalendarUtil call throws, the remaining fields are skipped and the exception is
        // only printed, so the bind does not crash.
        try {
            val week = CalendarUtil.getDiaryWeek(createTime)
            tvWeek.text = week

            val day = CalendarUtil.getDiaryDay(createTime)
            tvDate.text = day

            val time = CalendarUtil.getDiaryTime(createTime)
            tvTime.text = time
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getItemLayoutId(): Int {
        return R.layout.mine_diary_item
    }

    /**
     * Has the same effect as assigning mListener directly.
     */
    fun setOnClickListener(mListener: OnClickListener) {
        this.mListener = mListener
    }
}
