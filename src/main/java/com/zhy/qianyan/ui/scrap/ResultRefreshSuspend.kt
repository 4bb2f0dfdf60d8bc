/*
 * Suspend block that makes the view model load the sheet list, passing the bookId of the scrap it
 * was built with.
 */
package com.zhy.qianyan.ui.scrap

import com.zhy.qianyan.core.data.model.Scrap
import kotlinx.coroutines.CoroutineScope

class ResultRefreshSuspend(private val activity: ScrapDetailActivity,private val scrap: Scrap) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		activity.scrapViewModel.loadScrapSheetList(scrap.bookId)
	}
}
