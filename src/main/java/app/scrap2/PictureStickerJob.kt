package app.scrap2

import com.zhy.qianyan.ui.scrap.EditScrapActivity
import com.zhy.qianyan.view.scrap.bean.StickerBean
import kotlinx.coroutines.delay
import java.io.File

suspend fun EditScrapActivity.pictureStickerJob(result: Array<String>) {
    delay(100)
    // first() throws on an empty result array.
    val path = result.first()
    val file = File(path)
    scrapCanvas().addSticker(StickerBean().apply {
        type = "photos"
        photoPath = file.path
    })
}
