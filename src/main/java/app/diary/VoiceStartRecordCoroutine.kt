/*
 * Starts speech recognition on the IO dispatcher, then sets isPublishing back on the caller's
 * context once the start call returns.
 */
package app.diary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import speech.asr.StartAsrCoroutine

internal suspend fun voiceStartRecordCoroutine(fragment: VoiceFragment) {
    withContext(Dispatchers.IO) {
        StartAsrCoroutine(fragment.mASRManager, fragment.recordCallback)()
    }
    fragment.viewModel.isPublishing = true
}
