/*
 * Drives a comment sheet: it loads comment pages, posts new comments with an optional uploaded
 * image, and deletes comments, all through the store held by the repository. Each network call
 * runs in viewModelScope and is wrapped by safeApiCall, whose Result2 outcome decides what is sent
 * back. List and post outcomes go to the UI as one-shot Event values inside a single
 * CommentDialogUiModel on uiState. Deletion answers through a callback instead. Posting shows
 * reward toasts built from the server's reminder block before it emits the new comment.
 */
package app.comment

import java.text.DecimalFormat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zhy.qianyan.core.data.model.CommentV2
import com.zhy.qianyan.core.data.model.DoCommentData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import com.zhy.qianyan.core.data.model.User
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel
import app.data.continuation.CommentListContinuation
import app.data.continuation.deleteComment
import app.data.continuation.doComment
import app.event.Event
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.signing.RequestSigner
import app.signing.safeApiCall
import app.account2.QianyanRepository
import converters.date.Result2
import app.flags.AttachmentUploader
import app.flags.ReminderToasts

class CommentViewModel(qianyanRepository: QianyanRepository, private val uploadManager: AttachmentUploader) : BaseDiaryViewModel(qianyanRepository) {
    /**
     * Returns what uploadAttachment gives back for the file, or null if it throws any Exception.
     * doComment treats null as a failed upload and drops the comment.
     */
    private suspend fun uploadImage(path: String): String? {
        return try {
            uploadManager.uploadAttachment(File(path))
        } catch (e: Exception) {
            null
        }
    }

    var diaryId: Int = 0

    var commentFilter: Int = 0

    var userId = 0

    var pendingCount = 0

    var replyTo: CommentV2? = null

    var ownerUser: User? = null

    val uiState = MutableLiveData<CommentDialogUiModel>()

    val replyComment = MutableLiveData<CommentV2>()

    val toastMessage = MutableLiveData<String>()

    val errorMessage = MutableLiveData<String>()

    @JvmField
    var currentPage: Int = 0

    /**
     * Each field carries at most one kind of outcome. The Triple in getCommentListSuccess is
     * (comments, total count, whether this is the first page).
     */
    data class CommentDialogUiModel(
        val getCommentListSuccess: Event<Triple<List<CommentV2>, Int, Boolean>>? = null,
        val getCommentListError: Event<Boolean>? = null,
        val doCommentSuccess: Event<Pair<CommentV2, CommentV2?>>? = null,
        val doCommentError: Event<QianyanV2Response<DoCommentData>?>? = null,
    )

    /**
     * Every call replaces the whole state, and any argument left out becomes null. An observer
     * therefore sees only the one outcome passed in. Setting value means the call has to run on
     * the main thread.
     */
    fun emitUiModel(
        getCommentListSuccess: Event<Triple<List<CommentV2>, Int, Boolean>>? = null,
        getCommentListError: Event<Boolean>? = null,
        doCommentSuccess: Event<Pair<CommentV2, CommentV2?>>? = null,
        doCommentError: Event<QianyanV2Response<DoCommentData>?>? = null,
    ) {
        uiState.value = CommentDialogUiModel(
            getCommentListSuccess = getCommentListSuccess,
            getCommentListError = getCommentListError,
            doCommentSuccess = doCommentSuccess,
            doCommentError = doCommentError,
        )
    }

    /**
     * The callback receives true only for Result2.Success; any Error gives false. It is invoked on
     * Dispatchers.Main.
     */
    fun deleteComment(commentId: String, type: Int, callback: ((Boolean) -> Unit)) {
        viewModelScope.launch {
            val result = safeApiCall { qianyanRepository.store.deleteComment(commentId, type) }
            withContext(Dispatchers.Main) {
                val success = result is Result2.Success
                callback(success)
            }
        }
    }

