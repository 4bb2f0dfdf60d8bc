/*
 * Publishes a diary entry. It shows progress, then uploads any local images and audio so that each
 * attachment becomes a URL. It then posts the diary through the repository and hands the result to
 * PostDiaryResultCoroutine on the main dispatcher. A failed upload reports error code 999 through
 * updateDiaryState and returns before anything is posted.
 */
package app.diary

import android.util.Patterns
import app.event.Event
import app.flags.formatDateWithPattern
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PostDiaryCoroutine(
    private val viewModel: DiaryEditViewModel,
    private val mediaPaths: ArrayList<String>?,
    private val audioPath: String,
    private val audioDurationMillis: Long,
    private val moodId: Int?,
    private val weatherId: Int?,
    private val title: String,
    private val privacyLevel: Int,
    private val content: String,
    private val location: String,
    private val colorIndex: Int,
    private val tagText: String,
    private val templateId: Int?,
    private val diaryDate: Date?,
    private val isPrivate: Boolean
) {
    suspend fun invokeSuspend() {
        viewModel.updateDiaryState(showProgress = true)

        val imageUrls = ArrayList<String>()
        // imageUrls is first filled with the original paths, so the index-based replacement below
        // keeps the same order and size as mediaPaths.
        mediaPaths?.let { imageUrls.addAll(it) }
        mediaPaths?.forEachIndexed { index, path ->
            if (Patterns.WEB_URL.matcher(path).matches()) {
                imageUrls[index] = path
            } else {
                // Any exception from the upload becomes null, so thrown errors and null results
                // take the same failure branch.
                val uploadedUrl = try {
                    viewModel.uploadManager.uploadAttachment(File(path))
                } catch (e: Exception) {
                    null
                }
                if (uploadedUrl != null) {
                    imageUrls[index] = uploadedUrl
                } else {
                    viewModel.updateDiaryState(
                        errorEvent = Event(Pair(999, "图片上传失败"))
                    )
                    // Returning here abandons the whole post, and no diary request is sent.
                    return
                }
            }
        }
        // An empty audioPath means there is no voice, which is sent as an empty string.
        val voiceUrl = if (audioPath.isNotEmpty()) {
            // A .pcm URL gets whole seconds appended as a query, so 4500 ms gives "?4"; other
            // remote audio URLs are left unchanged.
            if (Patterns.WEB_URL.matcher(audioPath).matches()) {
                //更新听语音的时长，单位为秒
                if (audioPath.endsWith(".pcm")) "$audioPath?${(audioDurationMillis / 1000).toInt()}" else audioPath
            } else {
                val uploadedUrl = try {
                    viewModel.uploadManager.uploadAttachment(File(audioPath))
                } catch (e: Exception) {
                    null
                }
                if (uploadedUrl != null) {
                    val audioDuration = audioDurationMillis / 1000
                    // Uploaded audio gets whole seconds plus one, capped at 60: 4500 ms gives 4 +
                    // 1 = 5, and 70000 ms gives 60.
                    val duration = if (audioDuration.toInt() + 1 > 60) 60 else audioDuration.toInt() + 1
                    "$uploadedUrl?$duration"
                } else {
                    viewModel.updateDiaryState(
                        errorEvent = Event(Pair(999, "语音上传失败"))
                    )
                    return
                }
            }
        } else ""

        // A null diaryDate leaves diaryDateTime null; otherwise the date is formatted as
        // year-month-day hour:minute:second.
        val diaryDateTime = diaryDate?.let {
            formatDateWithPattern(it.time, "yyyy-MM-dd HH:mm:ss")
        }

        val result = viewModel.qianyanRepository.postDiary(
            moodId,
            weatherId,
            title,
            isPrivate,
            privacyLevel,
            content,
            location,
            colorIndex,
            null,
            null,
            voiceUrl,
            tagText,
            false,
            imageUrls,
            templateId,
            diaryDateTime,
            true
        )
        // The result is handled on the main dispatcher, so the follow-up state updates run on the
        // main thread.
        withContext(Dispatchers.Main) {
            PostDiaryResultCoroutine(
                result = result,
                viewModel = viewModel
            ).invokeSuspend()
        }
    }
}
