package app.data.continuation

import app.signing.toMap
import app.signing.DensityUtils
import com.zhy.qianyan.core.data.model.PageRequest

/**
 * PageRequest is flattened into a map by toMap before the call.
 */
suspend fun ServiceLocator.getDiaryFavoriteList(page: Int, limit: Int, last: Int) = qianyanService.getDiaryFavoriteList(PageRequest(page, limit, last.toLong()).toMap())
