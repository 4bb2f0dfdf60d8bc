/*
 * Deletes the recorded voice, first reading the delete-voice reminder flag on the IO dispatcher.
 * If the flag is set, a dialog asks before deleting; otherwise the voice goes at once.
 */
package app.teenager

import androidx.lifecycle.lifecycleScope
import app.dialog.DeleteVoiceReminderDialog
import app.flags.DeleteVoiceReminderReader
import app.flags.saveDiaryDeleteVoiceReminder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun InitViewCheckCoroutine(fragment: DiaryEditFragment) {
    val flagUtils = fragment.mFlagUtils
    val showReminder = withContext(Dispatchers.IO) {
        DeleteVoiceReminderReader(flagUtils).read()
    }
    // The voice view and state are reset, whichever way the deletion is confirmed.
    val deleteVoice = {
        fragment.binding!!.audioView.stopAndHide()
        DiaryEditFragment.resetVoiceState(fragment)
    }
    if (showReminder) {
        // The first callback starts the flag write in lifecycleScope without waiting and deletes
        // right away; the second one only deletes.
        DeleteVoiceReminderDialog.show(
            fragment.requireContext(),
            { fragment.lifecycleScope.launch { initViewSyncCoroutine(fragment) }; deleteVoice() },
            deleteVoice
        )
    } else {
        deleteVoice()
    }

}

suspend fun initViewSyncCoroutine(fragment: DiaryEditFragment) {
    val flagUtils = fragment.mFlagUtils
    withContext(Dispatchers.IO) {
        flagUtils.saveDiaryDeleteVoiceReminder()
    }
}
