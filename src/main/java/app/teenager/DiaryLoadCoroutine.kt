/*
 * Fills the diary editor from a saved diary: header date, the hint, the text, picture URLs when
 * logged in, and an audio clip whose path carries its length after a question mark. It then shows
 * the keyboard unless draftLazy holds true.
 */
package app.teenager

import app.util.EditTextUtils
import com.zhy.qianyan.core.data.model.Diary
import java.util.regex.Pattern

/**
 * 加载日记
 */
suspend fun diaryLoadCoroutine(fragment: DiaryEditFragment, diary: Diary) {
    fragment.binding!!.headerView.setDate(diary.createTime, false)

    fragment.binding!!.contentEdit.hint = fragment.mFlagUtils.loadDataOnIo()
    if (diary.content.isNotEmpty()) {
        EditTextUtils.setText(fragment.binding!!.contentEdit, diary.content)
    }
    if (diary.images.isNotEmpty() && DiaryEditFragment.isLoggedIn()) {
        fragment.updatePictures(diary.images.map { it.imageUrl })
    }
    if (diary.audio.isNotEmpty() && Pattern.matches("(.*)?(.pcm\\?)[0-9]+", diary.audio)) {
        // For "x.pcm?12", audioTime is 12 seconds, voicePath becomes "x.pcm" and voiceTimestamp
        // 12000 ms, while audioView receives the full string with its suffix.
        val audioTime =
            diary.audio.substring(diary.audio.indexOf("?", 0, false) + 1).toInt()

        fragment.getViewModel().voicePath = diary.audio.substring(0, diary.audio.indexOf("?", 0, false))
        fragment.getViewModel().content = diary.audioContent
        fragment.getViewModel().voiceTimestamp = audioTime * 1000L

        fragment.binding!!.audioView.setAudio(audioTime, diary.audio)
    }
    if (!fragment.draftLazy.value){
        EditTextUtils.showKeyboard(fragment.binding!!.contentEdit)
    }
}
