/*
 * Finds the scrap materials in a ScrapBeans document that have no local data.json and downloads
 * them before reporting completion. downloadMissingMaterials walks each page's background, brush
 * and sticker materials, then the document-level animation. For each one it builds a path under
 * Path.BASE_DIR in a folder chosen by material type and collects the materials whose file is
 * absent. The missing ones are de-duplicated by id and given to scrapDownloader inside a coroutine
 * that stays suspended until the downloader's completion callback fires.
 */
package com.zhy.qianyan.ui.scrap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean
import com.zhy.qianyan.view.scrap.bean.ScrapBeans
import config.Path
import app.event.Event
import java.util.TreeSet
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import scrapkit.ScrapDownloader
import scrapstate.ScrapDownloadState

/**
 * 手帐素材下载
 */
class ScrapDownloadViewModel : ViewModel() {

    /**
     * Must be assigned before downloadMissingMaterials reaches the download branch, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var scrapDownloader: ScrapDownloader

    lateinit var gson: Gson

    val state = MutableLiveData<ScrapDownloadState>()

    private fun updateState(
        loading: Boolean = false,
        complete: Event<ScrapBeans>? = null,
        error: Event<Unit>? = null
    ) {
        // postValue lets the downloader callback call this from any thread.
        state.postValue(ScrapDownloadState(loading, complete, error))
    }

    /**
     * An empty page list is reported as an error, not as completion. Otherwise each material whose
     * data.json path gets false from FileUtils.isFileExists is collected and queued before complete is posted.
     */
    fun downloadMissingMaterials(beans: ScrapBeans) {
        if (beans.list.isEmpty()) {
            updateState(error = Event(Unit))
            return
        }
        val list = arrayListOf<MaterialDataBean>()
        beans.list.forEach { bean ->
            if (bean.backgroundBean.material.id.isNotEmpty()) {
                val path = Path.BASE_DIR + "scrap/background/" + bean.backgroundBean.material.id + "/data.json"
                if (!FileUtils.isFileExists(path)) {
                    list.add(bean.backgroundBean.material)
                }
            }
            bean.brushBean.list.map { it.material }.forEach { material ->
                if (material.id.isNotEmpty()) {
                    val path = Path.BASE_DIR + "scrap/brush/" + material.id + "/data.json"
                    if (!FileUtils.isFileExists(path)) {
                        list.add(material)
                    }
                }
            }
            bean.stickerBeans.list.forEach { sticker ->
                if (sticker.material.id.isNotEmpty()) {
                    // Only the sticker types card, texts and stickers map to a folder, and texts
                    // is stored under font. Any other type gives an empty path, so that sticker is
                    // not queued.
                    val path = when(sticker.type) {
                        "card" -> {
                            Path.BASE_DIR + "scrap/card/" + sticker.material.id + "/data.json"
                        }
                        "texts" -> {
                            Path.BASE_DIR + "scrap/font/" + sticker.material.id + "/data.json"
                        }
                        "stickers" -> {
                            Path.BASE_DIR + "scrap/sticker/" + sticker.material.id + "/data.json"
                        }
                        else -> ""
                    }
                    if (path.isNotEmpty()) {
                        if (!FileUtils.isFileExists(path)) {
                            list.add(sticker.material)
                        }
                    }
                }
            }
        }
        // The animation belongs to the whole document, so it is checked once, after the page loop.
        if (beans.animBean.material.id.isNotEmpty()) {
            val path = Path.BASE_DIR + "scrap/anim/" + beans.animBean.material.id + "/data.json"
            if (!FileUtils.isFileExists(path)) {
                list.add(beans.animBean.material)
            }
        }
        // If nothing is missing, completion is posted at once, without a loading snapshot.
        if (list.isEmpty()) {
            updateState(complete = Event(beans))
        } else {
            // A TreeSet ordered by id drops materials that share an id, so the same brush used on
            // two pages is queued once, and the list comes out sorted by id.
            val list2 = TreeSet<MaterialDataBean>(compareBy { it.id }).apply {
                addAll(list)
            }.toList()
            viewModelScope.launch {
               // The coroutine stays suspended until the queue callback resumes it. Cancelling
               // viewModelScope triggers the cancellation handler, which cancels the downloader.
               suspendCancellableCoroutine<Boolean> { coroutine ->
                scrapDownloader.queue(list2) {
                    updateState(complete = Event(beans))
                    // The isActive check keeps a continuation that was already cancelled from
                    // being resumed.
                    if (coroutine.isActive) coroutine.resume(true)
                }
                // Loading is posted after the callback is registered and before the download is
                // started.
                updateState(loading = true)
                coroutine.invokeOnCancellation {
                    scrapDownloader.cancel()
                }
                scrapDownloader.run()
                }
            }
        }
    }

}
