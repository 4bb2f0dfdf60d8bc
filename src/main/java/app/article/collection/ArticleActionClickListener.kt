/*
 * Handles one click for two screens, chosen by actionType. Value 0 opens the comment dialog for
 * the collection shown in ArticleDetailActivity. Any other value checks the scrap book form in
 * EditScrapBookActivity, which then either edits the loaded book or creates a new one. Both of
 * those run as coroutines launched in the activity's view model scope. The activity passed in must
 * match the action type, because each branch casts it to one concrete screen.
 */
package app.article.collection

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.CommentV2
import com.zhy.qianyan.ui.base.BaseActivity
import com.zhy.qianyan.ui.found.article.ArticleDetailActivity
import com.zhy.qianyan.ui.scrap.EditScrapBookActivity
import app.comment.CommentInputFragment
import app.flags.ReminderToasts
import app.push.PushState
import app.scrap2.editBook
import app.scrap2.CreateBookContinuation
import club.ui.ScrapUtil.getTrimmedText
import app.util.EditTextUtils
import kotlinx.coroutines.launch

class ArticleActionClickListener(
    val activity: BaseActivity,
    val actionType: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                val articleActivity = (activity as ArticleDetailActivity)
                // Clicks do nothing until the article detail has loaded.
                val articleDetail = articleActivity.articleDetail ?: return
                val collection = articleDetail.collection
                val collId = collection.collId
                val userId = collection.userId
                val comment = articleDetail.comment
                // With no comment data on the detail, the dialog is given 0 as the comment total.
                val total = comment?.totalNum ?: 0

                CommentInputFragment().apply {
                    arguments = Bundle().apply {
                        putInt("obj_id", collId)
                        putInt("owner_id", userId)
                        putInt("type", 2)
                        putInt("total", total)
                        // The dialog opens with its input hidden and is keyed by the collection
                        // id, its owner and type 2.
                        putBoolean("show_input", false)
                    }
                    // Sent replies and picked images come back through handlers bound to this same
                    // detail and activity.
                    onReplyCallback = ArticleCommentUpdater(articleDetail, 0, articleActivity).let(::CommentSendHandler) as (CommentV2, String?) -> Unit
                    onImageSelected = ScrapCallback(articleDetail, 0, articleActivity).let(::IntegerCallback) as (String, String, Int) -> Unit
                }.showNow(articleActivity.supportFragmentManager, "CommentDialogFragment")
            }
            else -> {
                val activity1 = activity as EditScrapBookActivity
                EditTextUtils.hideKeyboard(activity1.mBinding.nameEditText)
                val book = activity1.scrapBook
                // A loaded book means the form edits it; with no book the same form creates a new
                // one.
                if (book != null) {
                    val bookId = book.bookId
                    val content = getTrimmedText(activity1.mBinding.nameEditText)
                    if (content.isEmpty()) {
                        ReminderToasts.showShortToast(R.string.scrap_warning2)
                        return
                    }
                    val cover2 = activity1.cover
                    // Cover and tag are both required, and if either is missing only a toast is
                    // shown.
                    if (cover2 != null && activity1.tag != null) {
                        // The local copy is replaced before the request is launched, whatever the
                        // request returns; isPublic false stores isPrivate 1 and true stores 0.
                        activity1.scrapBook = activity1.scrapBook?.copy(name = content, isPrivate = if (!activity1.isPublic) 1 else 0, cover = cover2, tag = activity1.tag!!)
                        val viewModel = activity1.viewModel
                        val coverId = activity1.cover!!.id
                        val tagId = activity1.tag!!.tagId
                        val isPublic = activity1.isPublic
                        viewModel.viewModelScope.launch { viewModel.editBook(bookId, content, coverId, tagId, isPublic) }
                        return
                    }
                    ReminderToasts.showShortToast(R.string.please_choose_tag_and_cover)
                    return
                }
                // The analytics event is logged on every create tap, before the name, cover and
                // tag are checked.
                MobclickAgent.onEvent(PushState.appContext, "edit_scrap", "创建手账本")
                val content2 = getTrimmedText(activity1.mBinding.nameEditText)
                if (content2.isEmpty()) {
                    ReminderToasts.showShortToast(R.string.scrap_warning2)
                } else {
                    if (activity1.cover == null || activity1.tag == null) {
                        ReminderToasts.showShortToast(R.string.please_choose_tag_and_cover)
                        return
                    }
                    val viewModel = activity1.viewModel
                    val coverId = activity1.cover!!.id
                    val tagId = activity1.tag!!.tagId
                    val isPublic = activity1.isPublic
                    // Unlike the edit path, no local book is set here, so creation rests entirely
                    // on the continuation.
                    viewModel.viewModelScope.launch { CreateBookContinuation(viewModel, content2, coverId, tagId, isPublic).invokeSuspend() }
                }
            }
        }
    }
}
