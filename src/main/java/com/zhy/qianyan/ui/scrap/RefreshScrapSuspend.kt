/*
 * Suspend block that makes the view model load the sheet list for the activity's sheetId.
 */
package com.zhy.qianyan.ui.scrap

import kotlinx.coroutines.CoroutineScope

class RefreshScrapSuspend(private val activity: ScrapDetailActivity) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		activity.scrapViewModel.loadScrapSheetList(activity.sheetId)
	}
}
