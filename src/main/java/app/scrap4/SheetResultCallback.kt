/*
 * Handles the result of the sheet screen. When the result intent carries "delete" set to true, it
 * removes the scrap's sheetId from the paging list held by the adapter's owner and then calls
 * onEmptyClick. All of this runs in the activity's lifecycleScope.
 */
package app.scrap4

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.paging2.PagingDataWrapper2
import app.scrap2.ScrapDetailViewModel
import app.scrap2.ScrapSheetListViewModel
import com.zhy.qianyan.core.data.model.Scrap
import kotlinx.coroutines.launch
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback

class SheetResultCallback(private val adapter: ScrapAdapter, private val scrap: Scrap) :
    ActivityResultCallback() {
    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        adapter.activity.lifecycleScope.launch {
            // A missing result intent, for example when the screen closes without setting one,
            // changes nothing.
            if (intent == null) return@launch
            val delete = intent.getBooleanExtra("delete", false)
            if (delete) {
                // Owners of any other type remove nothing, but onEmptyClick still runs.
                when (adapter.owner) {
                    is ScrapSheetListViewModel -> {
                        // The removal runs in its own coroutine, so onEmptyClick below does not
                        // wait for it. If selectedScraps is null, nothing is removed.
                        adapter.activity.lifecycleScope.launch {
                            adapter.owner.selectedScraps?.doPagingViewEvent(PagingDataWrapper2.PagingViewEvent.RemoveById(scrap.sheetId))
                        }
                    }

                    is ScrapDetailViewModel -> {
                        adapter.activity.lifecycleScope.launch {
                            // The same removal by sheetId, applied to the detail owner's
                            // scrapSheets list.
                            adapter.owner.scrapSheets?.doPagingViewEvent(PagingDataWrapper2.PagingViewEvent.RemoveById(scrap.sheetId))
                        }
                    }
                }
                adapter.onEmptyClick?.invoke()
            }
        }
    }
}
