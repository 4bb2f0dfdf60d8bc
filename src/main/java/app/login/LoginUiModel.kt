package app.login

import app.event.Event
import com.zhy.qianyan.core.data.model.LoginData
import com.zhy.qianyan.core.data.model.QianyanResponse
import com.zhy.qianyan.core.data.model.QianyanV2Response
import converters.date.Result2

/**
 * One snapshot of login screen state. Each Event field carries a single outcome, and null means
 * that outcome has nothing to report.
 */
data class LoginUiModel(
    val showProgress: Boolean,
    val getVerifyCodeError: Event<String>?,
    val getVerifyCodeSuccess: Event<Unit>?,
    val loginError: Event<QianyanV2Response<LoginData>>?,
    val loginSuccess: Event<LoginData>?,
    val modifyPasswordError: Event<String>?,
    val modifyPasswordSuccess: Event<Unit>?,
    val uploadAvatarError: Event<String>?,
    val completeUserInfoError: Event<Result2.Error<QianyanResponse>>?,
    val completeUserInfoSuccess: Event<Unit>?,
    val checkInviteCodeSuccess: Event<Unit>?,
    val checkInviteCodeError: Event<String>?,
)
