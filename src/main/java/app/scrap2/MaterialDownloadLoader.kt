/*
 * Downloads the resource zip for each material, one at a time, choosing its remote path and local
 * folder by the material's type string. Once the loop has finished, the parsed beans are posted to
 * the view model as a check success.
 */
package app.scrap2

import app.signing.resolveImageUrl
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean
import com.zhy.qianyan.view.scrap.bean.ScrapBeans
import app.di.AppContext
import app.event.Event
import java.io.File

/**
 * Downloads the resource zip of each material whose type is known,
 * then posts the beans as ready.
 */
class MaterialDownloadLoader(
    private val materials: ArrayList<MaterialDataBean>,
    private val viewModel: ScrapResourceViewModel,
    private val beans: ScrapBeans
) {
    /**
     * Each download is awaited before the next one starts, so the success post waits for all of
     * them.
     */
    suspend fun load() {
        for (materialBean in materials) {
            val type = materialBean.type
            // An unmatched type leaves the URL empty and the folder null, and so no download
            // starts.
            var url = ""
            var saveDir: File? = null

            when (type) {
                "anim" -> {
                    url = "https://cdn.example/resource/scrap/animate/${materialBean.id}.zip"
                    saveDir = AppContext.instance.getExternalFilesDir("scrap/anim")
                }
                "stickers" -> {
                    // The types "stickers" and "sticker" share one remote folder and one local
                    // folder.
                    url = "https://cdn.example/resource/scrap/paster/${materialBean.id}.zip"
                    saveDir = AppContext.instance.getExternalFilesDir("scrap/sticker")
                }
                "card" -> {
                    url = "https://cdn.example/resource/scrap/card/${materialBean.id}.zip"
                    saveDir = AppContext.instance.getExternalFilesDir("scrap/card")
                }
                "sticker" -> {
                    url = "https://cdn.example/resource/scrap/paster/${materialBean.id}.zip"
                    saveDir = AppContext.instance.getExternalFilesDir("scrap/sticker")
                }
                "font" -> {
                    url = "https://cdn.example/resource/scrap/font/${materialBean.id}.zip"
                    saveDir = AppContext.instance.getExternalFilesDir("scrap/font")
                }
                "brush" -> {
                    url = "https://cdn.example/resource/scrap/pen/${materialBean.id}.zip"
                    saveDir = AppContext.instance.getExternalFilesDir("scrap/brush")
                }
                "paper" -> {
                    url = "https://cdn.example/resource/scrap/bg/${materialBean.id}.zip"
                    saveDir = AppContext.instance.getExternalFilesDir("scrap/background")
                }
            }
            // The CDN's paths, taken on the CDN host that the setting names.
            url = resolveImageUrl(url.removePrefix("https://cdn.example/"))
            // The null check also covers getExternalFilesDir, which returns null when shared
            // storage is not available.
            if (url.isNotEmpty() && saveDir != null) {
                viewModel.resourceRepository.downloadResource(url, saveDir)
            }
        }
        // This is posted however many downloads actually ran.
        viewModel.postUiState(checkSuccess = Event(beans))
    }
}
