/*
 * Restores a saved draft into the edit screen: text, pictures and a voice clip, each only when the
 * draft has one.
 */
package app.diary

import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity

class LoadDraftCoroutine(
    private val fragment: EditDiaryFragment,
    private val draftEntity: DiaryDraftEntity
) {
    suspend operator fun invoke() {
        val displayText = fragment.fileHelper.loadDataOnIo()
        // Draft text equal to what fileHelper.loadDataOnIo returns is not applied, so the editor's
        // text stays as loaded.
        if (draftEntity.content.isNotEmpty() && draftEntity.content != displayText) {
            fragment.mMentionTextWatcher.setMentionText(draftEntity.content)
        }
        if (draftEntity.pictures.isNotEmpty()) {
            fragment.setPictures(draftEntity.pictures)
        }
        // A voice needs both a path and a nonzero duration; either missing skips it.
        if (draftEntity.voicePath.isNotEmpty() && draftEntity.voiceDuration != 0L) {
            fragment.viewModel.apply {
                voicePath = this@LoadDraftCoroutine.draftEntity.voicePath
                content = this@LoadDraftCoroutine.draftEntity.voiceContent
                this.voiceTimestamp = this@LoadDraftCoroutine.draftEntity.voiceDuration
            }
            // The draft keeps milliseconds and the view takes whole seconds, so 4500 becomes 4.
            fragment.binding.voiceView.setAudio(
                (draftEntity.voiceDuration / 1000).toInt(),
                draftEntity.voicePath
            )
        }
    }
}
