/*
 * Checks whether a scrap sheet's materials are already on disk and reports the outcome through
 * uiState. checkMaterials looks at every scrap's background, brushes and stickers, plus the
 * sheet-wide animation, and collects each material whose data.json is absent from its type folder.
 * If nothing is missing it posts success at once. Otherwise the deduplicated list goes to
 * MaterialDownloadLoader inside viewModelScope, together with this view model and the beans.
 */
package app.scrap2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.di.AppContext
import app.flags.ResourceDownloader
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean
import com.zhy.qianyan.view.scrap.bean.ScrapBeans
import kotlinx.coroutines.launch

class ScrapResourceViewModel : ViewModel() {
    lateinit var resourceRepository: ResourceDownloader
    lateinit var gson: Gson
    val uiState = MutableLiveData<ScrapDownloadUiModel>()

    /**
     * Each call posts a whole new model and resets every field not passed to its default, so an
     * Event reaches observers only in the post that carries it; postValue lets coroutines call
     * this from any thread.
     */
    internal fun postUiState(
        showProgress: Boolean = false, checkSuccess: Event<ScrapBeans>? = null,
        checkFail: Event<Unit>? = null
    ) {
        uiState.postValue(
            ScrapDownloadUiModel(
                showProgress, checkSuccess, checkFail
            )
        )
    }

    /**
     * Queues each referenced material whose data.json path fails the FileUtils.isFileExists check. It then posts
     * success with the same beans, or hands the queue to MaterialDownloadLoader. An empty scrap
     * list fails at once.
     */
    fun checkMaterials(beans: ScrapBeans) {
        if (beans.list.isEmpty()) {
            postUiState(checkFail = Event(Unit))
            return
        }
        val list = arrayListOf<MaterialDataBean>()

        beans.list.forEach {
            // An empty id means there is no material, so nothing is queued for it.
            if (it.backgroundBean.material.id.isNotEmpty()) {
                val bgFolder = "${AppContext.context.getExternalFilesDir("scrap/background")}/${it.backgroundBean.material.id}/data.json"
                if (!FileUtils.isFileExists(bgFolder)) {
                    list.add(it.backgroundBean.material)
                }
            }


            val brushList = it.brushBean.list.map { b -> b.material }
            val brushIt = brushList.iterator()
            while (brushIt.hasNext()) {
                val brush = brushIt.next()
                if (brush.id.isNotEmpty()) {
                    val brushFolder = "${AppContext.context.getExternalFilesDir("scrap/brush")}/${brush.id}/data.json"
                    if (!FileUtils.isFileExists(brushFolder)) {
                        list.add(brush)
                    }
                }
            }
            val stickerIt = it.stickerBeans.list.iterator()
            while (stickerIt.hasNext()) {
                val sticker = stickerIt.next()
                if (sticker.material.id.isNotEmpty()) {
                    // The sticker type picks the folder: a card with id 7 maps to
                    // scrap/card/7/data.json, while an unknown type gives an empty path and is
                    // never queued.
                    val folder = when (sticker.type) {
                        "texts" -> "${AppContext.context.getExternalFilesDir("scrap/font")}/${sticker.material.id}/data.json"
                        "stickers" -> "${AppContext.context.getExternalFilesDir("scrap/sticker")}/${sticker.material.id}/data.json"
                        "card" -> "${AppContext.context.getExternalFilesDir("scrap/card")}/${sticker.material.id}/data.json"
                        else -> ""
                    }
                    if (folder.isNotEmpty() && !FileUtils.isFileExists(folder)) {
                        list.add(sticker.material)
                    }
                }
            }

        }
        // The animation belongs to the whole sheet, so it is checked once after the loop rather
        // than for each scrap.
        val animIt = beans.animBean.material
        if (animIt.id.isNotEmpty()) {
            val folder = "${AppContext.context.getExternalFilesDir("scrap/anim")}/${animIt.id}/data.json"
            if (!FileUtils.isFileExists(folder)) {
                list.add(beans.animBean.material)
            }
        }

        if (list.isEmpty()) {
            postUiState(checkSuccess = Event(beans))
            return
        }
        // Drop duplicate materials before downloading
        val list1 = ArrayList(list.toSortedSet(compareBy { it.id }))
        viewModelScope.launch {
            MaterialDownloadLoader(list1, this@ScrapResourceViewModel, beans).load()
        }
    }
}
