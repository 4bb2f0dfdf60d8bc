/*
 * Binds scrap entries into item_other_scrap rows of a list that supports load-more. Each row gets
 * a title, a publish date and a cover image whose size is derived from the screen width.
 */
package com.zhy.qianyan.scrap.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.qianyan.R
import com.zhy.qianyan.scrap.bean.ScrapResponseBean
import app.signing.DensityUtils
import com.zhy.qianyan.utils.QYBitmapUtil
import com.zhy.qianyan.utils.ScreenUtils
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.RoundCornerImageView

class ScarpDetailAdapter : BaseQuickAdapter<ScrapResponseBean, BaseViewHolder>(R.layout.item_other_scrap), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ScrapResponseBean) {
        val imageView = holder.getView<RoundCornerImageView>(R.id.iv)
        holder.setText(R.id.tvTitle, item.name)
        // Keeps the first 11 characters of create_time, so a shorter string makes substring throw.
        holder.setText(R.id.tvDate, "发布时间：" + item.create_time.substring(0, 11))

        // The width is half the screen minus 44dp. For example, a 1080px screen at 3x density
        // gives 540 - 132 = 408px, and the other size passed is 1.5 times that, 612px.
        val width = ScreenUtils.getScreenWidth(context) / 2 - DensityUtils.dp2px(context, 44.0f)
        QYBitmapUtil.setViewLay(imageView, (width * 1.5f).toInt(), width)
        // With a null or empty shotcuts list, the empty url is still handed to the loader.
        var url = ""
        if (item.shotcuts != null && item.shotcuts.size > 0) {
            val single = item.shotcuts[0]
            url = single.img_url
        }
        GlideImageLoader.loadImage(imageView, url, true)
    }

}
