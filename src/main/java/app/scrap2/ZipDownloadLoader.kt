package app.scrap2

import com.zhy.qianyan.view.scrap.bean.ScrapBeans
import app.event.Event
import app.flags.ImageUtils
import java.io.File

/**
 * Downloads a zip resource to targetFile, then parses ScrapBeans from the json file
 * it unpacked into unzipDirPath and hands them on for material download.
 * Posts a download failure if the download or the parsing fails.
 */
class ZipDownloadLoader(
    private val viewModel: ScrapResourceViewModel,
    private val url: String,
    private val targetFile: File,
    private val unzipDirPath: String
) {
    suspend fun load() {
        viewModel.postUiState(showProgress = true)
        val success = viewModel.resourceRepository.downloadResource(url, targetFile)
        // A failed download skips parsing entirely.
        if (!success) {
            viewModel.postUiState(checkFail = Event(Unit))
            return
        }
        // Any exception from reading, parsing or checkMaterials posts the same failure event as a
        // failed download.
        try {
            val json = ImageUtils.readFileText(File(unzipDirPath).listFiles { file -> file.extension == "json" }!!.first().path)
            val parsedBeans = ScrapBeans.fromJson2(viewModel.gson, json)
            viewModel.checkMaterials(parsedBeans)
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postUiState(checkFail = Event(Unit))
        }
    }
}
