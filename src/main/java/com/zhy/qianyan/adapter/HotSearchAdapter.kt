/*
 * Binds each hot search to a single-line TextView built in code with no layout file. The row shows
 * the item's index and name, and a click routes through DRouter to the in-app web page with the
 * item's searchUrl as the url extra.
 */
package com.zhy.qianyan.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.drouter.api.DRouter
import com.zhy.qianyan.core.data.model.HotSearchListResponse

/**
 * The hot searches, one row each with its rank and name; a tap opens the search's page.
 */
class HotSearchAdapter(private val items: List<HotSearchListResponse.HotSearchItem>) :
    RecyclerView.Adapter<HotSearchAdapter.HotSearchViewHolder>() {

    class HotSearchViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotSearchViewHolder =
        HotSearchViewHolder(TextView(parent.context).apply { maxLines = 1 })

    override fun onBindViewHolder(holder: HotSearchViewHolder, position: Int) {
        val item = items[position]
        // The rank comes from the item's index, not the adapter position, so an item with index 3
        // and name "x" shows "3 x" wherever it sits.
        holder.textView.text = "${item.index} ${item.name}"
        holder.textView.setOnClickListener {
            DRouter.build("qianyan://app/app/web").putExtra("url", item.searchUrl).start(null, null)
        }
    }
}
