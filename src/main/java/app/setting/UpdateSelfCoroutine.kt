/*
 * Fetches the self-update info for AboutActivity and, on success, sets it on updateResult wrapped
 * in a one-shot Event; errors set nothing.
 */
package app.setting

import app.data.continuation.UpdateSelfNewCall
import app.signing.WithContextHelper
import com.zhy.qianyan.ui.setting.AboutActivity
import converters.date.Result2
import app.event.Event

suspend fun AboutViewModel.updateselfNew(activity: AboutActivity) {
    when (val res = WithContextHelper.safeApiCall { UpdateSelfNewCall(activity, qianyanRepository.store) }) {
        is Result2.Success -> {
            // Setting value directly requires this to run on the main thread.
            updateResult.value = AboutUiModel(Event(res.data))
        }
        else -> {}
    }
}