    /**
     * replyGroupUserComment is the parent the reply belongs under, and replyToUserComment is the
     * comment being answered. Only their commentIds go to the server.
     */
    fun doComment(targetId: Int, targetType: Int, targetImage: Int, content: String, imagePath: String?, replyGroupUserComment: CommentV2?, replyToUserComment: CommentV2?) {
        viewModelScope.launch {
            // When an image is given, it is uploaded first and the resulting path is sent with the
            // comment. A failed upload shows a short toast and returns before any request is made,
            // so no UI model is emitted.
            val imgPath = if (imagePath != null) {
                val path = uploadImage(imagePath)
                if (path == null) {
                    ReminderToasts.showShortToast("评论图片上传失败")
                    return@launch
                }
                path
            } else null
            val result = safeApiCall { doComment(targetId, targetType, targetImage, content, imgPath, replyGroupUserComment?.commentId, replyToUserComment?.commentId, qianyanRepository.store) }
            withContext(Dispatchers.Main) {
                when (result) {
                    is Result2.Success -> {
                        // With no signed-in account or no commentId in the response, nothing is
                        // emitted even though the post succeeded.
                        val currentUser = RequestSigner.currentAccount?.toUser() ?: return@withContext
                        val commentId = result.data.data?.commentId ?: return@withContext
                        // Each reminderType picks one reward kind and one number format. A toast
                        // appears only when the relevant amounts are positive. Unlisted types show
                        // nothing.
                        result.data.reminder?.let { r ->
                            r.reminderChange?.let { change ->
                                when (r.reminderType) {
                                    0 -> if (change.growup > 0) {
                                        val reward = ReminderToasts.RewardType.Salary.instance
                                        val txt = "+${change.growup}"
                                        val msg = r.reminderMsg
                                        ReminderToasts.showRewardToast(ReminderToasts.ReminderMessage(reward, txt, msg, null))
                                    }
                                    1 -> if (change.purse > 0.0) {
                                        val reward = ReminderToasts.RewardType.Coin.instance
                                        // Here "0.##" keeps at most two decimals and drops
                                        // trailing zeros. For example, 2.5 shows "+2.5", 3.0 shows
                                        // "+3" and 1.234 shows "+1.23".
                                        val txt = "+" + DecimalFormat("0.##").format(change.purse)
                                        val msg = r.reminderMsg
                                        ReminderToasts.showRewardToast(ReminderToasts.ReminderMessage(reward, txt, msg, null))
                                    }
                                    20 -> try {
                                        val growup = change.growup
                                        val candy = change.candy
                                        if (growup > 0 && candy > 0) {
                                            val reward = ReminderToasts.RewardType.Gift.instance
                                            // Both amounts must be positive. For example, growup 5
                                            // and candy 2 produce "+5/2".
                                            val txt = "+$growup/$candy"
                                            val msg = r.reminderMsg
                                            ReminderToasts.showRewardToast(ReminderToasts.ReminderMessage(reward, txt, msg, null))
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    10 -> try {
                                        val growup = change.growup
                                        val purse = change.purse
                                        if (growup > 0 && purse > 0.0) {
                                            val reward = ReminderToasts.RewardType.GiftV.instance
                                            val df = DecimalFormat("0.##").format(purse)
                                            // Same shape as type 20, but the second figure is
                                            // purse formatted with "0.##". For example, growup 4
                                            // and purse 1.5 produce "+4/1.5".
                                            val txt = "+$growup/$df"
                                            val msg = r.reminderMsg
                                            ReminderToasts.showRewardToast(ReminderToasts.ReminderMessage(reward, txt, msg, null))
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    3 -> if (change.candy > 0) {
                                        val reward = ReminderToasts.RewardType.SandClock.instance
                                        val txt = "+${change.candy}"
                                        val msg = r.reminderMsg
                                        ReminderToasts.showRewardToast(ReminderToasts.ReminderMessage(reward, txt, msg, null))
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }
                        // An empty nickname marks a comment that answers no particular user.
                        val targetNickname = replyToUserComment?.user?.nickname ?: ""
                        // The comment is built locally from what was sent, stamped with the
                        // current time, so the sheet can show it without reloading the list.
                        val newComment = CommentV2(commentId, targetId, content, targetType, currentUser.userId, currentUser, targetNickname, imgPath, Date(), null)
                        // When this is a reply, a copy of the group comment is passed along, with
                        // its reComments value copied as well. The pair is null for a top-level
                        // comment.
                        val parentComment = replyGroupUserComment?.copy(reComments = replyGroupUserComment.reComments?.copy())
                        emitUiModel(doCommentSuccess = Event(Pair(newComment, parentComment)))
                    }
                    is Result2.Error -> {
                        // The Error's data is passed through unchanged, so it can be null.
                        emitUiModel(doCommentError = Event(result.data))
                    }
                }
            }
        }
    }

    /**
     * loadMore is the zero-based page to fetch, and each request asks for 10 items. For example,
     * loadMore 0 requests server page 1 and marks the result as the first page.
     */
    fun getCommentList(loadMore: Int) {
        viewModelScope.launch {
            // the server counts pages from 1, this view model from 0; the sheet keeps the object's
            // type in userId and its id in diaryId, and a top-level page names no parent comment
            val result = safeApiCall { CommentListContinuation(userId, diaryId, null, null, loadMore + 1, 10, qianyanRepository.store).invoke() }
            val isFirstPage = loadMore == 0
            when (result) {
                is Result2.Success -> {
                    // currentPage moves only on success, so a failed load-more leaves it on the
                    // last page that loaded.
                    currentPage = loadMore
                    // A response without data is reported as an empty list with count 0, not as an
                    // error.
                    emitUiModel(getCommentListSuccess = Event(Triple(result.data.data?.list ?: emptyList(), result.data.data?.count ?: 0, isFirstPage)))
                }
                is Result2.Error -> {
                    // The flag tells the UI whether the first page failed or a later one did.
                    emitUiModel(getCommentListError = Event(isFirstPage))
                }
            }
        }
    }
}
