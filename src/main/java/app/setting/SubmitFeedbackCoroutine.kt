/*
 * Submits user feedback in three stages. It uploads each attachment on the IO dispatcher,
 * optionally uploads the most recently modified log file, then sends the text, the contact and the
 * collected file URLs in one feedback call. Progress and outcome flow through updateState, so
 * feedbackState first shows loading and then one success or error event. A missing attachment URL
 * stops the whole submission, while a failed log upload does not.
 */
package app.setting

import app.data.continuation.FeedbackCall
import app.flags.ReminderToasts.showReminder
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.DiaryImg
import converters.date.Result2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.event.Event

suspend fun HelpAndFeedbackViewModel.submitFeedback(
    content: String,
    contact: String,
    attachments: ArrayList<String>,
    includeLog: Boolean,
    externalLogDir: File?
) {
    // Shows progress at once, which also clears any earlier result event.
    showLoading()
    val images = ArrayList<DiaryImg>()

    //先处理图片上传
    withContext(Dispatchers.IO) {
        for (it in attachments) {
            try {
                // An upload that returns null or throws simply leaves that file out of images; the
                // count check below catches it.
                val url = mUploadAttachmentManager.uploadAttachment(File(it))
                if (url != null) {
                    images.add(DiaryImg(url, "jpg"))
                }
            } catch (e: Exception) {

            }
        }
    }
    // Example: three attachments with one failed upload give 2 != 3, so the error is posted and no
    // feedback is sent.
    if (images.size != attachments.size) {
        updateState(showProgress = false, submitFeedbackError = Event("上传附图失败"))
        return
    }

    if (includeLog && externalLogDir != null) {
        withContext(Dispatchers.IO) {
            // Pick the last log file in the directory after sorting
            var targetLogFile: File? = null
            if (externalLogDir.exists() && externalLogDir.isDirectory) {
                val logFiles = ArrayList<File>()
                // listFiles returns null on an I/O error; the list then stays empty and no log is
                // uploaded.
                externalLogDir.listFiles()?.forEach { logFiles.add(it) }
                if (logFiles.isNotEmpty()) {
                    // Sorting is ascending by modification time, so last() is the newest file.
                    logFiles.sortBy { it.lastModified() }
                    targetLogFile = logFiles.last()
                }
            }
            if (targetLogFile != null) {
                try {
                    // Unlike attachments, a failed or null log upload is only logged, and the
                    // feedback still goes out without it.
                    val url = mUploadAttachmentManager.uploadAttachment(targetLogFile)
                    if (url != null) {
                        images.add(DiaryImg(url, "txt"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // When the log was uploaded, it sits in images with type txt after the jpg attachments.
    when (val res = WithContextHelper.safeApiCall { FeedbackCall(content, contact, 1, images, qianyanRepository.store) }) {
        is Result2.Success -> {
            // When the response reports levelUp == 1, the local database is cleared before the
            // reminder is shown.
            res.data.takeIf { it.levelUp == 1 }?.let {
                userRepository.clearDatabase()
            }
            showReminder(res.data)
            updateState(showProgress = false, submitFeedbackSuccess = Event(Unit))
        }
        is Result2.Error -> {
            updateState(showProgress = false, submitFeedbackError = Event(res.errorMessage))
        }
    }
}
