/*
 * Fills in the user's profile after login: it settles on an avatar URL, registers the account with
 * that URL, then reports the outcome through postState events. There are three avatar cases: blank
 * input picks a default image by sex, a local path is uploaded, and a string starting with "http"
 * is kept as is.
 */
package app.login

import app.flags.ReminderToasts
import com.zhy.qianyan.core.data.model.RegisterResponse
import converters.date.Result2 as Result
import app.event.Event
import java.io.File

// 完善用户信息
suspend fun LoginViewModel.completeUserInfo(
    image: String?,
    sex: Int,
    nickName: String,
    qyId: String,
) {
    postState(true)
    // 用户选择的本地图片，上传到服务器;如果用户没有选择，需要设置一个默认头像
    var uploadImage: String? = image
    if (uploadImage.isNullOrBlank()) {
        // A sex of 1 picks the first default image; any other value, 0 included, picks the second.
        uploadImage = if (sex == 1) {
            "https://cdn.app.example/resource/img/avatar/boy_choose.webp"
        } else {
            "https://cdn.app.example/resource/img/avatar/girl_choose.webp"
        }
    } else if (!uploadImage.startsWith("http")) {
        //如果用户选择了本地图库的头像、则进行上传
        val file = File(uploadImage)
        // Any upload exception becomes null, which the check below turns into uploadAvatarError
        // instead of letting it escape.
        uploadImage = try {
            attachmentUploader.uploadAttachment(file)
        } catch (e: Exception) {
            null
        }
    }
    //图片上传失败、则停止后续提交
    if (uploadImage == null) {
        postState(
            uploadAvatarError = Event("用户头像上传失败!")
        )
        return
    }
    val result =
        userRepository.registerAccount(
            nickName,
            sex,
            "慵懒~是一种生活的姿态!",
            null,
            uploadImage,
            qyId,
            null,
            null,
            null,
            null
        )
    when (result) {
        is Result.Success -> {
            // The cast assumes the success payload is a RegisterResponse; any other type throws
            // ClassCastException.
            val data = result.data as RegisterResponse
            if (data.levelUp == 1) {
                // This clear runs before the reminder and the success event, and only when levelUp
                // is exactly 1.
                userRepository.clearDatabase()
            }
            ReminderToasts.showReminder(data)
            postState(completeUserInfoSuccess = Event(Unit))
        }

        is Result.Error -> {
            postState(completeUserInfoError = Event(result))
        }
    }
}
