/*
 * Turns LiveData emissions from three screens into view updates, choosing the branch by the
 * constructor's kind: 0 for the diary editor's EditDiaryUiModel, 1 for MainActivity's self-update
 * response, and any other value for the comment input's CommentDialogUiModel. The owner is cast to
 * the host that branch expects, so pairing a kind with the wrong owner or model type throws a
 * ClassCastException on the first emission. In the model branches, one emission can carry several
 * events, and each is read through hasBeenHandled and getContentIfNotHandled before it is acted
 * on. The handlers then work directly on the host's binding, adapter and view model.
 */
package app.diary

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.comment.ClickAction
import app.comment.CommentEquality
import app.comment.CommentInputFragment
import app.comment.CommentViewModel
import app.comment.DeferredAction
import app.comment.GuardedAction
import app.config.AppFlags
import app.flags.ChargeDialogHelper
import app.flags.ReminderToasts
import app.filter.CommentFilter
import app.toast.ToastUtils
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.database.entity.DiaryDraftEntity
import com.zhy.qianyan.core.data.model.CommentListData
import com.zhy.qianyan.core.data.model.CommentV2
import com.zhy.qianyan.core.data.model.DiaryConfigResponse
import com.zhy.qianyan.core.data.model.QianyanV2Response
import com.zhy.qianyan.core.data.model.UpdateSelfResponse
import com.zhy.qianyan.ui.main.MainActivity
import kotlinx.coroutines.launch
import androidx.paging.LoadState

