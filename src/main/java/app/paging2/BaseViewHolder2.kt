/*
 * Holder whose full and payload binds both default to doing nothing.
 */
package app.paging2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder2<T>(view: View) : RecyclerView.ViewHolder(view) {
    open fun bind(item: T) { }

    open fun bindPayloads(item: T, payloads: MutableList<Any>) { }
}
