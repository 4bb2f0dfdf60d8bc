/*
 * Publishes a scrapbook: it compresses and uploads the page images plus every photo sticker image
 * found on disk, rewrites those stickers to point at the uploaded URLs, writes the bean tree as
 * JSON, zips it and uploads the zip, then creates or edits the record through the scrap DAO. The
 * steps run strictly in order, and each one checks its output before the next starts. On any
 * failed check, an error Event is posted to updateUiState on the main thread and the function
 * returns. The first `size` uploaded URLs belong to the pages and the rest to photo stickers, in
 * the order the stickers were collected.
 */
package app.scrap2

import android.app.Application
import app.data.continuation.editScrap
import app.data.continuation.saveScrap
import app.di.AppContext
import app.event.Event
import app.flags.FileZipper
import app.flags.ReminderToasts
import app.signing.DensityUtils
import app.signing.RequestSigner
import app.signing.WithContextHelper
import com.zhy.qianyan.utils.StringUtils
import com.luck.picture.lib.compress.Luban
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.SdkVersionUtils
import com.zhy.qianyan.core.data.model.Scrap
import com.zhy.qianyan.core.data.model.ScrapImg
import com.zhy.qianyan.view.scrap.bean.AnimBean
import com.zhy.qianyan.view.scrap.bean.ScrapBean
import com.zhy.qianyan.view.scrap.bean.ScrapBeans
import converters.date.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.util.UUID
import java.util.zip.ZipOutputStream

