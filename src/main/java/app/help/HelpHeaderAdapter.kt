/*
 * Shows one fixed row with the given title, or 常见问题 when the title is null, in the platform's
 * one-line text layout.
 */
package app.help

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The one header row above the help page's questions; without a title it reads 常见问题.
 */
class HelpHeaderAdapter(private val title: CharSequence?) : RecyclerView.Adapter<HelpHeaderAdapter.HeaderHolder>() {
    class HeaderHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)

    /**
     * There is always exactly one row, even when the title is null.
     */
    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderHolder =
        HeaderHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: HeaderHolder, position: Int) {
        holder.titleView.text = title ?: "常见问题"
    }
}
