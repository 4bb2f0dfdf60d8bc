package app.teenager

import app.adapter.DialogActionReference
import app.dialog2.AlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InitViewCheckCoroutine(fragment: DiaryEditFragment) {
    val flagUtils = fragment.mFlagUtils
    // The flag is read on IO; the dialog and view calls below run back on the calling dispatcher.
    val showReminder = withContext(Dispatchers.IO) {
        flagUtils.readDeleteVoiceReminder()
    }
    if (showReminder) {
        AlertDialogBuilder.instance.show(
            fragment.requireContext(),
            buyCoinCoroutine(fragment),
            DialogActionReference(3, fragment)
        )
    } else {
        // Without the reminder, the voice view and state are reset directly.
        fragment.binding!!.voiceView.reset()
        fragment.resetVoiceState()
    }

}

suspend fun initViewSyncCoroutine(fragment: DiaryEditFragment) {
    val flagUtils = fragment.mFlagUtils
    withContext(Dispatchers.IO) {
        flagUtils.saveDeleteVoiceReminder()
    }
}
