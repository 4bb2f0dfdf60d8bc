/*
 * Binds each ArticleData item to an item_mine_article row. It loads the cover through
 * GlideImageLoader, fills the name, tag, description and formatted candy, gift and like counts,
 * and picks the like icon and end-status badge from field values. Taps on clLike reach the
 * adapter's child-click listener rather than the row click.
 */
package com.zhy.qianyan.articleset.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.qianyan.R
import com.zhy.qianyan.articleset.data.ArticleData
import com.zhy.qianyan.utils.StringUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.RoundCornerImageView

class MineArticleAdapter :
    BaseQuickAdapter<ArticleData, BaseViewHolder>(R.layout.item_mine_article) {

    init {
        // Registering clLike here lets an item-child click listener on this adapter receive taps
        // on the like area.
        addChildClickViewIds(R.id.clLike)
    }


    override fun convert(holder: BaseViewHolder, item: ArticleData) {
        val card = holder.getView<RoundCornerImageView>(R.id.imageView)
        val tvNum = holder.getView<TextView>(R.id.tvJellyNum)
        val tvName = holder.getView<TextView>(R.id.tvName)
        val tvTag = holder.getView<TextView>(R.id.tvTag)
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        val tvGetJellyNum = holder.getView<TextView>(R.id.tvGetJellyNum)
        val tvGetGiftNum = holder.getView<TextView>(R.id.tvGetGiftNum)
        val ivLike = holder.getView<ImageView>(R.id.imgLike)
        val tvLikeNum = holder.getView<TextView>(R.id.tvLike)
        val tvEndStatus = holder.getView<TextView>(R.id.tvEndStatus)
        GlideImageLoader.loadImage(card, item.cover_url, true)
        // A zero price hides the price label rather than showing "0糖豆".
        if (item.pay_num == 0) {
            tvNum.visibility = View.GONE
        } else {
            tvNum.visibility = View.VISIBLE
            tvNum.text = "${item.pay_num}糖豆"
        }
        // Names of up to 10 characters show whole; an 11-character name shows its first 10
        // characters plus "...".
        tvName.text = if (item.name.length < 11) item.name else "${item.name.substring(0, 10)}..."
        tvTag.text = item.tag_name
        tvDesc.text = item.descn
        tvGetJellyNum.text = StringUtil.getNumFormat(item.candy_num)
        tvGetGiftNum.text = StringUtil.getNumFormat(item.gift_num)

        tvLikeNum.text = StringUtil.getNumFormat(item.likeNum)
        // Both branches set an image, so a recycled row never keeps the previous item's icon.
        if (item.likeNum>0){
            ivLike.setImageResource(R.mipmap.ic_article_like)
        }else{
            ivLike.setImageResource(R.mipmap.ic_article_like_nor)
        }

        // Only the_end == 0 is treated as ongoing; any other value shows the finished text and
        // background.
        if (item.the_end == 0) {
            tvEndStatus.text = "连载"
            tvEndStatus.setBackgroundResource(R.drawable.shape_article_end_status_bg)
        } else {
            tvEndStatus.text = "完结"
            tvEndStatus.setBackgroundResource(R.drawable.shape_article_end_status_end_bg)
        }
    }

}
