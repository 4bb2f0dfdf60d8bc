/*
 * Binds each backpack Piece to an item_backpack row, showing its count, icon and shortened name,
 * while LoadMoreModule lets the list append further pages.
 */
package com.zhy.qianyan.mine.backpack.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.qianyan.R
import com.zhy.qianyan.mine.backpack.bean.Piece
import com.zhy.qianyan.utils.image.GlideImageLoader

class BackpackAdapter : BaseQuickAdapter<Piece, BaseViewHolder>(R.layout.item_backpack),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: Piece) {
        holder.setText(R.id.tvNum, item.num.toString())
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        GlideImageLoader.loadImage(ivIcon, item.icon)
        // Names longer than four characters keep only their first four plus "...", so a
        // six-character name shows four characters and the ellipsis.
        val name = if (item.name.length > 4) {
            item.name.substring(0, 4) + "..."
        } else {
            item.name
        }
        holder.setText(R.id.tvName, name)
    }
}
