/*
 * Creates a talk for the create view model. It first posts a loading state. It then turns the
 * image into a usable reference, keeping a link as is or uploading a local file. Finally it calls
 * the create API and posts either the server message with that reference or an error code with its
 * message. Each path posts loading false before it returns.
 */
package app.talk

import app.data.continuation.createTalk
import app.event.Event
import app.flags.ReminderToasts
import app.signing.RequestSigner
import app.signing.WithContextHelper
import com.zhy.qianyan.ui.found.talk.CreateTalkViewModel as TalkCreateViewModel
import converters.date.Result2
import java.io.File

suspend fun TalkCreateViewModel.createTalkTask(image: String, level: Int, summary: String, lifeTime: String) {
    postUiModel(true)

    // Any string beginning with http, including https, is sent unchanged, and anything else is
    // read as a local file path to upload.
    val resultImage = when (image.startsWith("http")) {
        true -> image
        false -> {
            try {
                // A null pendingRequest throws inside the try just as an upload failure does, so
                // both end as a null image.
                pendingRequest!!.uploadAttachment(File(image))
            } catch (e: Exception) {
                null
            }
        }
    }
    // A null image stops here, before the create call, and posts the fixed code -100 with its
    // message.
    if (resultImage == null) {
        postUiModel(false, null, Event(Pair(-100, "上传头像失败")))
        return
    } else {
        when (val result = WithContextHelper.safeApiCall { talkRepository.store.createTalk(level, resultImage, summary, lifeTime) }) {
            is Result2.Success -> {
                // A levelUp of exactly 1 re-checks login status for the current account, and the
                // safe call passes null when no account is set.
                if (result.data.levelUp == 1) {
                    userRepository.checkLoginStatus(RequestSigner.currentAccount?.userId)
                }
                ReminderToasts.showReminder(result.data)
                // The posted image is the uploaded reference, not the local path, whenever an
                // upload took place.
                postUiModel(false, Event(Pair(result.data.msg, resultImage)), null)
            }
            is Result2.Error -> postUiModel(false, null, Event(Pair(result.code, result.errorMessage)))
        }
    }
}
