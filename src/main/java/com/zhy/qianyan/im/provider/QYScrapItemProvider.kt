/*
 * Shows a scrap-type chat message as a row with an image and a title, and opens the scrap's detail
 * screen when the row is tapped. The chat kit calls newView to inflate a row and store its child
 * views in a ViewHolder on the view's tag. It then calls bindView to fill that holder for each
 * message, so bindView only works on views that newView created. Both getContentSummary overloads
 * return the same fixed label, and onItemClick logs an analytics event before starting
 * ScrapDetailActivity.
 */
package com.zhy.qianyan.im.provider

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zhy.qianyan.R
import com.zhy.qianyan.im.extension.QYScrapMessage
import com.zhy.qianyan.scrap.activity.ScrapDetailActivity
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.RoundCornerImageView

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message

/**
 * Registers this provider for QYScrapMessage content and turns off the kit's progress and warning
 * indicators on these rows.
 */
@ProviderTag(messageContent = QYScrapMessage::class, showProgress = false, showWarning = false)
class QYScrapItemProvider : IContainerItemProvider.MessageProvider<QYScrapMessage>() {

    /**
     * Holds both the received (left) and sent (right) branches of one row, so a reused row can
     * switch sides without being inflated again.
     */
    class ViewHolder {
        internal var clLeft: ConstraintLayout? = null
        internal var clRight: ConstraintLayout? = null
        internal var ivLeft: RoundCornerImageView? = null
        internal var ivRight: RoundCornerImageView? = null
        internal var tvLeft: TextView? = null
        internal var tvRight: TextView? = null
    }

    private var mContext: Context? = null

    override fun newView(context: Context, viewGroup: ViewGroup): View {
        mContext = context
        val view = LayoutInflater.from(context).inflate(R.layout.im_scrap_message_item, null)
        val holder = ViewHolder()
        holder.clRight = view.findViewById(R.id.clRight)
        holder.ivRight = view.findViewById(R.id.ivRight)
        holder.tvRight = view.findViewById(R.id.tvRight)
        holder.clLeft = view.findViewById(R.id.clLeft)
        holder.ivLeft = view.findViewById(R.id.ivLeft)
        holder.tvLeft = view.findViewById(R.id.tvLeft)
        view.tag = holder
        return view
    }

    override fun bindView(view: View, position: Int, message: QYScrapMessage, uiMessage: UIMessage) {
        // The cast depends on the tag set in newView; a view from anywhere else would throw
        // ClassCastException here.
        val holder: ViewHolder = view.tag as ViewHolder
        // Each branch shows its own side and hides the other, which is needed because a recycled
        // row may last have shown the opposite direction.
        if (uiMessage.messageDirection == Message.MessageDirection.SEND) { //消息方向，自己发送的
            holder.clRight?.visibility=View.VISIBLE
            holder.clLeft?.visibility=View.GONE
            holder.tvRight?.text = message.title
            // The image always loads with a colour placeholder, even when imageUrl is empty, so
            // the image slot is never hidden for scraps.
            GlideImageLoader.create(holder.ivRight).loadImageForColorPlaceholder(message.imageUrl)
        } else {
            holder.clRight?.visibility=View.GONE
            holder.clLeft?.visibility=View.VISIBLE
            holder.tvLeft?.text = message.title
            GlideImageLoader.create(holder.ivLeft).loadImageForColorPlaceholder(message.imageUrl)
        }
    }

    /**
     * Neither overload reads the message, so every scrap message gets the same preview text.
     */
    override fun getContentSummary(context: Context?, message: QYScrapMessage): Spannable {
        return SpannableString("[浅言-手帖]")
    }

    override fun getContentSummary(message: QYScrapMessage): Spannable {
        return SpannableString("[浅言-手帖]")
    }

    override fun onItemClick(view: View, position: Int, message: QYScrapMessage, uiMessage: UIMessage) {
        val context = view.context
        // Without a context there is nothing to start, so the tap is ignored and no event is
        // logged.
        if (context != null) {
            MobClickAgentUtil.onEvent(
                context,
                "588",
                "进入手帖详情"
            )
            val intent = Intent(context, ScrapDetailActivity::class.java)
            // The detail screen has to read these same extra keys, "book_id" and "Scrap_img", to
            // get the book id and image URL.
            intent.putExtra("book_id", message.bookId)
            intent.putExtra("Scrap_img", message.imageUrl)
            intent.putExtra("object2", 1)
            context.startActivity(intent)
        }
    }
}
