/*
 * Shows an invitation message as text plus an optional image, using one of two mirrored layouts.
 * Outbound messages use the left layout and inbound ones the right, the opposite of the gift red
 * packet holder. On each side the image view is hidden when the url is null or empty; otherwise
 * the image is loaded through ImageLoadHelper with Coil. Bubbles are off and taps do nothing.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.attachment.InvitationMessage
import app.chat.provider.MessageItemProvider
import app.ui.adapter2.ImageLoadHelper
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R

class InvitationHolder : MessageItemProvider() {

    private val viewType = 9933
    private val layoutRes = R.layout.holder_invitation


    override val itemViewType: Int get() {
        return viewType
    }

    override fun getContentLayoutId(): Int {
        return layoutRes
    }

    override fun bindContent(holder: BaseViewHolder, data: IMMessage) {
        val leftLayout = holder.getView<ConstraintLayout>(R.id.left_layout)
        val leftImage = holder.getView<ImageView>(R.id.iv_img_left)
        val leftContent = holder.getView<TextView>(R.id.iv_content_left)
        val rightLayout = holder.getView<ConstraintLayout>(R.id.right_layout)
        val rightImage = holder.getView<ImageView>(R.id.iv_img_right)
        val rightContent = holder.getView<TextView>(R.id.iv_content_right)

        val message =
            data.attachment as InvitationMessage

        // Both visibility flags are set on every bind, so a recycled row never shows both sides.
        if (!isInbound(data)) {
            // 自己发出的消息
            leftLayout.visibility = View.VISIBLE
            rightLayout.visibility = View.GONE
            leftContent.text = message.content

            // Hiding the image view instead of loading an empty url leaves an invitation without
            // an image as text only.
            if (message.imageUrl.isNullOrEmpty()) {
                leftImage.visibility = View.GONE
            } else {
                leftImage.visibility = View.VISIBLE
                val imageUrl = message.imageUrl
                val imageLoader = Coil.imageLoader(leftImage.context)
                val request = ImageRequest.Builder(leftImage.context).data(imageUrl)
                // The loader setup is the same as in the inbound branch below, passing the same
                // resource id twice.
                ImageLoadHelper.loadImage(request, leftImage, 2131231676, 2131231676, imageLoader)
            }
        } else {
            // 接收到他人的消息
            leftLayout.visibility = View.GONE
            rightLayout.visibility = View.VISIBLE
            rightContent.text = message.content
            if (message.imageUrl.isNullOrEmpty()) {
                rightImage.visibility = View.GONE
            } else {
                rightImage.visibility = View.VISIBLE
                val imageUrl = message.imageUrl
                val imageLoader = Coil.imageLoader(rightImage.context)
                val request = ImageRequest.Builder(rightImage.context).data(imageUrl)
                ImageLoadHelper.loadImage(request, rightImage, 2131231676, 2131231676, imageLoader)
            }
        }
    }

    override fun isBubbleEnabled(): Boolean {
        return false
    }

    /**
     * Left empty, so tapping an invitation has no effect.
     */
    override fun onContentClick(holder: BaseViewHolder, data: IMMessage) {
    }
}
