/*
 * Holder for a loading row inflated from chat_loading. It exposes the same progress bar and text
 * ids as RetryViewHolder and keeps a retry listener.
 */
package app.paging2

import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.sticker.GroupActions
import app.ui.adapter2.ViewHelper
import com.zhy.qianyan.R

class LoadingViewHolder(parent: ViewGroup, val retryListener: GroupActions): RecyclerView.ViewHolder(
    ViewHelper.inflateView(parent, "parent", R.layout.chat_loading, parent, false)) {
    val progressBar = itemView.findViewById<ProgressBar>(R.id.chat_loading_progress_bar)
    val errorText = itemView.findViewById<TextView>(R.id.chat_loading_text)

    companion object {
        const val VIEW_TYPE: Int = 0
    }

}
