/*
 * State for the user-info screen: a loading flag plus Event-wrapped update, avatar, tag and
 * sex-change results, each null when absent.
 */
package app.userinfo

import app.event.Event
import com.zhy.qianyan.core.data.model.QianyanResponse
import com.zhy.qianyan.core.data.model.ReminderResponse
import com.zhy.qianyan.core.data.model.SexUpdateConfirmResponse
import com.zhy.qianyan.core.data.model.UserTag
import converters.date.Result2

data class UserInfoUiModel(
    val showLoading: Boolean,
    val updateUserInfoSuccess: Event<ReminderResponse>?,
    val updateUserInfoError: Event<Result2.Error<QianyanResponse>>?,
    val uploadAvatarError: Event<String>?,

    val tagData: Event<List<UserTag>>?,

    val sexUpdateConfirmResponse: Event<Result2<SexUpdateConfirmResponse>>?
)
