/*
 * Suspend block that calls the view model's loadScrapSheetList with the activity's sheetId, read
 * when it runs.
 */
package com.zhy.qianyan.ui.scrap

import kotlinx.coroutines.CoroutineScope

class RetryScrapSuspend(private val activity: ScrapDetailActivity) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		activity.scrapViewModel.loadScrapSheetList(activity.sheetId)
	}
}
