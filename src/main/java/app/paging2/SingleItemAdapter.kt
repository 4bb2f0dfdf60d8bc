/*
 * Base for adapters that always show exactly one row, keeping the RecyclerView they attach to for
 * subclasses.
 */
package app.paging2

import androidx.recyclerview.widget.RecyclerView

abstract class SingleItemAdapter<VH: RecyclerView.ViewHolder>: RecyclerView.Adapter<VH>() {
    final override fun getItemCount(): Int = 1

    protected var recyclerView: RecyclerView? = null

    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }
}