// Each kind observes a different screen's UI model
class UiModelObserver(private val kind: Int, private val owner: Any) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            // A null model is ignored, and the owner is cast only after that check.
            0 -> {
                val value = p1 as EditDiaryUiModel?
                if (value != null) {
                    val owner = owner as EditDiaryFragment
                    val onDiaryDraftSuccess = value.getDiaryDraftSuccess
                    if (onDiaryDraftSuccess != null && !onDiaryDraftSuccess.hasBeenHandled) {
                        val value = onDiaryDraftSuccess.getContentIfNotHandled() as DiaryDraftEntity?
                        if (value != null) {
                            // loadDraft runs in the fragment's lifecycleScope, so it may suspend
                            // and is cancelled when the owner's lifecycle is destroyed.
                            owner.lifecycleScope.launch {
                                owner.loadDraft(value)
                            }
                        }
                    }
                    val onDiaryDraftError = value.getDiaryDraftError
                    // A draft load error is only consumed here; no message is shown for it.
                    if (onDiaryDraftError != null && !onDiaryDraftError.hasBeenHandled) {
                        onDiaryDraftError.getContentIfNotHandled()
                    }
                    val onDiaryConfigSuccess = value.getDiaryConfigSuccess
                    if (onDiaryConfigSuccess != null && !onDiaryConfigSuccess.hasBeenHandled) {
                        val value = onDiaryConfigSuccess.getContentIfNotHandled() as DiaryConfigResponse?
                        if (value != null) {
                            // The privacy toasts appear only when the host asks for a config
                            // refresh, but the location and weather below are applied either way.
                            if (owner.needToRefreshConfig) {
                                // The three branches are exclusive. An empty address together with
                                // weather 99 gives the combined toast; otherwise whichever of the
                                // two conditions holds gives its own toast. 99 is also the view
                                // model's initial weather value.
                                if (value.address.isEmpty() && value.weather == 99) ToastUtils.showToast(
                                    owner,
                                    "\u6839\u636e\u60a8\u7684\u9690\u79c1\u8bbe\u7f6e\uff0c\u4f4d\u7f6e\u548c\u5929\u6c14\u5df2\u9690\u85cf"
                                )
                                else if (value.address.isEmpty()) ToastUtils.showToast(
                                    owner,
                                    "\u6839\u636e\u60a8\u7684\u9690\u79c1\u8bbe\u7f6e\uff0c\u4f4d\u7f6e\u5df2\u9690\u85cf"
                                )
                                else if (value.weather == 99) ToastUtils.showToast(
                                    owner,
                                    "\u6839\u636e\u60a8\u7684\u9690\u79c1\u8bbe\u7f6e\uff0c\u5929\u6c14\u5df2\u9690\u85cf"
                                )
                            }
                            owner.binding.editView.setLocation(address = value.address)
                            owner.binding.editView.setWeather(value.weather)
                        }
                    }
                    val onDiaryConfigFailure = value.getDiaryConfigError
                    if (onDiaryConfigFailure != null && !onDiaryConfigFailure.hasBeenHandled) {
                        val value = onDiaryConfigFailure.getContentIfNotHandled() as String?
                        if (value != null) {
                            ToastUtils.showToast(owner, value)
                        }
                    }
                    val onHideMenu = value.hideMenu
                    if (onHideMenu != null && !onHideMenu.hasBeenHandled) {
                        val value = onHideMenu.getContentIfNotHandled() as Unit?
                        if (value != null) {
                            // hideMenu carries no data; its only effect is switching the editor
                            // back to mode 0.
                            owner.selectMode(0)
                        }
                    }
                    // This handler reads the addVoice event. The audio comes from the view model's
                    // voicePath and voiceTimestamp, so both must be set before the event is
                    // posted.
                    val getDiaryDraftSuccess = value.addVoice
                    if (getDiaryDraftSuccess != null && !getDiaryDraftSuccess.hasBeenHandled) {
                        val value = getDiaryDraftSuccess.getContentIfNotHandled() as Unit?
                        if (value != null) {
                            val audioSource = owner.viewModel.voicePath
                            // Converts milliseconds to whole seconds by integer division, so 12500
                            // becomes 12.
                            val seconds = (owner.viewModel.voiceTimestamp / 1000).toInt()
                            owner.binding.voiceView.setAudio(seconds, audioSource)
                        }
                    }
                    // Reads deleteVoice, the event resetDraft posts, and stops and hides the voice
                    // player.
                    val getDiaryDraftFailure = value.deleteVoice
                    if (getDiaryDraftFailure != null && !getDiaryDraftFailure.hasBeenHandled) {
                        val value = getDiaryDraftFailure.getContentIfNotHandled() as Unit?
                        if (value != null) {
                            owner.binding.voiceView.stopAndHide()
                        }
                    }
                    // Reads updateMood. The colour comes from viewModel.moodColor, not from the
                    // event.
                    val onRemoveVoice = value.updateMood
                    if (onRemoveVoice != null && !onRemoveVoice.hasBeenHandled) {
                        val value = onRemoveVoice.getContentIfNotHandled() as Unit?
                        if (value != null) {
                            owner.binding.editView.setMood(owner.viewModel.moodColor)
                        }
                    }
                    val onInsertImage = value.addPicture
                    if (onInsertImage != null && !onInsertImage.hasBeenHandled) {
                        val value = onInsertImage.getContentIfNotHandled() as List<String>?
                        if (value != null) {
                            // The pictures are applied first, and then the panel is closed with
                            // selectMode(0).
                            owner.setPictures(value)
                            owner.selectMode(0)
                        }
                    }
                    // Reads audioCheckResult. Only a result whose first value is 35 replaces
                    // currentText, and the second value it copies may be null.
                    val onRemoveImage = value.audioCheckResult
                    if (onRemoveImage != null && !onRemoveImage.hasBeenHandled) {
                        val value = onRemoveImage.getContentIfNotHandled() as Pair<Int, String?>?
                        if (value != null && value.first == 35) owner.currentText = value.second
                    }
                }
            }
            1 -> {
                val owner = owner as MainActivity
                // Unlike the other branches, this cast is non-null, so a null emission throws.
                val value = p1 as UpdateSelfResponse
                // Nothing happens while AppFlags.mode is 1, or when the response reports no new
                // release.
                if (AppFlags.mode != 1) {
                    if (value.hasNew) {
                        // Policy 1 opens the update dialog at once. Any other policy goes through
                        // the suspending checkUpdate in the activity's lifecycleScope.
                        if (value.policy == 1) owner.showUpdateDialog(release = value)
                        else owner.lifecycleScope.launch {
                            owner.checkUpdate(release = value)
                        }
                    }
                }
            }
            else -> {
                val value = p1 as CommentViewModel.CommentDialogUiModel?
                if (value != null) {
                    val owner = owner as CommentInputFragment
                    val onGetCommentListSuccess = value.getCommentListSuccess
                    if (onGetCommentListSuccess != null && !onGetCommentListSuccess.hasBeenHandled) {
                        // The triple holds the page of comments, the total comment count, and
                        // whether this page replaces the list (true) or is appended to it (false).
                        val value = onGetCommentListSuccess.getContentIfNotHandled() as Triple<List<CommentV2>, Int, Boolean>?
                        if (value != null) {
                            val intValue = value.second
                            val booleanValue = value.third
                            owner.binding.progressView.visibility = View.GONE
                            owner.binding.emptyView.visibility = View.GONE
                            owner.mCommentAdapter.commentCount = intValue
                            // CommentFilter.split returns the list to display and a flag. isLoaded
                            // latches: once true, it is never set back to false here.
                            val pair2 = CommentFilter.split(value.first)
                            val first = pair2.first
                            val booleanValue2 = pair2.second
                            if (!owner.isLoaded) owner.isLoaded =
                                booleanValue2
                            if (booleanValue) {
                                // A replacing page with no comments shows the empty view instead
                                // of submitting a list.
                                if (value.first.isEmpty()) owner.binding.emptyView.show(
                                    R.string.empty_text,
                                    R.drawable.ic_empty_normal,
                                    null,
                                    null
                                )
                                else {
                                    val adapter = owner.mCommentAdapter
                                    // The end test uses the unfiltered page size: a page of 7
                                    // marks the end, while a page of 10 leaves further loading
                                    // open.
                                    val isEndingReached = value.first.size < 10
                                    // DeferredAction kind 0 is the differ's commit callback, so it
                                    // runs once the new list has been applied. The load state is
                                    // set before the list is submitted.
                                    val callback = DeferredAction(0, owner)
                                    adapter.updateLoadState(LoadState.NotLoading(isEndingReached))
                                    adapter.differ.submitList(first, callback)
                                }
                            } else {
                                // An appended page goes through appendItems, with the same
                                // under-10 end test applied to the unfiltered page.
                                owner.mCommentAdapter.appendItems(items = first, isEndingReached = value.first.size < 10)
                            }
                        }
                    }
                    val onGetCommentListError = value.getCommentListError
                    if (onGetCommentListError != null && !onGetCommentListError.hasBeenHandled) {
                        val value = onGetCommentListError.getContentIfNotHandled() as Boolean?
                        if (value != null) {
                            owner.binding.progressView.visibility = View.GONE
                            val adapter = owner.mCommentAdapter
                            // With no items yet, the full-screen error view offers a retry through
                            // ClickAction kind 0. Once items are shown, the error goes to the
                            // adapter's load state instead, so the list stays visible.
                            if (adapter.itemCount == 0) owner.binding.emptyView.showError(
                                ClickAction(
                                    0,
                                    owner
                                )
                            )
                            else owner.mCommentAdapter.updateLoadState(
                                LoadState.Error(Error())
                            )
                        }
                    }
                    val onCommentPublished = value.doCommentSuccess
                    if (onCommentPublished != null && !onCommentPublished.hasBeenHandled) {
                        // The pair holds the new comment and the comment it replies to, or null
                        // for a top-level comment.
                        val value = onCommentPublished.getContentIfNotHandled() as Pair<CommentV2, CommentV2?>?
                        if (value != null) {
                            val request = value.first
                            val replyTo = value.second
                            if (replyTo == null) {
                                val onReplyCallback = owner.onReplyCallback
                                if (onReplyCallback != null) onReplyCallback.invoke(request, null)
                                // A top-level comment raises both the adapter's commentCount and
                                // the view model's pendingCount and is then prepended. A reply, in
                                // the branch below, raises only pendingCount.
                                owner.mCommentAdapter.commentCount++
                                owner.viewModel.pendingCount = owner.viewModel.pendingCount + 1
                                // The counter text is formatted from pendingCount, not from the
                                // adapter's count.
                                owner.binding.countText.text = String.format(
                                    owner.getString(R.string.diary_comment_counter),
                                    owner.viewModel.pendingCount
                                )
                                owner.mCommentAdapter.prependItem(GuardedAction(0, owner), request)
                            } else {
                                val onReplyCallback = owner.onReplyCallback
                                // For a reply, the callback gets the parent's commentId instead of
                                // null.
                                if (onReplyCallback != null) onReplyCallback.invoke(request, replyTo.commentId)
                                owner.viewModel.pendingCount = owner.viewModel.pendingCount + 1
                                owner.binding.countText.text = String.format(
                                    owner.getString(R.string.diary_comment_counter),
                                    owner.viewModel.pendingCount
                                )
                                val reComments = replyTo.reComments
                                // Builds the parent's new reply block with the new reply first.
                                // With no earlier block, the result is a list of one with count 1;
                                // a block with count 5 becomes count 6. The ArrayList constructor
                                // copies the old list, so the parent's existing list is not
                                // modified.
                                val comments = if (reComments == null) CommentListData(
                                    list = listOf(request),
                                    count = 1
                                )
                                else {
                                    val list = ArrayList<CommentV2>(
                                        reComments.list
                                    )
                                    list.add(0, request)
                                    CommentListData(
                                        count = reComments.count + 1,
                                        list = list
                                    )
                                }
                                // The parent is replaced by an updated copy, and CommentEquality
                                // decides which adapter item that copy matches.
                                owner.mCommentAdapter.replaceMatching(
                                    find = replyTo.copy(
                                        reComments = comments
                                    ),
                                    areItemsTheSame = CommentEquality()
                                )
                            }
                        }
                    }
                    val onCommentFailure = value.doCommentError
                    if (onCommentFailure != null && !onCommentFailure.hasBeenHandled) {
                        val value = onCommentFailure.getContentIfNotHandled() as QianyanV2Response?
                        if (value != null) {
                            // Code 109013 with messageMode lines opens the VIP status dialog. Any
                            // other failure, including 109013 without lines, shows the message as
                            // a long toast.
                            if (value.code == 109013 && value.messageMode != null) ChargeDialogHelper.showVipStatusDialog(
                                activity = owner.requireActivity(),
                                lines = value.messageMode!!
                            )
                            else ReminderToasts.showLongToast(value.message)
                        }
                    }
                }
            }
        }
    }
}
