/*
 * Binds each CommentBean of a reply thread into the article_reply_item row, and supports paged
 * loading through LoadMoreModule. The row at position 0 is styled as the host post: it gets a
 * larger avatar, the thread header with the total reply count, and the host floor label. Every
 * other row gets a numbered floor and a smaller avatar. A listener passed to setListener receives
 * taps on the comment area, and the count from setReplyCount fills the header text the next time
 * row 0 is bound. The report icon opens either a guard dialog or a reason picker, depending on the
 * signed-in user.
 */
package com.zhy.qianyan.articleset.adapter

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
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
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.utils.CalendarUtil
import com.zhy.qianyan.utils.ColorUtil
import app.signing.DensityUtils
import com.zhy.qianyan.utils.ScreenUtils
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.utils.image.transformation.GlideCircleTransformation
import com.zhy.qianyan.view.CustomBottomPicker
import com.zhy.qianyan.view.GuardDialog
import com.zhy.qianyan.view.QYReportDialog

class ArticleReplyAdapter :
    BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.article_reply_item), LoadMoreModule {

    /**
     * Shared by every avatar load: it keeps memory and disk caching on, shows the default avatar
     * while loading, skips the fade-in and crops the image to a circle.
     */
    private var requestOptions = RequestOptions()
        .skipMemoryCache(false)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(R.mipmap.default_avatar)
        .dontAnimate()
        .transform(GlideCircleTransformation())

    private var mArticleReplyListener:ArticleReplyListener?=null
    /**
     * Total shown in the host row's header. Changing it does not rebind any rows, so the new value
     * appears only when row 0 is next converted.
     */
    private var replyCount=0

    fun setListener(articleReplyListener: ArticleReplyListener){
        mArticleReplyListener=articleReplyListener
    }

    fun setReplyCount(replyCount:Int){
        this.replyCount=replyCount
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        // Captured once per bind. The click listener below reports this value, and position 0
        // decides the host styling.
        val position = holder.layoutPosition
        val bean = item
        val ivReplyVip=holder.getView(R.id.ivReplyVip) as ImageView
        val rlReplyAvatarFrame=holder.getView(R.id.rlReplyAvatarFrame) as RelativeLayout
        val rlReplyAvatarBorder=holder.getView(R.id.rlReplyAvatarBorder) as RelativeLayout
        val ivReplyAvatar=holder.getView(R.id.ivReplyAvatar) as ImageView
        val ivReplyLevel=holder.getView(R.id.ivReplyLevel) as ImageView
        val tvReplyNickname=holder.getView(R.id.tvReplyNickname) as TextView
        val tvReplyFloor=holder.getView(R.id.tvReplyFloor) as TextView
        val tvReplyTime=holder.getView(R.id.tvReplyTime) as TextView
        val ivReplyReport=holder.getView(R.id.ivReplyReport) as ImageView
        val tvComment =holder.getView(R.id.tvComment) as TextView
        val rlComment=holder.getView(R.id.rlComment) as RelativeLayout
        val tvAllReply=holder.getView(R.id.tvAllReply) as TextView
        val clHostReply=holder.getView(R.id.clHostReply) as ConstraintLayout
        val line=holder.getView<View>(R.id.line)

        rlComment.setOnClickListener(View.OnClickListener {
            mArticleReplyListener?.clickReply(position)
        })

        // 设置不同性别的头像边框
        val userInfo = bean.user
        // Only sex 1 gets the boy border; any other value, including unknown ones, falls back to
        // the girl border.
        if (userInfo.sex==1){ // 男生
            rlReplyAvatarBorder.setBackgroundResource(R.drawable.shape_boy_avatar_border)
        }else{ // 女生
            rlReplyAvatarBorder.setBackgroundResource(R.drawable.shape_girl_avatar_border)
        }
        // 等级
        val levelImageSource = URLConstant.getLevelImageSource(userInfo.lvl, userInfo.sex, userInfo.suffix_lvl)
        GlideImageLoader.create(ivReplyLevel).loadImage(levelImageSource)
        // vip
        when (userInfo.vip) {
            1 -> { // VIP
                ivReplyVip.visibility=View.VISIBLE
                ivReplyVip.setImageResource(R.mipmap.vip_icon)
            }
            2 -> { // SVIP
                ivReplyVip.visibility=View.VISIBLE
                ivReplyVip.setImageResource(R.mipmap.svip_icon)
            }
            else -> { // 没有VIP
                ivReplyVip.visibility=View.GONE
            }
        }
        // 加载头像
        Glide.with(context).load(bean.avtar).apply(requestOptions).into(ivReplyAvatar)
        // 设置昵称
        tvReplyNickname.text=bean.nickname
        // 设置时间
        tvReplyTime.text= CalendarUtil.getTimeSpan(bean.create_time)

        // Each view changed in one branch is also set in the other, because recycled holders keep
        // the sizes, colors and visibility of the row they showed before.
        if (position==0){//楼主
            ScreenUtils.setViewLay(rlReplyAvatarFrame,DensityUtils.dp2px(context,43f))
            ScreenUtils.setViewLay(rlReplyAvatarBorder,DensityUtils.dp2px(context,43f))
            ScreenUtils.setViewLay(ivReplyAvatar,DensityUtils.dp2px(context,40f))
            clHostReply.visibility=View.VISIBLE
            line.visibility=View.GONE
            tvAllReply.text= "全部$replyCount"+"条回复"
            tvReplyFloor.text=context.getString(R.string.comment_floor_host)
            tvReplyNickname.setTextColor(ContextCompat.getColor(context,R.color.text_color5))
        }else{
            ScreenUtils.setViewLay(rlReplyAvatarFrame,DensityUtils.dp2px(context,35f))
            ScreenUtils.setViewLay(rlReplyAvatarBorder,DensityUtils.dp2px(context,35f))
            ScreenUtils.setViewLay(ivReplyAvatar,DensityUtils.dp2px(context,32f))
            clHostReply.visibility=View.GONE
            line.visibility=View.VISIBLE
            // The floor text is the string resource formatted with the raw position, so the row
            // right after the host shows floor 1.
            tvReplyFloor.text=context.getString(R.string.comment_floor,position)
            tvReplyNickname.setTextColor(ColorUtil.parseColor("#FDA701"))
        }

        // 设置举报点击事件
        ivReplyReport.setOnClickListener(View.OnClickListener {
            val userInfo= UserInfo.getUserInfo()
            // A guard reporting someone else's comment gets the guard dialog. A guard reporting
            // their own comment, and any ordinary user, gets the reason picker.
            if (userInfo.isGuard() && userInfo.userId!=bean.user.user_id){ // 守护者，且不是举报自己
                GuardDialog(context).show(2002,bean.comment_id,bean.user)
            }else{ // 普通举报
                val customBottomPicker=CustomBottomPicker(context)
                customBottomPicker.showAlert(context.getResources().getStringArray(R.array.report_array), object : CustomBottomPicker.OnPickerSelectListener {
                    @SuppressLint("CheckResult")
                    override fun onSelectItem(position: Int) {
                        // Whichever reason is picked, the same report dialog opens for this
                        // comment. Cancelling does nothing.
                        QYReportDialog(context,2002,bean.comment_id).show()
                    }
                    override fun onCancel() {
                    }
                })
            }
        })
        // 评论内容
        val recvName=bean.recv_name
        var span:SpannableString
        // The mention prefix is added only when the recipient name is non-empty and differs from
        // the host row's nickname, so replies addressed to the host show their plain content.
        if (data[0].nickname!=recvName && !TextUtils.isEmpty(recvName)){ // 回复了相应引用
            val atName="@"+recvName
            span=SpannableString("回复"+atName+"："+bean.content)
            val at_prefix=2 // “回复”符号
            // This is the end index of the span. With recv_name "Ann", atName "@Ann" has length 4,
            // so the color covers indices 2 to 6, which is exactly the mention after the
            // two-character prefix.
            val name_length=atName.length+at_prefix

            val colorSpan= ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color3))
            span.setSpan(colorSpan,at_prefix,name_length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }else{
            span=SpannableString(bean.content)
        }
        tvComment.text=span
    }


   /**
    * Implemented by the screen that holds the list; clickReply receives the adapter position
    * captured at bind time.
    */
   interface ArticleReplyListener{
        fun clickReply(position: Int)
    }
}
