/*
 * Saves the user's profile. It first resolves an avatar URL and normalises the birthday text. It
 * then sends every constructor field through userRepository.registerAccount and reports the
 * outcome with UserInfoViewModel.emitState. When no avatar URL can be obtained, it stops before
 * any request is made.
 */
package app.userinfo

import app.event.Event
import app.flags.ReminderToasts
import com.zhy.qianyan.core.data.model.QianyanResponse
import com.zhy.qianyan.core.data.model.RegisterResponse
import converters.date.Result2
import java.io.File

class UpdateUserInfoAction(
    private val viewModel: UserInfoViewModel,
    private val avatarPath: String?,
    private val gender: Int?,
    private val birthday: String?,
    private val nickname: String?,
    private val address: String?,
    private val tags: String?,
    private val constellation: String?,
    private val occupation: String?,
    private val signature: String?,
    private val age: Int?,
) {
    suspend operator fun invoke() {
        viewModel.emitState(showLoading = true)

        var avatarUrl: String? = avatarPath
        if (avatarUrl == null) {
            // Default avatar depends on the gender when none was picked
            avatarUrl =
                if (gender == 1) {
                    "https://cdn.example/resource/img/avatar/boy_choose.webp"
                } else {
                    "https://cdn.example/resource/img/avatar/girl_choose.webp"
                }
        } else if (!avatarUrl.startsWith("http")) {
            // A value that does not start with "http" is treated as a local file path and
            // uploaded. Any exception, including reading an unset mUploadAttachmentManager,
            // becomes null.
            avatarUrl =
                try {
                    viewModel.mUploadAttachmentManager.uploadAttachment(File(avatarUrl))
                } catch (e: Exception) {
                    null
                }
        }
        // A null here means the upload threw or gave no URL. The error emit also clears the
        // loading flag, because showLoading defaults to false.
        if (avatarUrl == null) {
            ReminderToasts.showShortToast("上传头像失败")
            viewModel.emitState(
                uploadAvatarError = Event("上传头像失败"),
            )
            return
        }
        // A non-blank birthday with no 年 gets 1900年 prepended, so every non-blank value carries a
        // year; null or blank input passes through unchanged.
        var realBirth =
            if (!birthday.isNullOrBlank()) {
                if (!birthday.contains("年")) {
                    "1900年$birthday"
                } else {
                    birthday
                }
            } else {
                birthday
            }

        // Converts the date to dotted form: 3月5日 becomes 1900年3月5日 and then 1900.3.5, while
        // 2000年12月1日 becomes 2000.12.1.
        realBirth =
            realBirth?.replace("年", ".")?.replace("月", ".")?.replace(
                "日",
                "",
            )

        val update =
            viewModel.userRepository.registerAccount(
                nickName = nickname,
                sex = gender,
                tags = tags,
                headImg = avatarUrl,
                birthday = realBirth,
                constellation = constellation,
                address = address,
                occupation = occupation,
                signature = signature,
                age = age,
            )
        // A result that is neither Success nor Error emits nothing, so the loading state stays
        // shown.
        if (update is Result2.Success) {
            val item = update.data as RegisterResponse
            if (item.levelUp == 1) {
                viewModel.userRepository.clearDatabase()
            }
            ReminderToasts.showReminder(item)
            viewModel.emitState(
                updateUserInfoSuccess = Event(item),
            )
        } else if (update is Result2.Error) {
            viewModel.emitState(
                updateUserInfoError = Event(update as Result2.Error<QianyanResponse>),
            )
        }
    }
}
