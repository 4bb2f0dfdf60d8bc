/*
 * Saves the diary editor's current draft. Text, media paths and mentions come from the caller,
 * while the voice path, voice content and duration come from the view model. If a draft entity
 * already exists, it is copied with the new values and updated in the database; otherwise a new
 * row is inserted.
 */
package app.diary

import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity
import com.zhy.qianyan.core.data.database.entity.MentionBean

class SaveDiaryDraftCoroutine(
    private val ownerViewModel: DiaryEditViewModel,
    private val draftText: String,
    private val mediaPaths: ArrayList<String>,
    private val mentions: List<MentionBean>,
) {
    suspend fun invokeSuspend() {
        val orCreateDraftEntity = ownerViewModel.draftEntity
        val qianyanRepository = ownerViewModel.qianyanRepository
        val voicePath = ownerViewModel.voicePath
        val content = ownerViewModel.content
        val voiceTimestamp = ownerViewModel.voiceTimestamp
        // Each mention is turned into a string by toGsonString with the view model's shared gson,
        // and list order is kept.
        val mentions = mentions.map {
            it.toGsonString(ownerViewModel.gson)
        }
        if (orCreateDraftEntity != null) {
            val entity = orCreateDraftEntity.copy(
                content = draftText,
                pictures = mediaPaths,
                voicePath = voicePath,
                voiceContent = content,
                voiceDuration = voiceTimestamp,
                mentionList = mentions
            )
            // The view model's draftEntity is replaced before the database update, so later saves
            // copy from these values.
            ownerViewModel.draftEntity = entity
            qianyanRepository.database.groupDao.updateDiaryDraft(entity)
        } else {
            val entity = DiaryDraftEntity(
                content = draftText,
                pictures = mediaPaths,
                voicePath = voicePath,
                voiceContent = content,
                voiceDuration = voiceTimestamp,
                mentionList = mentions
            )
            // The inserted row, with its new id, becomes the current draft, so the next save
            // updates the row instead of inserting another.
            ownerViewModel.draftEntity = entity.copy(id = qianyanRepository.database.groupDao.insertDiaryDraft(entity))
        }
    }
}
