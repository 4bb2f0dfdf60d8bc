package app.diary

import kotlinx.coroutines.withContext
import speech.asr.StopAsrCoroutine
import kotlinx.coroutines.Dispatchers

suspend fun VoiceFragment.stopRecord() {
    val mAsrManager = mASRManager
    withContext(Dispatchers.IO){
        StopAsrCoroutine(mAsrManager)()
    }
    // Reached only after stopping returns, so if stopping throws, isPublishing stays true.
    viewModel.isPublishing = false
}
