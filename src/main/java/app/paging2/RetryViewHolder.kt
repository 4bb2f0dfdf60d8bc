/*
 * Holder for the load-state footer row. It keeps its background and retry listener and finds the
 * progress bar and status text.
 */
package app.paging2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gift.FragmentActionHandler
import com.zhy.qianyan.R

class RetryViewHolder(parent: ViewGroup,
                      layout: Int,
                      val backgroundRes: Int?, val retryListener: FragmentActionHandler): RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        when (layout) {
            1 -> R.layout.load_state_footer
            2 -> R.layout.item_load_more
            else -> R.layout.load_state_default
        }, parent, false)) {

    val progressBar = itemView.findViewById<ProgressBar>(R.id.chat_loading_progress_bar)
    val errorText = itemView.findViewById<TextView>(R.id.chat_loading_text)

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