suspend fun ScrapViewModel.runSaveScrap(
    files: List<String>,
    scrapBeanList: MutableList<ScrapBean>,
    title: String,
    animBean: AnimBean,
    openType: Int,
    scrapInfo: Scrap?,
    statusCategeory: Int
) {


    val scrapBeans = ScrapBeans()
    scrapBeans.list = scrapBeanList
    scrapBeans.title = title
    // The animation is attached only when its material has an id; otherwise scrapBeans keeps its
    // default animBean, which the tag scan below still reads.
    if (animBean.material.id.isNotEmpty()) {
        scrapBeans.animBean = animBean
    }

    // Page images come first and photo stickers are appended after them, so `size` marks the
    // boundary. For example, 3 pages and 2 existing photo stickers give originFiles of 5 with size
    // 3.
    val originFiles = files.toMutableList()
    val size = originFiles.size
    // Only stickers of type "photos" whose file exists are collected; the replacement loop below
    // uses the same test and traversal so the indices line up.
    scrapBeans.list.forEach {
        it.stickerBeans.list.forEach { StickerBean ->
            if (StickerBean.type == "photos" && File(
                    StickerBean.photoPath
                ).exists()
            ) {
                originFiles.add(StickerBean.photoPath)
            }
        }
    }

    val compressPath = AppContext.instance.getExternalFilesDir(
        "scrap/compress"
    )?.path

    if (compressPath == null) {
        withContext(Dispatchers.Main) {
            updateUiState(error = Event("发布手帐失败，压缩文件目录不存在!"))
        }
        return
    }

    // Every path is wrapped in a minimal image LocalMedia so Luban can compress the whole list at
    // quality 80 into compressPath in one blocking call.
    val outputCompress = Luban.with(getApplication<Application>()).loadMediaData<LocalMedia>(originFiles.map {
        LocalMedia().apply {
            id = 0
            path = it
            realPath = ""
            fileName = ""
            parentFolderName = ""
            duration = 0
            chooseModel = PictureMimeType.ofImage()
            mimeType = ""
            width = 0
            height = 0
            this.size = 0
            bucketId = -1
            dateAddedTime = 0
        }
    }).setTargetDir(compressPath).setCompressQuality(80).get()

    // On Android Q and later the compressed media exposes its file through androidQToPath, so the
    // path field is chosen by SDK version; entries whose file is missing are dropped.
    val result = outputCompress.map {
        if (SdkVersionUtils.isQ()) it.androidQToPath else it.path
    }.filter {
        com.blankj.utilcode.util.FileUtils.isFileExists(it)
    }

    // A shorter list means some image was lost in compression, and the page and sticker offsets
    // would no longer match, so publishing stops.
    if (originFiles.size != result.size) {
        withContext(Dispatchers.Main) {
            updateUiState(error = Event("发布手帐失败，压缩图片失败!"))
        }
        return
    }

    // A failed upload becomes an empty string and is filtered out, so the size check below detects
    // any failed upload.
    val uploadedFiles = result.map {
        val file = File(it!!)
        mConfig.uploadAttachment(file) ?: ""
    }.filter {
        it.isNotEmpty()
    }

    if (result.size != uploadedFiles.size) {
        withContext(Dispatchers.Main) {
            updateUiState(error = Event("发布手帐失败，上传图片失败!"))
        }
        return
    }
    // Holds only the sticker URLs; with size 3 and 5 uploads, it covers indices 3 and 4.
    val subList = uploadedFiles.subList(size, uploadedFiles.size)
    var i = 0
    // Replaces the local path of each collected photo sticker with its uploaded URL, in collection
    // order.
    scrapBeans.list.forEach {
        it.stickerBeans.list.forEach { StickerBean ->
            if (StickerBean.type == "photos" && File(
                    StickerBean.photoPath
                ).exists()
            ) {
                StickerBean.photoPath = subList[i]
                i++
            }
        }
    }

    val jsonPath = AppContext.instance.getExternalFilesDir(
        "scrap/scrap_json"
    )?.path

    if (jsonPath == null) {
        withContext(Dispatchers.Main) {
            updateUiState(error = Event("发布手帐失败，数据文件目录不存在!"))
        }
        return
    }

    // A positive openType while not loading yields "-1". Otherwise the tag is one letter per
    // content kind found, joined by ';'. For example, a background plus one text sticker gives
    // "a;b", and nothing found gives an empty string.
    val hashAllTag: String = if (openType > 0 && !loading) {
        "-1"
    } else {

        var hasBackground = false
        var hasTexts = false
        var hasStickers = false
        var hasPhotos = false
        var hasBrushes = false
        var hasCard = false
        var hasAnim = false

        // The flags are OR-ed across all pages, so one matching page is enough to set each flag.
        scrapBeans.list.forEach {
            hasBrushes = hasBrushes || it.brushBean.list.isNotEmpty()
            hasBackground = hasBackground || it.backgroundBean.material.id.isNotEmpty()
            it.stickerBeans.list.forEach { StickerBean ->
                when (StickerBean.type) {
                    "photos" -> {
                        hasPhotos = true
                    }

                    "card" -> {
                        hasCard = true
                    }

                    "texts" -> {
                        hasTexts = true
                    }

                    "stickers" -> {
                        hasStickers = true
                    }
                }
            }
        }

        // The animation flag is read from scrapBeans, so it is set only when the animBean assigned
        // earlier carried a material id.
        hasAnim = scrapBeans.animBean.material.id.isNotEmpty()

        val list = mutableListOf<String>()
        if (hasBackground) {
            list.add("a")
        }
        if (hasTexts) {
            list.add("b")
        }
        if (hasStickers) {
            list.add("c")
        }
        if (hasPhotos) {
            list.add("d")
        }
        if (hasBrushes) {
            list.add("e")
        }
        if (hasCard) {
            list.add("f")
        }
        if (hasAnim) {
            list.add("g")
        }

        if (list.isEmpty()) {
            ""
        } else {
            list.joinToString(";")
        }

    }

    // The timestamp plus a random UUID keeps each publish in its own file, even though the writer
    // opens in append mode.
    val path =
        "${jsonPath}/${System.currentTimeMillis()}-${UUID.randomUUID()}.json"

    // Write failures report an error and return; the finally block closes the writer on both paths
    // and only logs close errors.
    var writer: FileWriter? = null
    try {
        writer = FileWriter(path, true)
        writer.write(
            scrapBeans.toJson(
                mGson
            ).toString()
        )
        writer.flush()
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            updateUiState(error = Event("发布手帐失败，写入数据失败!"))
        }
        return
    } finally {
        try {
            writer?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    //上传
    if (!com.blankj.utilcode.util.FileUtils.isFileExists(path) || File(path).length() == 0L) {
        withContext(Dispatchers.Main) {
            updateUiState(error = Event("发布手帐失败，数据文件不存在!"))
        }
        return
    }
    // The zip path is built from the JSON path with DensityUtils.substring up to the last '.',
    // plus a ".zip" suffix.
    val lastIndexOf = path.lastIndexOf('.')
    val substrings = DensityUtils.substring(0, path, lastIndexOf)
    val newPath = "$substrings.zip"

    // Pack the json file (or the entries of a directory) into the zip next to it
    var zipStream: ZipOutputStream? = null
    // Zip errors are only logged here; the existence and length check on newFile afterwards
    // decides whether to continue.
    try {
        val zipFile = File(newPath)
        val sourceFile = File(path)
        zipStream = ZipOutputStream(FileOutputStream(zipFile))
        // The JSON path is normally a single file; the directory branch adds each child at the zip
        // root.
        if (sourceFile.isFile) {
            FileZipper.addToZip(sourceFile, "", zipStream)
        } else {
            val children = sourceFile.listFiles()
            if (children != null) {
                for (child in children) {
                    FileZipper.addToZip(child, "", zipStream)
                }
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        try {
            zipStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    val newFile = File(newPath)


    if (!newFile.exists() || newFile.length() == 0L) {
        withContext(Dispatchers.Main) {
            updateUiState(error = Event("发布手帐失败，压缩文件失败!"))
        }
        return
    }

    // A null or empty URL from uploadAttachment counts as a failure.
    val uploadAttachment = mConfig.uploadAttachment(
        newFile
    )
    if (uploadAttachment == null || uploadAttachment.isEmpty()) {
        withContext(Dispatchers.Main) {
            updateUiState(error = Event("发布手帐失败，上传压缩文件失败!"))
        }
        return
    }

    //发布
    val fileUrls = uploadedFiles.subList(0, size).map {
        ScrapImg(it, "png")
    }
    // With existing scrapInfo, editScrap is tried first. If there is no scrapInfo, or that call
    // yields null, saveScrap runs instead, and only saveScrap sends the tags. Both calls send the
    // page URLs as png ScrapImg entries and the page count as size.
    val result1 = (if (scrapInfo != null) {
        WithContextHelper.safeApiCall { scrapRepository.scrapDao.editScrap(
                uuid = scrapInfo.sheetId,
                title = title,
                openType = openType,
                categoryId = statusCategeory,
                pageCount = size,
                jsonFileUrl = uploadAttachment,
                imgUrl = fileUrls) }
    } else {
        null
    }) ?: WithContextHelper.safeApiCall { scrapRepository.scrapDao.saveScrap(
            title = title,
            openType = openType,
            categoryId = statusCategeory,
            pageCount = size,
            jsonFileUrl = uploadAttachment,
            tags = hashAllTag,
            imgUrl = fileUrls
        ) }

    // The outcome is delivered on the main thread: a success posts the finish event and an error
    // posts its message.
    withContext(Dispatchers.Main) {
        when (result1) {
            is Result2.Success -> {
                val saveResponse = result1.data
                // A levelUp of 1 triggers a recheck of the current account's login status before
                // the reminder is shown.
                if (saveResponse.levelUp == 1) {
                    userRepository.checkLoginStatus(RequestSigner.currentAccount?.userId)
                }
                ReminderToasts.showReminder(
                    saveResponse
                )
                // The cover is the first uploaded URL, which is the first page image whenever at
                // least one page was passed in.
                updateUiState(
                    showFinish = Event(
                        SaveScrapSuccessEntity(
                            bookId = statusCategeory,
                            sheetId = saveResponse.sheetId,
                            cover = uploadedFiles.first(),
                            title = title
                        )
                    )
                )
            }

            is Result2.Error -> {
                updateUiState(
                    error = Event(
                        StringUtils.concat("发布手帐失败,", result1.errorMessage)
                    )
                )
            }
        }
    }

}
