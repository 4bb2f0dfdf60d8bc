package app.diary

import kotlinx.coroutines.withContext
import speech.asr.stopAsrCoroutine

suspend fun VoiceFragment.stopRecord() {
    val mAsrManager = mASRManager
    withContext(Wc.W_2.b){
        stopAsrCoroutine(mAsrManager)
    }
    // Reached only after stopping returns, so if stopping throws, isRecording stays true.
    viewModel.isRecording = false
}
