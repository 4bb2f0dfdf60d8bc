/*
 * Binds JellyPrice options to article_jelly_item rows on BaseAdapterKt. The selected option gets
 * white text on shape_pay_button_bg, and the others get text_color5 on shape_articleset_edit_bg.
 * Row clicks go to the base listener with their position, and changing the select flags is left to
 * whoever handles the click.
 */
package com.zhy.qianyan.articleset.adapter

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zhy.qianyan.R
import com.zhy.qianyan.adapter.BaseAdapterKt
import com.zhy.qianyan.adapter.BaseViewHolder
import com.zhy.qianyan.articleset.data.JellyPrice

class JellyAdapter(val context: Context): BaseAdapterKt<JellyPrice>(context) {

    override fun getItemLayoutId(): Int {
        return R.layout.article_jelly_item
    }

    override fun onBindView(holder: BaseViewHolder, position: Int) {
        val data = getMDatas()[position]

        val constraintLayout = holder.getView<ConstraintLayout>(R.id.clItem)
        val tvValue = holder.getView<TextView>(R.id.tvValue)

        // A value of 0 shows the free label instead of a count.
        if (data.value == 0){
            tvValue.text = "免 费"
        }else{
            tvValue.text = "${data.value}糖豆"
        }

        // Both branches set the text color and the background, so a recycled row never keeps the
        // previous item's look.
        if (data.select){
            tvValue.setTextColor(ContextCompat.getColor(context,R.color.white))
            tvValue.setBackgroundResource(R.drawable.shape_pay_button_bg)
        }else{
            tvValue.setTextColor(ContextCompat.getColor(context,R.color.text_color5))
            tvValue.setBackgroundResource(R.drawable.shape_articleset_edit_bg)
        }

        constraintLayout.setOnClickListener {
            listener?.onClick(it,position)
        }

    }
}
