/*
 * Renders a chat message whose attachment is a FineGoodsMessage as a card with a title and a
 * picture, and shows it in one of two mirrored containers. bindContent looks up the views for both
 * sides and casts the attachment. The message direction then decides which container is hidden and
 * which one gets the title and the image. Each branch builds a Coil request for the image URL and
 * hands it to ImageLoadHelper, with the same drawable for both drawable arguments.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.attachment.FineGoodsMessage
import app.chat.provider.MessageItemProvider
import app.ui.adapter2.ImageLoadHelper
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R

/**
 * 宝贝精选消息Provider
 */
class  FineGoodsItemProvider : MessageItemProvider() {
    private val logTag by lazy(ClassNameProvider(this))

    override val itemViewType: Int get() = 9909

    override fun getContentLayoutId(): Int = R.layout.item_fine_goods


    override fun isBubbleEnabled(): Boolean = false

    override fun bindContent(holder: BaseViewHolder, data: IMMessage) {
        val leftContainer = RedPacketViewHelper.findChildView(holder, "holder", data, "data", R.id.left_container)
        val leftIcon = holder.getView<ImageView>(R.id.iv_left_goods)
        val leftNickname = holder.getView<TextView>(R.id.tv_left_goods_title)

        val rightContainer = holder.getView<ConstraintLayout>(R.id.right_container)
        val rightIcon = holder.getView<ImageView>(R.id.iv_right_goods)
        val rightNickname = holder.getView<TextView>(R.id.tv_right_goods_title)

        // The cast throws ClassCastException for any other attachment type, so this provider must
        // only receive messages carrying a FineGoodsMessage.
        val attachment = data.attachment as FineGoodsMessage
        // Inbound messages fill the right container and all others fill the left one. Each branch
        // sets both visibilities because a recycled holder can still show the other side from an
        // earlier message.
        if (isInbound(data)) {
            leftContainer.visibility = View.GONE
            rightContainer.visibility = View.VISIBLE
            rightNickname.text = attachment.title
            // The loader and request come from the target icon's own context. The drawable
            // resource is passed twice, so the same image stands in for both cases that
            // ImageLoadHelper handles.
            val imageLoader = Coil.imageLoader(rightIcon.context)
            val request = ImageRequest.Builder(rightIcon.context)
            request.data(attachment.imageUrl)
            ImageLoadHelper.loadImage(
                request,
                rightIcon,
                R.drawable.ic_account_96dp,
                R.drawable.ic_account_96dp,
                imageLoader
            )
        } else {
            leftContainer.visibility = View.VISIBLE
            rightContainer.visibility = View.GONE
            leftNickname.text = attachment.title
            val imageLoader = Coil.imageLoader(leftIcon.context)
            val request = ImageRequest.Builder(leftIcon.context)
            request.data(attachment.imageUrl)
            ImageLoadHelper.loadImage(
                request,
                leftIcon,
                R.drawable.ic_account_96dp,
                R.drawable.ic_account_96dp,
                imageLoader
            )
        }
    }

    override fun onContentClick(holder: BaseViewHolder, data: IMMessage) {
    }


}
