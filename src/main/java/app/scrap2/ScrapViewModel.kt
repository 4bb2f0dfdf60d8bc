/*
 * Backs the scrap editor: it holds the UI state, saves a finished sheet and supplies paged
 * template and animation lists. Every state change goes through updateUiState, which posts a
 * complete ScrapUiModel to uiState. shareScrap builds a ScrapBeans from the editor fragments and
 * serialises it with mGson. It then hands the JSON to ScrapDraftSaver inside viewModelScope,
 * together with this view model and the caller's callback. mConfig and mGson are lateinit and must
 * be set before any caller reads them.
 */
package app.scrap2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.paging.ScrapTemplatePagingSource
import app.talk.AdapterFactory
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.ScrapToolResource
import app.account2.AccountRepository
import app.account2.ScrapRepository
import app.event.Event
import app.flags.AttachmentUploader
import com.google.gson.Gson
import com.zhy.qianyan.core.data.database.entity.ScrapDraftEntity
import com.zhy.qianyan.core.data.model.Cover
import com.zhy.qianyan.core.data.model.ScrapResourceConfigResponse
import com.zhy.qianyan.core.data.model.ScrapTag
import com.zhy.qianyan.core.data.model.Scrap
import com.zhy.qianyan.core.data.model.ScrapBook
import com.zhy.qianyan.ui.scrap.ScrapFragment
import com.zhy.qianyan.view.scrap.bean.ScrapBeans
import kotlinx.coroutines.launch

class ScrapViewModel(
    application: Application,
    val scrapRepository: ScrapRepository, val userRepository: AccountRepository
) : AndroidViewModel(application) {
    lateinit var mConfig: AttachmentUploader
    lateinit var mGson: Gson
    val uiState = MutableLiveData<ScrapUiModel>()
    /**
     * Raised by shareScrap; nothing in this class lowers it again.
     */
    internal var loading: Boolean = false
    var draftId: Long? = null


    /**
     * Parameters left out default to false or null, so each post clears any event from the
     * previous post and observers see only the events named in this call.
     */
    fun updateUiState(
        showProgress: Boolean = false,
        coverList: Event<Cover>? = null,
        tagList: Event<List<ScrapTag>>? = null,
        createBookSuccess: Event<Int>? = null,
        createBookError: Event<Pair<Int, String>>? = null,
        editBookSuccess: Event<Unit>? = null,
        editBookError: Event<String>? = null,
        deleteBookSuccess: Event<Unit>? = null,
        deleteBookError: Event<String>? = null,
        resourceConfigEvent: Event<ScrapResourceConfigResponse>? = null,
        draftLoaded: Event<ScrapDraftEntity>? = null,
        draftMissing: Event<Unit>? = null,
        showFinish: Event<SaveScrapSuccessEntity>? = null,
        error: Event<String>? = null
    ) {
        uiState.postValue(
            ScrapUiModel(
                showProgress, coverList, tagList,
                createBookSuccess, createBookError, editBookSuccess, editBookError,
                deleteBookSuccess, deleteBookError, resourceConfigEvent,
                draftLoaded, draftMissing, showFinish, error
            )
        )
    }


    fun setLoading() {
        updateUiState(showProgress = true)
    }

    fun shareScrap(
        fragments: ArrayList<ScrapFragment>, content: String,
        scrapBook: ScrapBook, scrap: Scrap?, callback: () -> Unit
    ) {
        loading = true
        val beans = ScrapBeans()
        // Fragments whose getScrapBean() returns null are dropped, so the saved list can be
        // shorter than the fragment list.
        val list = fragments.mapNotNull { it.getScrapBean() }
        beans.list = list
        beans.title = content
        beans.book = scrapBook
        beans.scrap = scrap
        // The JSON string is built on the calling thread before the coroutine starts, so later
        // edits to the fragments do not change what is saved.
        val json = beans.toJson(mGson)
        viewModelScope.launch {
            ScrapDraftSaver(this@ScrapViewModel, scrapBook, json, callback).save()
        }
    }

    /**
     * The templates a new sheet can start from, led by the custom entry.
     */
    fun templates() = Pager(PagingConfig(10, 10)) { ScrapTemplatePagingSource(scrapRepository) }.flow.cachedIn(viewModelScope)

    /**
     * The animation papers of the editor's anim panel, 30 a page.
     */
    @Suppress("UNCHECKED_CAST")
    fun animResources() = Pager(PagingConfig(30, initialLoadSize = 30), pagingSourceFactory = AdapterFactory(1, this) as () -> PagingSource<Int, ChooseBean<ScrapToolResource>>).flow.cachedIn(viewModelScope)
}
