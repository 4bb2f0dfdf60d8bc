/*
 * Applies list edits to paged data by building a new PagingData from the LiveData's current value
 * and setting it back on the LiveData.
 */
package app.paging2

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map

/**
 * A helpful wrapper class that applies view events to the [PagingData] held by a LiveData.
 */
class PagingDataWrapper<Value : Any> constructor(
    private val pagingLiveData: MutableLiveData<PagingData<Value>>,
    private val sameItem: (Value, Value) -> Boolean
) {

    sealed class PagingViewEvent<Value>(open val value: Value?) {
        data class Remove<Value>(override val value: Value) : PagingViewEvent<Value>(value)

        data class Edit<Value>(override val value: Value) : PagingViewEvent<Value>(value)

        class Reset<Value> : PagingViewEvent<Value>(null)

        class Restore<Value> : PagingViewEvent<Value>(null)
    }

    fun onViewEvent(viewEvent: PagingViewEvent<Value>) {
        // Events that arrive before the LiveData has a value are dropped, and setting the value
        // must happen on the main thread.
        val oldList = pagingLiveData.value ?: return
        when (viewEvent) {
            is PagingViewEvent.Remove -> {
                // Removes every item that sameItem matches, not only the first.
                pagingLiveData.value = oldList.filter { sameItem(viewEvent.value, it).not() }
            }
            is PagingViewEvent.Edit -> {
                // Every matching item becomes the event's value; other items pass through
                // unchanged.
                pagingLiveData.value = oldList.map {
                    if (sameItem(viewEvent.value, it)) viewEvent.value else it
                }
            }
            is PagingViewEvent.Reset -> {
                // Drops all items until new data is set.
                pagingLiveData.value = PagingData.empty()
            }
            is PagingViewEvent.Restore -> {
                // The current list is posted again.
                pagingLiveData.value = oldList
            }
        }
    }

}
