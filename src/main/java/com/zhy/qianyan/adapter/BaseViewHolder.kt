package com.zhy.qianyan.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The holder of BaseAdapterKt's items: its views are looked up by id.
 */
class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun <T : View> getView(id: Int): T = itemView.findViewById(id)
}
