/*
 * Fills each top-level article comment into a list row: an avatar with a border picked by sex,
 * level and VIP badges, name, relative time, floor number, an optional image, and up to three
 * inline replies. Three values set from outside (the article author's id, the total comment count
 * and the listener) are read on every bind, so they should be set before rows bind, and the list
 * refreshed after they change. Taps on the row, the delete menu, a reply's text and the "all
 * replies" strip go out through ArticleCommentListener. Report taps open a guard dialog or a
 * report picker directly. setChildCommentContent builds the colored text of each reply row.
 */
package com.zhy.qianyan.articleset.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.zhy.qianyan.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.qianyan.articleset.data.CommentBean
import com.zhy.qianyan.articleset.data.RecommentBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.utils.CalendarUtil
import com.zhy.qianyan.utils.ColorUtil
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.utils.image.transformation.GlideCircleTransformation
import com.zhy.qianyan.view.CustomBottomPicker
import com.zhy.qianyan.view.GuardDialog
import com.zhy.qianyan.view.QYReportDialog
import com.zhy.qianyan.view.RoundCornerImageView
import com.zhy.qianyan.view.SlidingMenuAdapterHelper

class ArticleCommentAdapter :
    BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.article_comment_item), LoadMoreModule {

    private var mArticleCommentListener: ArticleCommentListener? = null
    /**
     * Compared with the signed-in user's id so that the article's author can delete any comment.
     * It stays 0 until setArticleUserId is called.
     */
    private var articleUserId = 0
    /**
     * Floors are numbered downward from this total. For example, with 20 comments the row at
     * position 0 shows floor 20 and the row at position 19 shows floor 1.
     */
    private var commentCount = 0
    /**
     * Shared by every avatar load: circle crop, default-avatar placeholder, disk caching of all
     * versions, no fade animation.
     */
    private var requestOptions = RequestOptions()
        .skipMemoryCache(false)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(R.mipmap.default_avatar)
        .dontAnimate()
        .transform(GlideCircleTransformation())

    fun setArticleUserId(userId: Int) {
        articleUserId = userId
    }

    fun setListener(listener: ArticleCommentListener) {
        mArticleCommentListener = listener
    }

    fun setCommentCount(commentCount: Int) {
        this.commentCount = commentCount
    }

    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        // Captured by the click lambdas below, so listeners get the position as it was when this
        // row was bound.
        val position = holder.layoutPosition
        val bean = item
        val ivNiceVip =
            holder.getView(R.id.ivNiceVip) as ImageView
        val rlAvatar =
            holder.getView(R.id.rlAvatar) as RelativeLayout
        val ivAvatar =
            holder.getView(R.id.ivAvatar) as ImageView
        val ivLevel =
            holder.getView(R.id.ivLevel) as ImageView
        val tvName =
            holder.getView(R.id.tvName) as TextView
        val tvFloor =
            holder.getView(R.id.tvFloor) as TextView
        val tvTime =
            holder.getView(R.id.tvTime) as TextView
        val ivReport =
            holder.getView(R.id.ivReport) as ImageView
        val tvComment =
            holder.getView(R.id.tvComment) as TextView
        val ivImage =
            holder.getView(R.id.ivImage) as RoundCornerImageView
        val rlComment = holder.getView(R.id.rlChildComment) as RelativeLayout
        val llMenu = holder.getView(R.id.llMenu) as LinearLayout
        val rlComment2 = holder.getView(R.id.rlComment) as RelativeLayout
        rlComment2.setOnClickListener {
            mArticleCommentListener?.clickComment(position)
        }
        val llComment = holder.getView(R.id.llChildComment) as LinearLayout
        val rlAllComment = holder.getView(R.id.rlAllChildComment) as RelativeLayout
        val tvAllComment = holder.getView(R.id.tvAllChildComment) as TextView
        // Closes any swiped-open menu first, so the row's delete menu is not left open after the
        // delete request.
        llMenu.setOnClickListener {
            SlidingMenuAdapterHelper.getInstance().closeOpenMenu()
            mArticleCommentListener?.deleteComment(position)
        }
        // 删除 自己的评论 和 回复 | 作者有删除权限
        if (bean.user_id == UserInfo.getUserInfo().userId || articleUserId == UserInfo.getUserInfo().userId) {
            llMenu.visibility = View.VISIBLE
        } else {
            llMenu.visibility = View.GONE
        }
        val user = bean.user
        //性别边框

        if (user.sex == 1) {
            rlAvatar.setBackgroundResource(R.drawable.shape_boy_avatar_border)
        } else {
            rlAvatar.setBackgroundResource(R.drawable.shape_girl_avatar_border)
        }

        //等级

        val lvlSource = URLConstant.getLevelImageSource(
            user.lvl,
            user.sex,
            user.suffix_lvl
        )
        GlideImageLoader.create(ivLevel).loadImage(lvlSource)

        //是否是会员

        when (user.vip) {
            // Value 1 shows the VIP icon and 2 the SVIP icon. Any other value hides the badge.
            // Visibility is set in every branch because recycled rows may still show an earlier
            // badge.
            1 -> {
                ivNiceVip.visibility = View.VISIBLE
                ivNiceVip.setImageResource(R.mipmap.vip_icon)
            }
            2 -> {
                ivNiceVip.visibility = View.VISIBLE
                ivNiceVip.setImageResource(R.mipmap.svip_icon)
            }
            else -> ivNiceVip.visibility = View.GONE
        }
        // The avatar URL comes from the comment's own avtar field, not from its user object.
        Glide.with(context)
            .load(bean.avtar)
            .apply(requestOptions)
            .into(ivAvatar)

        tvName.text = bean.nickname

        tvTime.text = CalendarUtil.getTimeSpan(bean.create_time)

        tvComment.text = bean.content

        // Uses commentCount minus the layout position. If the count is stale after a load-more or
        // a delete, the floor numbers shift.
        tvFloor.text =
            context.getString(R.string.comment_floor, commentCount - position)

        // Visibility is set both ways so a recycled row does not keep a previous comment's image.
        if (StringUtils.isEmpty(bean.simg)) {
            ivImage.visibility = View.GONE
        } else {
            ivImage.visibility = View.VISIBLE
            GlideImageLoader.create(ivImage).loadImageForColorPlaceholder(bean.simg)
        }

        ivReport.setOnClickListener {
            // A guard reporting someone else's comment gets the guard dialog. Everyone else,
            // including a guard reporting their own comment, gets the report-reason picker.
            if (UserInfo.getUserInfo().isGuard && UserInfo.getUserInfo().userId != bean.user.user_id) {
                GuardDialog(context).show(
                    2002,
                    bean.comment_id,
                    bean.user
                )
            } else
                CustomBottomPicker(context).showAlert(
                    context.resources.getStringArray(R.array.report_array), object :
                        CustomBottomPicker.OnPickerSelectListener {
                        // Any reason opens the same report dialog; the chosen index is not passed
                        // on.
                        override fun onSelectItem(position: Int) {
                            QYReportDialog(
                                context,
                                2002,
                                bean.comment_id
                            ).show()
                        }

                        // Cancelling the picker does nothing.
                        override fun onCancel() {

                        }
                    })
        }

        val recomments = bean.recomments
        // A null or empty reply list hides the whole reply block.
        if (recomments.isNullOrEmpty()) {
            rlComment.visibility = View.GONE
        } else {
            rlComment.visibility = View.VISIBLE
            // The strip shows only with four or more loaded replies. Its number is bean.count, not
            // the loaded list size, so it can show the full reply total.
            if (recomments.size > 3) {
                rlAllComment.visibility = View.VISIBLE
                tvAllComment.text =
                    context.getString(R.string.all_reply_num, bean.count)
            } else {
                rlAllComment.visibility = View.GONE
            }
            rlAllComment.setOnClickListener {
                mArticleCommentListener?.clickMoreComment(position)
            }
            // Recycled rows still hold the reply views of their last comment; without clearing,
            // replies would pile up on each bind.
            llComment.removeAllViews()
            for ((index, content) in recomments.withIndex()) {
                // Stops after indices 0 to 2, so at most three replies are shown inline.
                if (index==3){
                    break
                }
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.article_reply_comment_item, null)
                val contentView = view as ConstraintLayout
                setChildCommentContent(contentView, bean, content)
                llComment.addView(contentView)
            }
        }
    }

    /**
     * Sets up one inflated reply row: its report button, its tap-to-reply text, and the colored
     * "name：content" text.
     */
    private fun setChildCommentContent(
        mContainer: ConstraintLayout,
        commentBean: CommentBean,
        recommentBean: RecommentBean
    ) {
        val ivReport = mContainer.findViewById<ImageView>(R.id.ivReport)
        ivReport.setOnClickListener {
            // Same guard-or-picker rule as the parent comment, applied to the reply's author and
            // id.
            if (UserInfo.getUserInfo().isGuard && UserInfo.getUserInfo().userId != recommentBean.user.user_id) {
                GuardDialog(context).show(
                    2002,
                    recommentBean.comment_id,
                    recommentBean.user
                )
            } else
                CustomBottomPicker(context).showAlert(
                    context.resources.getStringArray(R.array.report_array),
                    object : CustomBottomPicker.OnPickerSelectListener {
                        override fun onSelectItem(position: Int) {
                            QYReportDialog(
                                context,
                                2002,
                                recommentBean.comment_id
                            ).show()
                        }

                        override fun onCancel() {

                        }
                    })
        }
        val tvComment = mContainer.findViewById<TextView>(R.id.tvComment)
        // Passes both the parent comment and the tapped reply, so the listener knows which thread
        // and which reply were picked.
        tvComment.setOnClickListener {
            mArticleCommentListener?.clickChildComment(commentBean, recommentBean)
        }
        tvComment.visibility = View.VISIBLE
        var spannableString: SpannableString
        val recv_name = recommentBean.recv_name
        // The "@target" part is added only when the reply's target is not empty and differs from
        // the parent comment's nickname. Otherwise the text is just "nickname：content".
        if (commentBean.nickname != recv_name && !TextUtils.isEmpty(recv_name)) {
            val nickname = recommentBean.nickname
            val recvName = "@$recv_name"
            val colon = "："
            val content = recommentBean.content
            spannableString = SpannableString(nickname + colon + recvName + content)
            val nameLens = nickname.length
            // For example, nickname "Ann" (3 chars) plus the full-width colon (1 char) gives
            // receiveStart 4. With "@Bo" (3 chars), receiveEnd is 7. So chars 0–3 take the name
            // color and 4–7 take the "@" color.
            val receiveStart = nameLens + colon.length
            val receiveEnd = receiveStart + recvName.length
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context,R.color.text_color3)),
                0,
                nameLens,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(ColorUtil.parseColor("#000CFF")),
                receiveStart,
                receiveEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            val nickname = recommentBean.nickname
            val colon = "："
            // Only the name is colored here; the colon and the content keep the TextView's default
            // color.
            val content = colon + recommentBean.content
            spannableString = SpannableString(nickname + content)
            val nameLens = nickname.length
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context,R.color.text_color3)),
                0,
                nameLens,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tvComment.text = spannableString
    }

    /**
     * Position arguments are the row's layout position at bind time. clickChildComment passes the
     * bean objects instead.
     */
    interface ArticleCommentListener {

        fun clickMoreComment(position: Int)

        fun deleteComment(position: Int)

        fun clickComment(position: Int)

        fun clickChildComment(commentBean: CommentBean, recommentBean: RecommentBean)

    }
}
