/*
 * Renders a shared goods message as a card with title and image on the sender's or receiver's side
 * and opens the shop detail page when tapped. inflateContentView stores the views in fields and
 * then binds through the holder's setGone, setVisible and setText helpers by view id. onItemClick
 * reads id, shopId and title from the tapped message's FineGoodsMessage attachment.
 */
package com.zhy.qianyan.im.provider

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.FineGoodsMessage
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.RoundCornerImageView

//自定义的item
class FineGoodsItemProvider : MessageBaseItemProvider() {
    private val TAG: String by lazy {
        javaClass.simpleName
    }

    override val itemViewType: Int get() {
        return CustomAttachmentType.FineGoods.value
    }

    private lateinit var clLeft: ConstraintLayout
    private lateinit var ivLeft: RoundCornerImageView
    private lateinit var tvLeft: TextView

    private lateinit var clRight: ConstraintLayout
    private lateinit var ivRight: RoundCornerImageView
    private lateinit var tvRight: TextView

    override fun getContentLayoutId(): Int {
        return R.layout.im_item_msg_fine_goods
    }

    override fun isShowBubble(): Boolean {
        return false
    }

    override fun inflateContentView() {
        clRight = holder.getView(R.id.clRight)
        ivRight = holder.getView(R.id.ivRight)
        tvRight = holder.getView(R.id.tvRight)

        clLeft = holder.getView(R.id.clLeft)
        ivLeft = holder.getView(R.id.ivLeft)
        tvLeft = holder.getView(R.id.tvLeft)

        val goods = message.attachment as FineGoodsMessage
        // Both containers are toggled on each bind because rows are recycled; setGone(id, true)
        // hides one and setVisible(id, true) shows the other.
        if (isReceivedMessage) {
            holder.setGone(R.id.clRight, true)
            holder.setVisible(R.id.clLeft, true)
            holder.setText(R.id.tvLeft, goods.title)
            // The image view is loaded with no check for an empty imageUrl, so the image slot
            // stays in the layout.
            GlideImageLoader.loadImage(holder.getView(R.id.ivLeft), goods.imageUrl, true)
        } else {
            holder.setVisible(R.id.clRight, true)
            holder.setGone(R.id.clLeft, true)
            holder.setText(R.id.tvRight, goods.title)
            GlideImageLoader.loadImage(holder.getView(R.id.ivRight), goods.imageUrl, true)
        }
    }


    /**
     * Uses the tapped message's attachment rather than the last-bound one, so the page opened
     * matches the row clicked; the title travels along with both ids.
     */
    override fun onItemClick(helper: BaseViewHolder, data: IMMessage) {
        LogUtil.d(TAG, "点击打开好物:" + data.uuid)
        val goods = data.attachment as FineGoodsMessage
        ActionUtil.startShopDetailPage(context, goods.id, goods.shopId, goods.title)
    }
}
