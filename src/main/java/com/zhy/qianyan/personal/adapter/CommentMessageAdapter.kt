/*
 * Binds CommentInfo rows into comment-message list items. The commentUser fields fill the avatar,
 * the name and two profile chips, and create_time becomes a relative time. A reply line comes
 * next, then an optional quoted root comment, then a preview of the commented object's icon and
 * content. Rounded backgrounds come from ViewBgTools and are rebuilt on each bind. Every optional
 * view is set to VISIBLE or GONE on each bind, so a recycled holder does not show a previous row's
 * state.
 */
package com.zhy.qianyan.personal.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zhy.qianyan.R
import com.zhy.qianyan.adapter.BaseAdapterKt
import com.zhy.qianyan.adapter.BaseViewHolder
import com.zhy.qianyan.personal.data.CommentInfo
import com.zhy.qianyan.utils.CalendarUtil
import com.zhy.qianyan.utils.ViewBgTools
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.core.data.model.AvatarUser
import com.zhy.qianyan.view.AvatarView

class CommentMessageAdapter(val context: Context) :
    BaseAdapterKt<CommentInfo>(context) {

    override fun getItemLayoutId(): Int {
        return R.layout.comment_message_item_layout
    }

    @SuppressLint("SetTextI18n")
    override fun onBindView(holder: BaseViewHolder, position: Int) {
        val itemData = getMDatas()[position]
        val avatarView = holder.getView<AvatarView>(R.id.avatar_view)
        val userName = holder.getView<TextView>(R.id.user_name)
        val userAgeCon = holder.getView<TextView>(R.id.user_age_con)
        val userAddress = holder.getView<TextView>(R.id.user_address)
        val contentTime = holder.getView<TextView>(R.id.content_time)
        val replyText = holder.getView<TextView>(R.id.reply_text)
        val rootComment = holder.getView<TextView>(R.id.root_comment)
        val rootContent = holder.getView<LinearLayout>(R.id.root_content)
        val rootContentText = holder.getView<TextView>(R.id.root_content_text)
        val rootContentImg = holder.getView<ImageView>(R.id.root_content_img)

        // AvatarUser takes the commentUser fields positionally, so the argument order must match
        // its constructor.
        avatarView.updateAvatar(
            AvatarUser(itemData.commentUser.user_id, itemData.commentUser.nickname, itemData.commentUser.avtar, itemData.commentUser.lvl, itemData.commentUser.suffix_lvl, itemData.commentUser.sex, itemData.commentUser.vip)
        )
        userName.text = itemData.commentUser.nickname
        // An age of 25 gives "25 " followed by the constellation; an age of 0 or less shows the
        // constellation alone.
        userAgeCon.text = if (itemData.commentUser.age > 0) {
            "${itemData.commentUser.age} ${itemData.commentUser.constellation}"
        } else {
            itemData.commentUser.constellation
        }
        // Tests the text just assigned, so an age of 0 or less combined with an empty
        // constellation hides the chip.
        if (TextUtils.isEmpty(userAgeCon.text)) {
            userAgeCon.visibility = View.GONE
        } else {
            userAgeCon.visibility = View.VISIBLE
            userAgeCon.background = ViewBgTools.viewBgDrawable(
                Color.parseColor("#FFCCDA"),
                floatArrayOf(6f)
            )
        }
        if (TextUtils.isEmpty(itemData.commentUser.addr)) {
            userAddress.visibility = View.GONE
        } else {
            userAddress.visibility = View.VISIBLE
            // Keeps only the part before the first "-", with a leading space. "A-B" becomes " A",
            // and a value with no "-" is shown whole.
            userAddress.text = " ${itemData.commentUser.addr.split("-")[0]}"
            userAddress.background = ViewBgTools.viewBgDrawable(
                Color.parseColor("#B89AFF"),
                floatArrayOf(6f)
            )
        }
        contentTime.text = CalendarUtil.getTimeSpan(itemData.create_time)
        // The reply line always embeds comment_cnt, unless obj_type is 7, in which case fixed text
        // replaces it.
        replyText.text = "评论了你：${itemData.comment_cnt}"
        if (itemData.obj_type == 7) {
            replyText.text = "TA在浅记中提到了你"
        }
        // The root comment shows only when flag is 0 and replyed_cnt is non-empty. Any other flag,
        // or an empty or null replyed_cnt, hides it.
        if (itemData.flag == 0 && !TextUtils.isEmpty(itemData.replyed_cnt)) {
            rootComment.visibility = View.VISIBLE
            rootComment.text = itemData.replyed_cnt
            rootComment.background = ViewBgTools.viewBgDrawable(
                Color.parseColor("#F8F8F8"),
                floatArrayOf(10f)
            )
        } else {
            rootComment.visibility = View.GONE
        }
        // This background is applied on every bind whatever the row holds, so the preview block
        // always looks the same.
        rootContent.background = ViewBgTools.viewBgDrawable(
            Color.parseColor("#F8F8F8"),
            floatArrayOf(10f)
        )
        // The icon and content are set on every bind, so a recycled row never keeps the previous
        // object's preview.
        GlideImageLoader.loadImage(rootContentImg, itemData.commentObject.icon)
        rootContentText.text = itemData.commentObject.content
    }

}
