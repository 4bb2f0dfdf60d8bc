/*
 * A suspend block for a coroutine scope that ignores the scope and calls the activity view model's
 * loadBook with the captured book's bookId.
 */
package com.zhy.qianyan.ui.scrap

import com.zhy.qianyan.core.data.model.ScrapBook
import kotlinx.coroutines.CoroutineScope

class LoadBookSuspend(private val activity: ScrapDetailActivity, private val book: ScrapBook) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		
        // 重新加载手帐本
        activity.scrapViewModel.loadBook(book.bookId)
		
	}
}
