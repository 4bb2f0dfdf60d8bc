package app.setting

import app.data.continuation.UpdateSelfNewCall
import app.signing.withContext
import com.zhy.qianyan.ui.setting.AboutActivity
import converters.date.Result2
import app.event.Event

/**
 * Only success is published; any other result changes no state, so observers see nothing.
 */
suspend fun AboutViewModel.updateselfNew(activity: AboutActivity) {
    when (val res = UpdateSelfNewCall(activity, qianyanRepository.store).withContext()) {
        is Result2.Success -> {
            updateResult.value = AboutUiModel(Event(res.data))
        }
        else -> {}
    }
}
