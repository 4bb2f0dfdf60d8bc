/*
 * Holds one snapshot of the scrap screen's UI state: a progress flag plus nullable one-shot Event
 * wrappers, each carrying the outcome of one action, such as cover and tag loading, book create,
 * edit and delete, resource config, draft loading and scrap saving.
 */
package app.scrap2

import app.event.Event
import com.zhy.qianyan.core.data.database.entity.ScrapDraftEntity
import com.zhy.qianyan.core.data.model.Cover
import com.zhy.qianyan.core.data.model.ScrapResourceConfigResponse
import com.zhy.qianyan.core.data.model.ScrapTag

/**
 * Every event field is nullable, so a snapshot can carry only the outcomes that actually occurred
 * and leave the rest null.
 */
data class ScrapUiModel(
    val showProgress: Boolean,
    val getCoverResource: Event<Cover>?,
    val getTagResource: Event<List<ScrapTag>>?,
    val createBookSuccess: Event<Int>?,
    val createBookError: Event<Pair<Int, String>>?,
    val editBookSuccess: Event<Unit>?,
    val editBookError: Event<String>?,
    val deleteBookSuccess: Event<Unit>?,
    val deleteBookError: Event<String>?,
    val getResourceConfigSuccess: Event<ScrapResourceConfigResponse>?,
    @JvmField val getDraftSuccess: Event<ScrapDraftEntity>?,
    @JvmField val getDraftFail: Event<Unit>?,
    val saveScrapSuccess: Event<SaveScrapSuccessEntity>?,
    val saveScrapFail: Event<String>?
)
