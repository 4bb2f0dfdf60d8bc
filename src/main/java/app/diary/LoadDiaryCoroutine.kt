/*
 * Fills the edit screen from a saved Diary: date, text, mood, weather, location, pictures, voice
 * clip and privacy mode. Each value goes both to the fragment's view model and to the matching
 * view, so later reads of the view model agree with what is shown. Nothing here switches
 * dispatcher, so it runs wherever the caller invokes it.
 */
package app.diary

import android.graphics.Color
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.Diary
import java.util.regex.Pattern

class LoadDiaryCoroutine(
    private val fragment: EditDiaryFragment,
    private val diary: Diary
) {
    suspend operator fun invoke() {
        fragment.binding.apply {
            editView.setDate(diary.createTime, false)
            // An empty diary text leaves the editor's current text unchanged.
            if (diary.content.isNotEmpty()) {
                fragment.mMentionTextWatcher.setMentionText(diary.content)
            }
            // The diary's mood, weather and place, where the mood panel and the location put them.
            fragment.viewModel.apply {
                feelIndex = diary.feel
                moodColor = diary.feelColor
                weather = diary.weather
                address = diary.address
            }
            editView.setMood(diary.feelColor)
            editView.setWeather(diary.weather)
            editView.setLocation(diary.address)
            if (diary.images.isNotEmpty()) {
                fragment.setPictures(diary.images.map { it.imageUrl })
            }
            // The clip loads only for a path ending in "pcm?" plus digits: "rec.pcm?30" passes,
            // while "rec.pcm" or an empty audio string skips the whole block.
            if (diary.audio.isNotEmpty() && Pattern.matches("(.*)?(.pcm\\?)[0-9]+", diary.audio)) {
                // the number after "?" is the voice duration in seconds
                val voiceTimestamp =
                    diary.audio.substring(diary.audio.indexOf("?") + 1, diary.audio.length)
                        .toInt()
                // For "rec.pcm?30" this gives path "rec.pcm" and duration 30, which the view model
                // stores as 30000 ms.
                val voicePath =
                    diary.audio.substring(0, diary.audio.indexOf("?"))
                fragment.viewModel.apply {
                    this.voicePath = voicePath
                    content = diary.audioContent
                    this.voiceTimestamp = voiceTimestamp * 1000L
                }
                // The voice view gets seconds and the full audio string, including the "?30" part.
                fragment.binding.voiceView.setAudio(voiceTimestamp, diary.audio)
            }
            // A private diary (isPrivate 0) opens private, its switch dark, with the hide mode off.
            if (diary.isPrivate == 0) {
                // Setting isPrivate and hideMode first keeps the view model in step with the dark
                // switch and hide-mode views drawn below.
                fragment.viewModel.isPrivate = true
                modeBackground.setBackgroundResource(R.drawable.ic_darkmode)
                modeIcon.setColorFilter(Color.parseColor("#FFFFFF"))
                modeText.setTextColor(Color.parseColor("#FFFFFF"))
                fragment.viewModel.hideMode = false
                hideModeIcon.setImageResource(2131231422)
                hideModeText.text = fragment.getString(2131952068)
            }
        }
    }
}
