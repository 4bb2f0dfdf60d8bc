/*
 * Renders a FineGoodsMessage as a chat item in the conversation list. It uses the right-hand
 * layout for messages this user sent and the left-hand layout for received ones. newView inflates
 * the layout once and caches its six child views in a ViewHolder stored as the view's tag.
 * bindView reads that tag back, so it only works on views that newView produced. Tapping the item
 * opens the shop detail page for the message, and both summary overloads return the same fixed
 * text.
 */
package com.zhy.qianyan.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zhy.qianyan.R
import com.zhy.qianyan.im.extension.FineGoodsMessage
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.RoundCornerImageView

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message

@ProviderTag(messageContent = FineGoodsMessage::class, showProgress = false, showWarning = false)
class CustomFineGoodsItemProvider : IContainerItemProvider.MessageProvider<FineGoodsMessage>() {
    private var mContext: Context? = null

    override fun newView(context: Context, viewGroup: ViewGroup): View {
        mContext = context
        val view =
            LayoutInflater.from(context).inflate(R.layout.im_fine_goods_item, null) as View
        val holder: ViewHolder = ViewHolder()
        // Each lookup uses a nullable cast, so a missing id leaves the field null and later calls
        // through ?. skip it, while a view of another type would throw ClassCastException.
        holder.clRight = view.findViewById<View>(R.id.clRight) as ConstraintLayout?
        holder.ivRight = view.findViewById<View>(R.id.ivRight) as RoundCornerImageView?
        holder.tvRight = view.findViewById<View>(R.id.tvRight) as TextView?
        holder.clLeft = view.findViewById<View>(R.id.clLeft) as ConstraintLayout?
        holder.ivLeft = view.findViewById<View>(R.id.ivLeft) as RoundCornerImageView?
        holder.tvLeft = view.findViewById<View>(R.id.tvLeft) as TextView?
        view.tag = holder
        return view
    }

    override fun bindView(
        view: View,
        i: Int,
        mFineGoodsMessage: FineGoodsMessage,
        uiMessage: UIMessage
    ) {
        val holder: ViewHolder = view.tag as ViewHolder
        // Both halves' visibility is set on every bind because a reused view may still show the
        // other side from the message it held before.
        if (uiMessage.messageDirection == Message.MessageDirection.SEND) {
            holder.clRight?.visibility = View.VISIBLE
            holder.clLeft?.visibility = View.GONE
            holder.tvRight?.text = mFineGoodsMessage.title
            // Only the visible side's title and image are updated, so the hidden side may keep
            // stale content from an earlier message.
            GlideImageLoader.create(holder.ivRight)
                .loadImageForColorPlaceholder(mFineGoodsMessage.imageUrl)
        } else {
            holder.clRight?.visibility = View.GONE
            holder.clLeft?.visibility = View.VISIBLE
            holder.tvLeft?.text = mFineGoodsMessage.title
            GlideImageLoader.create(holder.ivLeft)
                .loadImageForColorPlaceholder(mFineGoodsMessage.imageUrl)
        }
    }

    override fun getContentSummary(context: Context?, data: FineGoodsMessage): Spannable {
        return SpannableString("[浅言-好物]")
    }

    /**
     * Returns the same text as the context overload, so the summary is identical whichever one the
     * SDK calls.
     */
    override fun getContentSummary(fineGoodsMessage: FineGoodsMessage): Spannable {
        return SpannableString("[浅言-好物]")
    }

    override fun onItemClick(
        view: View,
        i: Int,
        mFineGoodsMessage: FineGoodsMessage,
        uiMessage: UIMessage
    ) {
        // Returns without acting if no context is available. Otherwise it passes the message's id,
        // shopId and title straight to the detail page.
        val ctx = view.context ?: return
        ActionUtil.startShopDetailPage(
            ctx,
            mFineGoodsMessage.id, mFineGoodsMessage.shopId, mFineGoodsMessage.title
        )
    }

    /**
     * Caches the lookups from newView so bindView avoids calling findViewById on every bind.
     * Fields stay null when the layout lacks the matching id.
     */
    class ViewHolder {
        internal var clLeft: ConstraintLayout? = null
        internal var ivLeft: RoundCornerImageView? = null
        internal var tvLeft: TextView? = null
        internal var clRight: ConstraintLayout? = null
        internal var ivRight: RoundCornerImageView? = null
        internal var tvRight: TextView? = null
    }


}
