/*
 * Shows a custom diary message as a bubble in a RongIM conversation and opens the diary when the
 * bubble is tapped. newView inflates one layout holding both a left and a right bubble and stores
 * their views in a ViewHolder on the view's tag. bindView reads that tag back, so it must run on a
 * view made by newView. It shows only the bubble for the message direction and fills in the text
 * and an optional image. The conversation list always gets one fixed label, and a click logs an
 * event before opening the diary by its diaryId.
 */
package com.zhy.qianyan.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zhy.qianyan.R
import com.zhy.qianyan.im.extension.QYDiaryMessage
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.RoundCornerImageView

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message

/**
 * 浅记消息在会话中的展示
 */
@ProviderTag(messageContent = QYDiaryMessage::class, showProgress = false, showWarning = false)
class QYDiaryItemProvider : IContainerItemProvider.MessageProvider<QYDiaryMessage>() {

    /**
     * Set to the context of the latest newView call.
     */
    private var mContext: Context? = null

    /**
     * Caches the views found once in newView so bindView does not search the tree again. Every
     * field is nullable, so a missing id leaves it null and bindView's ?. calls skip it.
     */
    class ViewHolder {
        internal var clLeft: ConstraintLayout? = null
        internal var ivLeft: RoundCornerImageView? = null
        internal var tvLeft: TextView? = null
        internal var clRight: ConstraintLayout? = null
        internal var ivRight: RoundCornerImageView? = null
        internal var tvRight: TextView? = null
    }

    override fun newView(context: Context, viewGroup: ViewGroup): View {
        mContext = context
        val view =
            LayoutInflater.from(context).inflate(R.layout.im_diary_message_item, null)
        val holder = ViewHolder()
        holder.clLeft = view.findViewById(R.id.clLeft)
        holder.ivLeft = view.findViewById(R.id.ivLeft)
        holder.tvLeft = view.findViewById(R.id.tvLeft)
        holder.clRight = view.findViewById(R.id.clRight)
        holder.ivRight = view.findViewById(R.id.ivRight)
        holder.tvRight = view.findViewById(R.id.tvRight)
        // bindView casts this tag back to ViewHolder, so a view not created here would throw
        // ClassCastException.
        view.tag = holder
        return view
    }

    /**
     * 必须做临空判断，
     * @param view view
     * @param i i
     * @param message 自定义消息实体
     * @param uiMessage 消息实体
     */
    override fun bindView(
        view: View,
        i: Int,
        message: QYDiaryMessage,
        uiMessage: UIMessage
    ) {
        val holder = view.tag as ViewHolder
        // SEND puts the message in the right bubble and any other direction in the left one. Each
        // branch also hides the opposite bubble, because a reused view may still show it from an
        // earlier message.
        if (uiMessage.messageDirection == Message.MessageDirection.SEND) {
            holder.clLeft?.visibility = View.GONE
            holder.clRight?.visibility = View.VISIBLE
            holder.tvRight?.text = message.content
            // isEmpty is true for both null and "". For example, a null imageUrl hides ivRight and
            // leaves a text-only bubble.
            if (TextUtils.isEmpty(message.imageUrl)) {
                holder.ivRight?.visibility = View.GONE
            } else {
                // Set back to VISIBLE because a reused view may have had the image hidden.
                holder.ivRight?.visibility = View.VISIBLE
                GlideImageLoader.create(holder.ivRight)
                    .loadImageNoPlaceholder(message.imageUrl)
            }
        } else {
            holder.clLeft?.visibility = View.VISIBLE
            holder.clRight?.visibility = View.GONE
            holder.tvLeft?.text = message.content
            if (TextUtils.isEmpty(message.imageUrl)) {
                holder.ivLeft?.visibility = View.GONE
            } else {
                holder.ivLeft?.visibility = View.VISIBLE
                GlideImageLoader.create(holder.ivLeft)
                    .loadImageNoPlaceholder(message.imageUrl)
            }
        }
    }

    /**
     * 会话列表显示的消息缩略内容
     * @param context          context
     * @param message QYDiaryMessage
     * @return Spannable
     */
    override fun getContentSummary(
        context: Context?,
        message: QYDiaryMessage
    ): Spannable {
        // Ignores the message content, so every diary message gets the same label in the list.
        return SpannableString("[浅言-浅记]")
    }

    /**
     * 会话列表显示的消息缩略内容
     * @param message          QYDiaryMessage
     * @return Spannable
     */
    override fun getContentSummary(message: QYDiaryMessage): Spannable {
        return SpannableString("[浅言-浅记]")
    }

    /**
     * 点击事件
     */
    override fun onItemClick(view: View, i: Int, message: QYDiaryMessage, uiMessage: UIMessage) {
        // Returns without acting if the view has no context.
        val context = view.context ?: return

        MobClickAgentUtil.onEvent(context, "588", "进入浅记详情")

        // The event is logged before navigation. diaryId alone picks the detail page.
        ActionUtil.stepDiaryDetail(context, message.diaryId)
    }

}
