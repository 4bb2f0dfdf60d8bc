/*
 * Creates a scrap book through the scrap service.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.api.ScrapService
import com.zhy.qianyan.core.data.model.CreateScrapBookRequest

/**
 * isPublic maps to a number: true sends 0, false sends 1.
 */
suspend fun createScrapBookSuspend(
	title: String,
	folderId: Int,
	sortType: Int,
	isPublic: Boolean,
	scrapApi: ScrapEditActions,
) = scrapApi.scrapService.createScrapBook(
	CreateScrapBookRequest(
		title,
		folderId,
		sortType,
		if (isPublic) 0 else 1
	)
)
