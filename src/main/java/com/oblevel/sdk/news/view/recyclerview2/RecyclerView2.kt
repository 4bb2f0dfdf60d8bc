package com.oblevel.sdk.news.view.recyclerview2

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that asks for its next page: when a scroll shows its last item while it stands at
 * STATUS_NORMAL, it moves to STATUS_LOADING_MORE and tells its listener.
 */
class RecyclerView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    var loadStatus: LoadStatus = LoadStatus.STATUS_NORMAL
        private set

    private var listener: ((LoadStatus) -> Unit)? = null

    fun setOnLoadStatusChangedListener(listener: (LoadStatus) -> Unit) {
        this.listener = listener
    }

    /** Sets the status; notify tells the listener of it. */
    @JvmOverloads
    fun setLoadStatus(status: LoadStatus, notify: Boolean = true) {
        loadStatus = status
        if (notify) listener?.invoke(status)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        checkEnd()
    }

    private fun checkEnd() {
        val manager = layoutManager as? LinearLayoutManager ?: return
        val count = adapter?.itemCount ?: 0
        if (loadStatus == LoadStatus.STATUS_NORMAL && count > 0 &&
            manager.findLastVisibleItemPosition() >= count - 1
        ) {
            setLoadStatus(LoadStatus.STATUS_LOADING_MORE, true)
        }
    }
}
