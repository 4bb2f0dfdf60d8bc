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

    override fun getItemViewType(): Int {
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

    /**
     * The fields are assigned here, but binding below looks views up through the holder by id. The
     * fields therefore only matter to code that reads them.
     */
    override fun inflateContentView() {
        clRight = getHolder().getView(R.id.clRight)
        ivRight = getHolder().getView(R.id.ivRight)
        tvRight = getHolder().getView(R.id.tvRight)

        clLeft = getHolder().getView(R.id.clLeft)
        ivLeft = getHolder().getView(R.id.ivLeft)
        tvLeft = getHolder().getView(R.id.tvLeft)

        val goods = getMessage().attachment as FineGoodsMessage
        if (isReceivedMessage()) {
            // setGone(id, true) sets GONE and setVisible(id, true) sets VISIBLE. Both sides are
            // set on every bind so a reused holder never shows both containers.
            getHolder().setGone(R.id.clRight, true)
            getHolder().setVisible(R.id.clLeft, true)
            getHolder().setText(R.id.tvLeft, goods.title)
            GlideImageLoader.loadImage(getHolder().getView(R.id.ivLeft), goods.imageUrl, true)
        } else {
            getHolder().setVisible(R.id.clRight, true)
            getHolder().setGone(R.id.clLeft, true)
            getHolder().setText(R.id.tvRight, goods.title)
            GlideImageLoader.loadImage(getHolder().getView(R.id.ivRight), goods.imageUrl, true)
        }
    }


    override fun onItemClick(helper: BaseViewHolder, data: IMMessage) {
        LogUtil.d(TAG, "点击打开好物:" + data.uuid)
        val goods = data.attachment as FineGoodsMessage
        // Both the goods id and the shop id are passed, along with the title for the detail page.
        ActionUtil.startShopDetailPage(context, goods.id, goods.shopId, goods.title)
    }
}
