package app.diary

import kotlinx.coroutines.withContext
import speech.asr.stopAsrCoroutine
import kotlinx.coroutines.Dispatchers

suspend fun VoiceFragment.stopRecord() {
    val mAsrManager = mASRManager
    withContext(Dispatchers.IO){
        stopAsrCoroutine(mAsrManager)
    }
    // Reached only after stopping returns, so if stopping throws, isPublishing stays true.
    viewModel.isPublishing = false
}
