/*
 * Binds each FaceBean to one item_bottom_warm_up row: convert loads the bean's icon into the row's
 * ivFace image through GlideImageLoader, and nothing else of the bean is shown.
 */
package com.zhy.qianyan.im.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.qianyan.R
import com.zhy.qianyan.im.bean.FaceBean
import com.zhy.qianyan.utils.image.GlideImageLoader

/**
 * 底部暖场表情适配器
 */
class BottomWarmUpAdapter : BaseQuickAdapter<FaceBean, BaseViewHolder>(R.layout.item_bottom_warm_up) {

    override fun convert(holder: BaseViewHolder, item: FaceBean) {
        GlideImageLoader.loadImage(holder.getView<ImageView>(R.id.ivFace), item.icon, true)
    }
}
