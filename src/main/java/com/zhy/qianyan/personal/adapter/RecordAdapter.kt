/*
 * Binds each RecordInfo to a timeline row showing the time, a signed amount and a shortened
 * description, with the line and badge styled by the record's type. The first row is made taller
 * with a top margin only while the page index set through setFirstPage is 0. The item's inflated
 * layout params are copied once, before the first row's are replaced, and copies of them are put
 * back on every other row so a recycled first row returns to normal size.
 */
package com.zhy.qianyan.personal.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zhy.qianyan.R
import com.zhy.qianyan.adapter.BaseAdapterKt
import com.zhy.qianyan.adapter.BaseViewHolder
import com.zhy.qianyan.personal.data.RecordInfo
import com.zhy.qianyan.shanyan.AbScreenUtils

class RecordAdapter(val context: Context) : BaseAdapterKt<RecordInfo>(context) {

    /**
     * Starts at 0, so the first row is enlarged until setFirstPage passes another value.
     */
    private var pageIndex = 0

    /**
     * The item layout params as inflated, kept so that rows other than the special one use them.
     */
    private var defaultParams: ViewGroup.MarginLayoutParams? = null

    override fun onBindView(holder: BaseViewHolder, position: Int) {
        val info = getMDatas()[position]
        val lineImg = holder.getView<ImageView>(R.id.line_img)
        val lineView = holder.getView<View>(R.id.line_view)
        val recordTime = holder.getView<TextView>(R.id.record_time)
        val recordNumber = holder.getView<TextView>(R.id.record_number)
        val recordContent = holder.getView<TextView>(R.id.record_content)
        recordTime.text = info.create_time
        // Type 0 gets '-' and every other type '+': charge 5 with type 0 shows "-5".
        recordNumber.text = "${if (info.type == 0) '-' else '+'}${info.charge}"
        // Type 0 keeps the text before the first '-', other types the text before the first space.
        recordContent.text =
            if (info.type == 0) info.content.split("-")[0] else info.content.split(" ")[0]
        // The sign tests type == 0 while this tests type == 1, so a type other than 0 or 1 shows
        // '+' with the reduce assets.
        if (info.type == 1) {
            lineImg.setImageResource(R.mipmap.add_bg_time)
            lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.record_line))
            recordNumber.background = ContextCompat.getDrawable(context, R.mipmap.add_bg_number)
        } else {
            lineImg.setImageResource(R.mipmap.reduce_bg_time)
            lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.city_bg_color))
            recordNumber.background = ContextCompat.getDrawable(context, R.mipmap.reduce_bg_number)
        }
        if (position == 0 && pageIndex == 0) {
            // Captured once, from the first holder bound at position 0 on page 0, before its
            // params are replaced; while it is still null, other rows keep whatever params they
            // already have.
            if (defaultParams == null) {
                defaultParams = (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?.let { ViewGroup.MarginLayoutParams(it) }
            }
            // Height is converted from 105dp, but the 50 top margin below is passed as raw pixels.
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                AbScreenUtils.dp2px(context, 105f)
            )
            layoutParams.setMargins(0, 50, 0, 0)
            holder.itemView.layoutParams = layoutParams
        } else {
            // A fresh copy for each row, so no two rows share one params object.
            defaultParams?.let { holder.itemView.layoutParams = ViewGroup.MarginLayoutParams(it) }
        }
    }

    fun setFirstPage(page: Int) {
        pageIndex = page
    }

    override fun getItemLayoutId(): Int {
        return R.layout.treasure_record_item_layout
    }
}
