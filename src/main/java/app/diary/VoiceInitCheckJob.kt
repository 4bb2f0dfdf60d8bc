/*
 * Handles the delete request from the voice panel. It reads a stored reminder flag off the main
 * thread; if the flag is set, it shows a dialog first, and otherwise it clears at once. Both
 * dialog actions reset the panel and the draft, but only the first also saves the flag through
 * VoiceInitResetJob.
 */
package app.diary

import androidx.lifecycle.lifecycleScope
import app.dialog.DeleteVoiceReminderDialog
import app.flags.DeleteVoiceReminderReader
import app.flags.saveDiaryDeleteVoiceReminder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 支持删除Voice对话框
 *
 */

object VoiceInitResetJob {
  /**
   * 设置标记
   *
   */
  suspend operator fun invoke(voiceFragment: VoiceFragment) = withContext(Dispatchers.IO) {
    voiceFragment.mFlagUtils.saveDiaryDeleteVoiceReminder()
  }
}

/**
 * 弹窗提示
 */
object VoiceInitCheckJob {
  suspend operator fun invoke(voiceFragment: VoiceFragment) {
    if (withContext(Dispatchers.IO) {
        DeleteVoiceReminderReader(voiceFragment.mFlagUtils).read()
      }) {
      DeleteVoiceReminderDialog.show(voiceFragment.requireContext(), {
        // Saving runs in its own coroutine, so the reset below does not wait for disk I/O.
        voiceFragment.lifecycleScope.launch {
          VoiceInitResetJob(voiceFragment)
        }
        voiceFragment.resetViews()
        voiceFragment.viewModel.resetDraft()
      }, {
        voiceFragment.resetViews()
        voiceFragment.viewModel.resetDraft()
      })
    }else{
      voiceFragment.resetViews()
      voiceFragment.viewModel.resetDraft()
    }
  }
}
