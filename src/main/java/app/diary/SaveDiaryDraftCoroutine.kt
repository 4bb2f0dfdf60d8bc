package app.diary

import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity
import com.zhy.qianyan.core.data.database.entity.MentionBean

class SaveDiaryDraftCoroutine(
    private val ownerViewModel: EditDiaryViewModel,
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
        // Mentions are stored as Gson strings, one per mention.
        val mentions = mentions.map {
            it.toGsonString(ownerViewModel.gson)
        }
        // An existing draft is copied with the new values, keeping its other fields. Otherwise a
        // new row is inserted.
        if (orCreateDraftEntity != null) {
            val entity = orCreateDraftEntity.copy(
                ueditorContent = draftText,
                imgList = mediaPaths,
                voicePath = voicePath,
                content = content,
                voiceTimestamp = voiceTimestamp,
                mentions = mentions
            )
            // This is set before the database write, so later saves copy from this version.
            ownerViewModel.draftEntity = entity
            qianyanRepository.database.diaryDraftDao().update(entity)
        } else {
            val entity = DiaryDraftEntity(
                ueditorContent = draftText,
                imgList = mediaPaths,
                voicePath = voicePath,
                content = content,
                voiceTimestamp = voiceTimestamp,
                mentions = mentions
            )
            // The insert result becomes the current draft. When it is non-null, the next save
            // updates the row instead of inserting another.
            ownerViewModel.draftEntity = qianyanRepository.database.diaryDraftDao().insert(entity)
        }
    }
}
