/*
 * Immutable snapshot of login screen state: a progress flag plus optional one-shot Event wrappers
 * for each operation's outcome, which an observer takes once through getContentIfNotHandled.
 * @JvmField exposes each property as a plain Java field.
 */
package app.login

import app.event.Event
import com.zhy.qianyan.core.data.model.LoginData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import converters.date.Result2

/**
 * loginError holds the whole, possibly null, server response, so the observer can branch on its
 * code and data.
 */
data class LoginUiModel(
    @JvmField val showProgress: Boolean,
    @JvmField val verifyCodeError: Event<String>?,
    @JvmField val verifyCodeSuccess: Event<Unit>?,
    @JvmField val loginError: Event<QianyanV2Response<LoginData>?>?,
    @JvmField val loginSuccess: Event<LoginData>?,
    @JvmField val modifyPasswordError: Event<String>?,
    @JvmField val modifyPasswordSuccess: Event<Unit>?,
    @JvmField val uploadAvatarError: Event<String>?,
    @JvmField val completeUserInfoError: Event<Result2.Error<*>>?,
    @JvmField val completeUserInfoSuccess: Event<Unit>?,
    @JvmField val checkInviteCodeSuccess: Event<Unit>?,
    @JvmField val checkInviteCodeError: Event<String>?,
)
