/*
 * Finishes a recording: it stops the count-down, updates the tip and measures the length as now
 * minus the start time stored in voiceDuration, then zeroes that field.
 */
package app.diary

import android.view.View
import app.event.Event
import com.zhy.qianyan.R
import java.io.File

fun VoiceRecordStopJob(voiceFragment: VoiceFragment, outPutFilePath: String) {
    voiceFragment.binding.countDownView.stop()
    voiceFragment.binding.tipText.text = voiceFragment.getString(R.string.recording_text_2)
    // For example, a start at 10000 and a stop at 42500 give 32500 ms.
    val duration =
        System.currentTimeMillis() - voiceFragment.viewModel.voiceDuration
    voiceFragment.viewModel.voiceDuration = 0
    val f = File(outPutFilePath)
    // Only when the recorder left a file is it stored as the draft voice and the panel switched to
    // playback.
    if (f.exists()) {
        voiceFragment.viewModel.voicePath = outPutFilePath
        voiceFragment.viewModel.voiceTimestamp = duration
        voiceFragment.viewModel.updateDiaryState(addVoice = Event(Unit))
        voiceFragment.binding.recordLayout.visibility = View.GONE
        voiceFragment.binding.playLayout.visibility =
            View.VISIBLE
        voiceFragment.updateTimeText(duration)
    }
}
