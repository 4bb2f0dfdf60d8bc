/*
 * Holds the repositories and upload manager that the profile actions use, and publishes each
 * action's outcome as one UserInfoUiModel through uiStateLiveData.
 */
package app.userinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.AccountRepository
import app.account2.QianyanRepository
import app.event.Event
import com.zhy.qianyan.core.data.model.UserTag
import com.zhy.qianyan.core.data.model.QianyanResponse
import app.flags.AttachmentUploader
import com.zhy.qianyan.core.data.model.ReminderResponse
import com.zhy.qianyan.core.data.model.SexUpdateConfirmResponse
import converters.date.Result2

class UserInfoViewModel(
    val qianyanRepository: QianyanRepository,
    val userRepository: AccountRepository,
) : ViewModel() {
    /**
     * Must be assigned before UpdateUserInfoAction uploads a local avatar; reading it while unset
     * throws.
     */
    lateinit var mUploadAttachmentManager: AttachmentUploader

    val uiStateLiveData =
        MutableLiveData<UserInfoUiModel>()

    /**
     * Each call builds a fresh model from its arguments alone. Fields that are not passed reset to
     * false or null, so observers see only the event from that call.
     */
    fun emitState(
        showLoading: Boolean = false,
        updateUserInfoSuccess: Event<ReminderResponse>? = null,
        updateUserInfoError: Event<Result2.Error<QianyanResponse>>? = null,
        uploadAvatarError: Event<String>? = null,
        tagData: Event<List<UserTag>>? = null,
        sexUpdateConfirmResponse: Event<Result2<SexUpdateConfirmResponse>>? = null,
    ) {
        val uiModel =
            UserInfoUiModel(
                showLoading,
                updateUserInfoSuccess,
                updateUserInfoError,
                uploadAvatarError,
                tagData,
                sexUpdateConfirmResponse,
            )
        // Setting value must happen on the main thread.
        uiStateLiveData.value = uiModel
    }
}
