/*
 * Wraps remote diary, tag and piece calls in WithContextHelper.safeApiCall, so each returns a
 * Result2 and does not throw, then records their effect in two local databases: database holds the
 * account flag, diary drafts and not-interested entries, and imDatabase caches user tags and info
 * cards. The local writes happen only after the remote call succeeds. postDiary chooses between
 * editing and creating a diary, then either resyncs draft state on failure or clears the draft and
 * updates the account flag on success. getUserTagsByIds reads the tag cache first and fetches the
 * whole remote list only when something is missing.
 */
package app.account2

import app.data.continuation.DoUserFocusContinuation
import app.data.continuation.EditDiaryContinuation
import app.data.continuation.postDiary
import app.data.continuation.RecoverDiaryContinuation
import app.data.continuation.ServiceLocator
import app.data.continuation.checkOrder
import app.data.continuation.deleteDiarySuspend
import app.data.continuation.getPiecesExchange
import app.data.continuation.getUserTagCoroutine
import app.data.continuation.joinClubCall
import app.signing.DensityUtils
import app.signing.RequestSigner
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.database.IMDatabase
import com.zhy.qianyan.core.data.database.QianyanDatabase
import com.zhy.qianyan.core.data.database.entity.NotInterestEntity
import com.zhy.qianyan.core.data.database.entity.UserTagEntity
import com.zhy.qianyan.core.data.model.DiaryImg
import com.zhy.qianyan.core.data.model.QianyanResponse
import com.zhy.qianyan.core.data.model.UserTag
import converters.date.NotInterestListCoroutine
import converters.date.Result2
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QianyanRepository(
    val store: ServiceLocator,
    val database: QianyanDatabase,
    val imDatabase: IMDatabase
) {
    suspend fun searchDiary(keyword: String) =
        WithContextHelper.safeApiCall { store.checkOrder(keyword) }

    suspend fun deleteDiary(diaryId: Int): Result2<QianyanResponse> {
        return WithContextHelper.safeApiCall { joinClubCall(diaryId, null, null, store) }
    }

    suspend fun recoverDiary(diaryId: List<Int>, clearHasDiary: Boolean): Result2<QianyanResponse> {
        val result = WithContextHelper.safeApiCall { RecoverDiaryContinuation(diaryId, store) }
        // The account diary flag is set to true only when the remote call succeeded and the caller
        // asked for it.
        if (result is Result2.Success && clearHasDiary) {
            database.accountDao.updateDiaryFlagSuspend(true)
        }
        return result
    }

    suspend fun saveDiaryImages(title: Int, content: List<Int>, allowComment: Boolean): Result2<QianyanResponse> {
        val result = WithContextHelper.safeApiCall { deleteDiarySuspend(title, content, store) }
        // Unlike recoverDiary, this path sets the same flag to false, again only after a
        // successful call.
        if (result is Result2.Success && allowComment) {
            database.accountDao.updateDiaryFlagSuspend(false)
        }
        return result
    }

    suspend fun getDiaryById(diaryId: Int) =
        WithContextHelper.safeApiCall { DoUserFocusContinuation(diaryId, store).invokeSuspend() }

    /**
     * postDiary calls this after any failed post, so the stored draft state is refreshed even when
     * nothing was saved remotely.
     */
    suspend fun syncDiaries() {
        database.groupDao.updateDiaryDraftState()
    }

    suspend fun postDiary(
        originDiaryId: Int?,
        diaryId: Int?,
        title: String,
        isPrivate: Boolean,
        weatherId: Int,
        content: String,
        location: String,
        moodId: Int,
        coverUrl: String?,
        audioUrl: String?,
        videoUrl: String,
        tagName: String,
        allowComment: Boolean,
        imagePaths: ArrayList<String>,
        draftId: Int?,
        tagId: String?,
        isDraft: Boolean?
    ): Result2<QianyanResponse> {
        val diaryImages = imagePaths.map { path ->
            val ext = DensityUtils.getExtension(path)
            // Paths without an extension are sent as jpg
            val type = if (ext == path) "jpg" else ext.lowercase(Locale.ROOT)
            DiaryImg(path, type)
        }
        // A non-null diaryId edits that diary and sends deleteFlag without tagId. A null diaryId
        // creates a new diary and sends tagId without a delete flag.
        val result = if (diaryId != null) {
            // "DELETE" is sent only when the edited diary has no images left.
            val deleteFlag = if (diaryImages.isEmpty()) "DELETE" else null
            WithContextHelper.safeApiCall { EditDiaryContinuation(
                    diaryId, title, isPrivate, weatherId, content, location, moodId,
                    coverUrl, audioUrl, videoUrl, tagName, allowComment, diaryImages,
                    deleteFlag, draftId, store
                ) }
        } else {
            WithContextHelper.safeApiCall { store.postDiary(
                    title, isPrivate, weatherId, content, location, moodId,
                    coverUrl, audioUrl, videoUrl, tagName, allowComment, diaryImages,
                    draftId, tagId
                ) }
        }

        // Both a failed call and a Success whose code is not 1 count as failure here, and the
        // result is returned unchanged.
        if (result !is Result2.Success || result.data.code != 1) {
            syncDiaries()
            return result
        }

        database.groupDao.clearDiaryDraft()
        // Diaries are reloaded only for an origin diary that was posted as a draft (isDraft
        // exactly true, not null).
        if (originDiaryId != null && isDraft == true) {
            database.diaryDao.loadDiaries(originDiaryId)
        }
        // The flag is set only for a newly created diary whose draftId is 1.
        if (diaryId == null && draftId == 1) {
            database.accountDao.updateDiaryFlagSuspend(true)
        }
        return result
    }

    suspend fun getUserTagsByIds(ids: ArrayList<Int>): ArrayList<UserTag> {
        // A HashMap keyed by id, so duplicate ids collapse to one entry and the returned order
        // does not follow ids.
        val result = HashMap<Int, UserTag?>()
        val missing = ArrayList<Int>()

        for (id in ids) {
            val tag = imDatabase.messageDao.findUserTag(id)?.toUserTag()
            result[id] = tag
            if (tag == null) missing.add(id)
        }

        // Any tag missing from the local cache triggers a full remote fetch
        if (missing.isNotEmpty()) {
            // On a failed fetch, missing ids are simply left out of the result.
            val remote = WithContextHelper.safeApiCall { store.getUserTagCoroutine() }
            if (remote is Result2.Success) {
                val fetched = remote.data.list
                for (tag in fetched) {
                    val entity = UserTagEntity(tagId = tag.id, tagName = tag.name, background = tag.bg, font = tag.font)
                    // Every fetched tag is written to the cache, but only ids the caller asked for
                    // go into the result.
                    imDatabase.messageDao.updateUserTag(entity)
                    if (result.containsKey(tag.id)) {
                        result[tag.id] = tag
                    }
                }
            }
        }

        // For example, with ids [3, 5], tag 3 cached and 5 absent remotely, the result is just
        // [tag 3].
        return result.values.filterNotNullTo(ArrayList())
    }

    suspend fun markNotInterested(targetId: Int, type: Int) {
        // With no current account, nothing is stored or refreshed.
        val userId = RequestSigner.currentAccount?.userId ?: return
        val entity = NotInterestEntity(objType = type, objId = targetId, userId = userId)
        database.userDao.insertNotInterest(entity)

        // The not-interested list refresh runs on the IO dispatcher only after the local insert.
        withContext(Dispatchers.IO) { NotInterestListCoroutine(true, this@QianyanRepository) }
    }

    suspend fun isUserInfoCardHidden(currentUserId: Int, targetUserId: Int): Boolean {
        // A missing card record counts as hidden; otherwise the card is hidden when showCard is 0.
        val entity = imDatabase.messageDao.loadUserInfoCard(currentUserId, targetUserId) ?: return true
        return entity.showCard == 0
    }

    suspend fun fetchDiaryStats() = database.groupDao.getDiaryDraft()

    suspend fun piecesExchange(fromPieceId: Int, toPieceId: Int) =
        WithContextHelper.safeApiCall { getPiecesExchange(fromPieceId, toPieceId, store) }
}
