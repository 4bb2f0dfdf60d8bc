package com.oblevel.sdk.news.ui.city

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblevel.sdk.news.R

/** The city list: one text row a city, the first being the located city's row. */
class CityAdapter(
    private val context: Context,
    private val list: List<CityBean>
) : RecyclerView.Adapter<CityAdapter.CityViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(v: View, bean: CityBean, position: Int)
    }

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /** The first row listed under the letter, or -1. */
    fun getPositionForSection(section: String): Int = list.indexOfFirst { it.catalog == section }

    /** The letter the row is listed under, or null past the end. */
    fun catalogAt(position: Int): String? = list.getOrNull(position)?.catalog

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CityViewHolder(LayoutInflater.from(context).inflate(R.layout.oblevel_sdk_item_city, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        val bean = list[position]
        holder.textView.text = bean.text
        holder.itemView.setOnClickListener { listener?.onItemClick(it, bean, holder.bindingAdapterPosition) }
    }

    class CityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tv_city)
    }
}
