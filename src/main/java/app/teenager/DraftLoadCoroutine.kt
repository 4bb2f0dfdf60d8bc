/*
 * Restores the diary editor from a local draft much as a saved diary is loaded, but the audio
 * length comes straight from voiceDuration in milliseconds and must be non-zero.
 */
package app.teenager

import app.util.EditTextUtils
import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity

suspend fun draftLoadCoroutine(fragment: DiaryEditFragment, draft: DiaryDraftEntity) {
    val hint = fragment.mFlagUtils.loadDataOnIo()
    fragment.binding!!.contentEdit.hint = hint
    // Content equal to the hint is skipped, so the hint is not turned into real text.
    if (draft.content.isNotEmpty() && draft.content != hint) {
        EditTextUtils.setText(fragment.binding!!.contentEdit,draft.content)
    }
    if (draft.pictures.isNotEmpty() && DiaryEditFragment.isLoggedIn()) {
        fragment.updatePictures(draft.pictures)
    }
    if (draft.voicePath.isNotEmpty() && draft.voiceDuration != 0L) {
        fragment.getViewModel().voicePath = draft.voicePath
        fragment.getViewModel().content = draft.voiceContent
        fragment.getViewModel().voiceTimestamp = draft.voiceDuration

        // The view takes whole seconds, so 12500 ms becomes 12.
        fragment.binding!!.audioView.setAudio(
            (draft.voiceDuration / 1000).toInt(),
            draft.voicePath,
        )
    }
    if (!fragment.draftLazy.value){
        EditTextUtils.showKeyboard(fragment.binding!!.contentEdit)
    }
}
