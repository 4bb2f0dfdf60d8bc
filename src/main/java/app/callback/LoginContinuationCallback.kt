package app.callback

import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.LoginInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes an IM login with (success, code): NIM's failure code, 200 on success and -1 when the
 * login threw.
 */
class LoginContinuationCallback(
    private val continuation: Continuation<Pair<Boolean, Int>>
) : RequestCallback<LoginInfo> {
    override fun onSuccess(result: LoginInfo?) {
        continuation.resume(Pair(true, 200))
    }

    override fun onFailed(code: Int) {
        continuation.resume(Pair(false, code))
    }

    override fun onException(exception: Throwable?) {
        continuation.resume(Pair(false, -1))
    }
}
