package app.paging2

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.comment.DiffCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * An adapter which transparently implements loading-more logic, requiring only that the
 * consumer notifies it via the \[appendItems\] function.
 *
 * Subclasses must implement onCreateViewHolder and onBindViewHolder
 * to inflate and bind views in the usual way - it is equivalent to subclassing RecyclerView.Adapter
 * directly.
 *
 * T: the type of underlying items
 * VH: the type of ViewHolder
 */
abstract class LoadMoreAdapter<T, VH : RecyclerView.ViewHolder>(
    protected val lifecycleOwner: LifecycleCoroutineScope,
    diffCallback: DiffCallback<T>,
) : RecyclerView.Adapter<VH>() {

    /**
     * Volatile so a write from any thread is visible. Listeners themselves are always notified on
     * Main.
     */
    @Volatile
    var loadState: LoadState? = null
        private set

    /**
     * Copy-on-write, so listeners can be added or removed while a notification loop runs.
     */
    val loadStateListeners = CopyOnWriteArrayList<(loadState: LoadState) -> Unit>()
    /**
     * AsyncListDiffer diffs in the background. currentList changes only after a submitted list is
     * committed.
     */
    val differ = AsyncListDiffer(this, diffCallback)

    // Last list submitted by appendItems that has not been committed yet
    private var pendingList: List<T>? = null

    var retryAction: (() -> Unit)? = null

    fun prependItem(commitCallback: Runnable, item: T) {
        // The current list is read-only, so work on a copy
        val listCopy = differ.currentList.toMutableList()
        listCopy.add(0, item)
        // commitCallback runs once this list has been committed.
        pendingList = null
        differ.submitList(listCopy, commitCallback)
    }

    fun appendItems(items: List<T>, isEndingReached: Boolean) {
        // The current list is read-only, so work on a copy
        val listCopy = (pendingList ?: differ.currentList).toMutableList()
        listCopy.addAll(items)
        pendingList = listCopy

        // The state is published before the items are submitted, so listeners can see it before
        // the new rows appear.
        updateLoadState(LoadState.NotLoading(isEndingReached))
        differ.submitList(listCopy) { if (pendingList === listCopy) pendingList = null }
    }

    fun updateLoadState(newState: LoadState?) {
        loadState = newState
        // A null state is stored but never broadcast.
        newState?.let {
            // notify the listeners on the main thread
            lifecycleOwner.launch(Dispatchers.Main) {
                loadStateListeners.forEach { listener ->
                    listener.invoke(it)
                }
            }
        }
    }

    fun replaceMatching(find: T, areItemsTheSame: (oldValue: T, newValue: T) -> Boolean) {
        // The current list is read-only, so work on a copy
        val listCopy = differ.currentList.toMutableList()
        // Replaces every match, not just the first. With no match, an equal list is submitted.
        val updatedList = listCopy.map {
            if (areItemsTheSame(it, find)) find else it
        }
        pendingList = null
        differ.submitList(updatedList, null)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }
}
