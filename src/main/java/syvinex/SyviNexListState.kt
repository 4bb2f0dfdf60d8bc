package syvinex

import app.AppViewModel
import app.event.Event

/**
 * SyviNexListViewModel's state: each post fills the events it is given and leaves the others null.
 */
data class SyviNexListState(
    val loadListFailure: Event<Pair<Int?, String>>? = null,
    val loadListSuccess: Event<List<AppViewModel>>? = null,
    val searchGoodsSuccess: Event<Pair<String, List<AppViewModel>>>? = null
)
