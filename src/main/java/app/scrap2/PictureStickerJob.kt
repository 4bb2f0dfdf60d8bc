/*
 * Adds the first picked file as a photo sticker on the scrap canvas once the activity has started.
 */
package app.scrap2

import androidx.lifecycle.lifecycleScope
import com.zhy.qianyan.ui.scrap.EditScrapActivity
import com.zhy.qianyan.view.scrap.bean.StickerBean
import kotlinx.coroutines.delay
import java.io.File

fun EditScrapActivity.pictureStickerJob(result: Array<String>) {
    lifecycleScope.launchWhenStarted {
        delay(100)
        // first() throws NoSuchElementException if result is empty.
        val path = result.first()
        val file = File(path)
        scrapCanvas().addSticker(StickerBean().apply {
            type = "photos"
            photoPath = file.path
        })
    }
}
