/*
 * Binds each PrerogativeBean to one item_prerogative row, showing its drawable as the icon and its
 * name and desc texts in the two text views.
 */
package com.zhy.qianyan.pay.vip

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.qianyan.R
import com.zhy.qianyan.pay.vip.bean.PrerogativeBean

class PrerogativeAdapter : BaseQuickAdapter<PrerogativeBean, BaseViewHolder>(R.layout.item_prerogative) {
    override fun convert(holder: BaseViewHolder, item: PrerogativeBean) {
        holder.apply {
            setImageResource(R.id.iv,item.iconRes)
            setText(R.id.tvName,item.name)
            setText(R.id.tvDesc,item.desc)
        }
    }
}
