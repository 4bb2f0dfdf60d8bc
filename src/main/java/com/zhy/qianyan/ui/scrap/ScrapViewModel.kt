/*
 * Drives the scrap editor's state. shareScraps turns the editor pages into a ScrapBeans document
 * and serializes it with mGson. Then, inside viewModelScope, it pushes a loading snapshot, then
 * one carrying the serialized result, and finally runs the caller's callback. Each updateState
 * call replaces the whole ScrapState, and every field not passed becomes false or null.
 */
package com.zhy.qianyan.ui.scrap

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zhy.qianyan.core.data.model.Scrap
import com.zhy.qianyan.core.data.model.ScrapBook
import com.zhy.qianyan.view.scrap.bean.ScrapBean
import com.zhy.qianyan.view.scrap.bean.ScrapBeans
import app.event.Event
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.account2.ScrapRepository
import app.account2.AccountRepository as UserRepository
import converters.date.Result2 as Result
import app.flags.AttachmentUploader as ScrapPager
import scrapstate.ScrapState

class ScrapViewModel(application: Application, private val scrapRepository: ScrapRepository, private val userRepository: UserRepository) : AndroidViewModel(application) {

    val state = MutableLiveData<ScrapState>()

    var scrapPager: ScrapPager? = null

    var lastTime: Long? = null

    /**
     * shareScraps sets this to true as its first step.
     */
    var isBusy = false

    /**
     * Must be assigned before shareScraps runs, or serialization throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mGson: Gson

    private fun updateState(
        loading: Boolean = false,
        shareScraps: Event<List<ScrapBean>>? = null,
        editScrap: Event<ScrapBean>? = null,
        editScrapBook: Event<ScrapBook> ? = null,
        openTextEditor: Event<String> ?= null,
        saveScrap: Event<JSONObject> ? = null,
        error: Event<Result.Error>? = null,
        errorMessage: Event<String>? = null,
        updateScrapBook: Event<ScrapBook>? = null,
        upload: Event<Int>? = null,
        poiList: Event<List<String>>? = null,
        onShare: Event<Scrap> ? = null,
        onBackward: Event<Int> ? = null,
        onSaved: Event<Unit>? = null
    ) {
        state.l(ScrapState(loading, shareScraps, editScrap, editScrapBook, openTextEditor, saveScrap, error, errorMessage, updateScrapBook, upload, poiList, onShare, onBackward, onSaved))
    }

    fun refresh(){
        updateState(loading = true)
    }

    /**
     * Same as shareScraps, with a callback that does nothing.
     */
    fun shareScrapsDefault(list: ArrayList<ScrapPage>, title: String, book: ScrapBook?, scrap: Scrap?) {
        shareScraps(list, title, book, scrap) {}
    }

    fun shareScraps(list: ArrayList<ScrapPage>, title: String, book: ScrapBook?, scrap: Scrap?, block: () -> Unit) {
        isBusy = true
        val beans = ScrapBeans().apply {
            this.list = list.map { it.toScrapBean() }
            this.title = title
            this.book = book
            this.scrap = scrap
        }
        // Serialization happens synchronously on the calling thread before the coroutine starts,
        // so the pages are read as they are at call time.
        val string = beans.toJson(this.mGson)
        viewModelScope.launch {
            // The loading snapshot goes out first. The save snapshot follows with loading left
            // false, so it replaces the loading one.
            refresh()
            updateState(saveScrap = Event(string))
            // The callback runs inside the coroutine, after both updates have been issued.
            block()
        }
    }

}
