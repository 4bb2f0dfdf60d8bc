/*
 * Drives a comment dialog. It loads paged comments and replies, posts comments or replies with an
 * optional image, and reports comments, all inside viewModelScope. List loads and posts publish
 * their results through commentUiState, while replies and reports answer through callbacks
 * supplied by the caller. loadCommentPage reads the targetId, targetType and loadedCount fields,
 * so callers set those before the first load; postComment and loadReplies take their own target
 * arguments instead. Posting uploads the image first and stops if that fails, then builds the new
 * comment locally from the server's id and the current account.
 */
package com.zhy.qianyan.dialog.comment

import app.signing.RequestSigner as AccountManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import converters.date.Result2
import com.zhy.qianyan.core.data.model.CommentListData
import com.zhy.qianyan.core.data.model.CommentV2
import com.zhy.qianyan.core.data.model.DoCommentData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import com.zhy.qianyan.ui.diary.BaseViewModel
import app.event.Event
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.account2.QianyanRepository
import util.ToastUtils
import util.UploadManager

/** 评论弹窗 ViewModel：加载评论列表、加载回复、发布评论/回复、举报。 */
class CommentViewModel(
    repository: QianyanRepository,
    private val uploadManager: UploadManager
) : BaseViewModel(repository) {

    /** 与评论列表相关的 UI 状态（加载结果、加载失败、发评论结果、发评论失败）。 */
    data class CommentDialogUiModel(
        val getCommentListSuccess: Event<Triple<List<CommentV2>, Int, Boolean>>?,
        val getCommentListError: Event<Boolean>?,
        val doCommentSuccess: Event<Pair<CommentV2, CommentV2?>>?,
        val doCommentError: Event<QianyanV2Response<DoCommentData>>?,
    )

    /**
     * Each emission carries a single outcome; see emitUiState for why the other fields are null.
     */
    val commentUiState = MutableLiveData<CommentDialogUiModel>()

    val commentLiveData = MutableLiveData<CommentV2>()
    val errorMessage = MutableLiveData<String>()
    val successMessage = MutableLiveData<String>()

    // ──────────── 页状态 ────────────

    /** 最近一次成功加载的页码（0=首页） */
    var currentPage: Int = 0
    /**
     * Sent as the offset argument of loadComments; the methods here read it but never update it.
     */
    var loadedCount: Int = 0
    var totalCount: Int = 0

    /**
     * Together with targetType, this names what loadCommentPage fetches comments for.
     */
    var targetId: Int = 0
    var targetType: Int = 0
    var replyTarget: CommentV2? = null

    // ──────────── 图片上传（协程）────────────

    private suspend fun uploadImage(path: String): String? {
        // Any exception from building the file or uploading it becomes null, and postComment
        // treats null as a failed upload and aborts.
        return try {
            val file = File(path)
            uploadManager.upload(file)
        } catch (e: Exception) {
            null
        }
    }

    // ──────────── 状态发射工具 ────────────

    private fun emitUiState(
        commentListResult: Event<Triple<List<CommentV2>, Int, Boolean>>? = null,
        commentListError: Event<Boolean>? = null,
        doCommentResult: Event<Pair<CommentV2, CommentV2?>>? = null,
        doCommentError: Event<QianyanV2Response<DoCommentData>>? = null,
    ) {
        // A fresh model is built on every call, so any field not passed stays null. Observers tell
        // the outcome apart by which field is non-null, not by merging with earlier state.
        commentUiState.value = CommentDialogUiModel(
            getCommentListSuccess = commentListResult,
            getCommentListError = commentListError,
            doCommentSuccess = doCommentResult,
            doCommentError = doCommentError,
        )
    }

    // ──────────── 举报评论 ────────────

    /**
     * 举报评论
     *
     * @param commentId 被举报的评论 ID
     * @param reason    举报原因 code
     * @param onResult  true=成功，false=失败
     */
    fun reportComment(commentId: String, reason: Int, onResult: (Boolean) -> Unit) {
        // The callback runs on the main thread and receives true only when the repository returns
        // Result2.Success.
        viewModelScope.launch {
            val res = repository.report(reason, commentId)
            withContext(Dispatchers.Main) {
                onResult(res is Result2.Success<*>)
            }
        }
    }

    // ──────────── 发布评论/回复，通过 LiveData 推送结果 ────────────

    fun postComment(
        targetId: Int,
        targetType: Int,
        commentType: Int,
        content: String,
        imageUri: String?,
        superiorId: CommentV2?,
        beRepliedId: CommentV2?
    ) {
        viewModelScope.launch {
            // 上传评论图片（如有）
            val imgUrl: String? = if (imageUri != null) {
                val uploaded = uploadImage(imageUri)
                // 上传失败则中止，不发送评论
                if (uploaded == null) {
                    ToastUtils.showToast("评论图片上传失败")
                    // Leaves the coroutine without calling the repository or emitting any UI
                    // state, so the toast is the only feedback.
                    return@launch
                }
                uploaded
            } else {
                null
            }

            // superiorId and beRepliedId are sent as their commentId values. A null CommentV2
            // sends null, which is what a top-level comment uses.
            val result = repository.postComment(
                targetId, targetType, commentType, content,
                imgUrl,
                superiorId?.commentId,
                beRepliedId?.commentId
            )

            withContext(Dispatchers.Main) {
                when (result) {
                    is Result2.Success -> {
                        // If there is no current account or no returned comment id, nothing is
                        // emitted and no reward toast shows, even though the server call
                        // succeeded.
                        val user = AccountManager.currentAccount?.toUser() ?: return@withContext
                        val cid = result.data.data?.commentId ?: return@withContext
                        // 显示奖励提示
                        val rem = result.data.reminder
                        if (rem != null) {
                            val change = rem.reminderChange
                            if (change != null) {
                                // The reminder type picks which reward toast to show: 0 is growup,
                                // 1 is purse, 3 is candy, 10 is growup with purse, and 20 is
                                // growup with candy. Each shows only if its amounts are positive,
                                // and any other type shows nothing.
                                when (rem.reminderType) {
                                    0 -> {
                                        if (change.growup > 0) {
                                            ToastUtils.showReward(
                                                ToastUtils.RewardToast(
                                                    ToastUtils.RewardType.Growup,
                                                    change.growup.toString(), rem.reminderMsg, null
                                                )
                                            )
                                        }
                                    }
                                    1 -> {
                                        // purse is compared as a Double and formatted through
                                        // ToastUtils.decimalFormat with a leading "+", while
                                        // growup and candy use plain toString.
                                        if (change.purse > 0.0) {
                                            ToastUtils.showReward(
                                                ToastUtils.RewardToast(
                                                    ToastUtils.RewardType.Purse,
                                                    "+" + ToastUtils.decimalFormat.format(change.purse),
                                                    rem.reminderMsg, null
                                                )
                                            )
                                        }
                                    }
                                    3 -> {
                                        if (change.candy > 0) {
                                            ToastUtils.showReward(
                                                ToastUtils.RewardToast(
                                                    ToastUtils.RewardType.Candy,
                                                    change.candy.toString(), rem.reminderMsg, null
                                                )
                                            )
                                        }
                                    }
                                    10 -> {
                                        try { val g = change.growup; val p = change.purse
                                            // Both amounts must be positive. For example, growup 5
                                            // with purse 0 shows nothing, while growup 5 with
                                            // purse 2.0 shows "+5/" followed by the formatted
                                            // purse.
                                            if (g > 0 && p > 0.0) ToastUtils.showReward(
                                                ToastUtils.RewardToast(
                                                    ToastUtils.RewardType.GrowupPurse,
                                                    "+${g}/${ToastUtils.decimalFormat.format(p)}",
                                                    rem.reminderMsg, null
                                                )
                                            ) } catch (e: Exception) { e.printStackTrace() }
                                    }
                                    20 -> {
                                        try { val g = change.growup; val c = change.candy
                                            if (g > 0 && c > 0) ToastUtils.showReward(
                                                ToastUtils.RewardToast(
                                                    ToastUtils.RewardType.GrowupCandy,
                                                    "+${g}/$c", rem.reminderMsg, null
                                                )
                                            ) } catch (e: Exception) { e.printStackTrace() }
                                    }
                                }
                            }
                        }
                        // Empty when this is not a reply to a specific comment, or when that
                        // comment has no user nickname.
                        val nickname = beRepliedId?.user?.nickname ?: ""
                        // The new comment is assembled locally from the server-issued id, the
                        // current user and the posted content, with Date() as its time, so the UI
                        // gets it without reloading the list.
                        val received = CommentV2(
                            cid,
                            targetId,
                            content,
                            targetType,
                            user.userId,
                            user,
                            nickname,
                            imgUrl,
                            Date(),
                            null
                        )
                        // 复制上级评论及其 reComments（仅回复场景有值）
                        val reComments = superiorId?.let { superior ->
                            superior.copy(reComments = superior.reComments?.copy())
                        }
                        // The success pair is the new comment followed by the parent copy, or null
                        // when there is no parent.
                        emitUiState(doCommentResult = Event(Pair(received, reComments)))
                    }
                    is Result2.Error -> {
                        // Passes the error response from Result2.Error to observers unchanged.
                        emitUiState(doCommentError = Event(result.error))
                    }
                    else -> {}
                }
            }
        }
    }

    // ──────────── 分页加载评论列表，通过 LiveData 推送结果 ────────────

    fun loadCommentPage(page: Int) {
        viewModelScope.launch {
            // The server page is one higher than the UI page, and 10 comments are requested per
            // page. For example, page 0 asks for page 1, using loadedCount as the offset.
            val result = repository.loadComments(targetType, targetId, loadedCount, page + 1, 10)
            when (result) {
                is Result2.Success<*> -> {
                    // Updated only on success, so a failed load leaves the last good page number
                    // in place.
                    currentPage = page
                    val body = result.data as QianyanV2Response<CommentListData>
                    val commentListData = body.data
                    // A missing data body yields an empty list and a count of 0 rather than an
                    // error.
                    val commentList = commentListData?.list ?: emptyList()
                    val count = commentListData?.count ?: 0
                    // Flags the first page: page 0 gives true, while page 2 gives false.
                    val needAdd = page == 0
                    emitUiState(commentListResult = Event(Triple(commentList, count, needAdd)))
                }
                is Result2.Error<*> -> {
                    // This flag is true only when the first page failed, so observers can tell an
                    // initial-load failure from a failure on a later page.
                    emitUiState(commentListError = Event(page == 0))
                }
                else -> {}
            }
        }
    }

    // ──────────── 加载回复列表，通过回调返回结果 ────────────

    fun loadReplies(
        targetId: Int,
        targetType: Int,
        commentId: String,
        loadedCount: Int,
        currentPage: Int,
        callback: (success: Boolean, list: List<CommentV2>, count: Int) -> Unit
    ) {
        viewModelScope.launch {
            // These parameters shadow the fields of the same name, so replies are paged by the
            // caller's own counters. Replies come 3 per page, with page numbering one ahead as in
            // loadCommentPage.
            val nextPage = currentPage + 1
            val result = repository.loadReplies(targetId, loadedCount, targetType, commentId, nextPage, 3)
            when (result) {
                is Result2.Success<*> -> {
                    val body = result.data as QianyanV2Response<CommentListData>
                    val replyData = body.data
                    val commentList = replyData?.list ?: emptyList()
                    val count = replyData?.count ?: 0
                    callback(true, commentList, count)
                }
                is Result2.Error<*> -> {
                    // An error and any other result both report failure with an empty list and a
                    // count of 0.
                    callback(false, emptyList(), 0)
                }
                else -> {
                    callback(false, emptyList(), 0)
                }
            }
        }
    }
}
