package app.scrap2

import com.zhy.qianyan.ui.scrap.ScrapBookDetailActivity

/**
 * Runs the book view model's request for the activity's current book.
 */
class ScrapBookRequestLoader(private val activity: ScrapBookDetailActivity) {
    suspend fun load() {
        // Uses the book id current when load runs.
        activity.bookViewModel.loadScrapSheetList(activity.mBook.bookId)
    }
}
