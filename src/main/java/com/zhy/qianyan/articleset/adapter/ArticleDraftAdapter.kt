/*
 * Binds each ArticleDraft to an item_article_draft row through BaseQuickAdapter's convert
 * callback. It fills in the cover, price, shortened name, tag, description and page count. An
 * edit-mode flag set from outside decides whether each row also shows a selection icon that
 * matches the draft's isSelect.
 */
package com.zhy.qianyan.articleset.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.qianyan.R
import com.zhy.qianyan.articleset.data.ArticleDraft
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.RoundCornerImageView

class ArticleDraftAdapter : BaseQuickAdapter<ArticleDraft, BaseViewHolder>
    (R.layout.item_article_draft) {

    private var isEditMode = false

    /**
     * This only stores the flag. Rows already on screen keep their old look until they are bound
     * again, so a caller that changes it must trigger a rebind, such as notifyDataSetChanged.
     */
    fun isEditMode(edit: Boolean){
        this.isEditMode = edit
    }

    override fun convert(helper: BaseViewHolder, item: ArticleDraft) {
        val ivChoose =  helper.getView<ImageView>(R.id.ivChoose)
        val ivCover = helper.getView<RoundCornerImageView>(R.id.ivCover)
        val tvJellyNum = helper.getView<TextView>(R.id.tvJellyNum)
        val tvName = helper.getView<TextView>(R.id.tvName)
        val tvTag = helper.getView<TextView>(R.id.tvTag)
        val tvDesc = helper.getView<TextView>(R.id.tvDesc)
        val tvPageCount = helper.getView<TextView>(R.id.tvPageCount)

        GlideImageLoader.loadImage(ivCover,item.cover_url,true)

        // A price of zero hides the label completely instead of showing zero.
        if (item.pay_num == 0){
            tvJellyNum.visibility = View.GONE
        }else{
            tvJellyNum.visibility = View.VISIBLE
            tvJellyNum.text = "${item.pay_num}糖豆"
        }
        // Names of up to 10 characters are shown whole; longer ones keep the first 10 plus "...".
        // A 12-character name therefore shows 10 characters and the ellipsis.
        tvName.text = if (item.name.length < 11) {
            item.name
        }else{
            "${item.name.substring(0,10)}..."
        }
        tvTag.text = item.tag_name
        tvDesc.text = item.descn
        // The shown count is one less than chapter_num, over a fixed 50, so a chapter_num of 6
        // displays as 5 out of 50.
        tvPageCount.text = "${item.chapter_num-1}/50页"

        if (isEditMode){
            ivChoose.visibility = View.VISIBLE
            ivChoose.setImageResource(if (item.isSelect)R.mipmap.icon_choose else R.mipmap.icon_no_choose)
        }else{
            ivChoose.visibility = View.GONE
        }
    }
}
