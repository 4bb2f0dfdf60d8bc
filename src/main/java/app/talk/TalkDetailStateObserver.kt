/*
 * Reacts to each comment UI model from the talk detail screen by consuming its one-shot events:
 * list loads, list errors, posted comments or replies, and posting errors. Each event is read
 * through getContentIfNotHandled, so a redelivered model does not apply it twice. Results update
 * the activity's binding, the CommentAdapter and the talk's comment counters, and the activity's
 * footerHelper decides whether an empty or error hint replaces the list. A null model is ignored.
 */
package app.talk

import android.view.View
import app.comment.CommentViewModel.CommentDialogUiModel
import app.filter.CommentFilter
import com.zhy.qianyan.core.data.model.CommentListData
import com.zhy.qianyan.core.data.model.CommentV2
import com.zhy.qianyan.core.data.model.TalkInfo
import com.zhy.qianyan.ui.found.talk.TalkDetailActivity
import ui.comment.CommentAdapter
import app.flags.ReminderToasts
import android.view.View.OnClickListener
import app.flags.ChargeDialogHelper
import androidx.paging.LoadState

/**
 * 评论列表状态观察者
 * 处理评论列表的显示、加载状态和评论操作结果
 */
class TalkDetailStateObserver(private val activity: TalkDetailActivity, private val adapter: CommentAdapter, private val talkInfo: TalkInfo) : (Any?) -> Unit {
    override fun invoke(uiModel: Any?) {
        val binder = uiModel as CommentDialogUiModel? ?: return
        binder.getCommentListSuccess?.takeIf { !it.hasBeenHandled }?.getContentIfNotHandled()?.also { pair ->
            val results = pair.first
            val pageIndex = pair.second
            val firstPage = pair.third
            activity.binding!!.swipeRefreshLayout.isRefreshing = false
            //talkIndex 有效时才允许刷新
            activity.binding!!.swipeRefreshLayout.isEnabled = activity.verticalOffset >= 0
            activity.binding!!.recyclerView.visibility = View.VISIBLE
            activity.binding!!.hintView.visibility = View.GONE
            adapter.commentCount = pageIndex
            //过滤评论数据
            CommentFilter.split(results).also { (it, filterTag) ->
                if (!activity.hasFilter) {
                    // hasFilter only ever turns on: once any page reports filtered comments it
                    // stays true, and later pages cannot reset it.
                    activity.hasFilter = filterTag
                }
                if (firstPage) {
                    if (results.isEmpty()) {
                        // An empty first page shows the empty hint only when the footer also has
                        // no items; otherwise the list stays visible.
                        if (activity.footerHelper.itemCount == 0) {
                            activity.binding!!.recyclerView.visibility = View.GONE
                            activity.binding!!.hintView.showEmpty(null)
                        }
                    } else {
                        // The end is judged on the unfiltered count, not the filtered list: 12
                        // results give isEnd false, while 7 give true even if filtering leaves
                        // fewer items.
                        val isEnd = results.size < 10
                        val callback = TalkDetailScrollToTop(activity)
                        adapter.updateLoadState(LoadState.NotLoading(isEnd))
                        // The filtered list replaces the adapter contents, and
                        // TalkDetailScrollToTop runs once the new list is committed.
                        adapter.differ.submitList(it, callback)
                    }
                } else {
                    // A later page is appended. Fewer than 10 results marks the end.
                    adapter.appendItems(it, results.size < 10)
                }
            }
        }
        binder.getCommentListError?.takeIf { !it.hasBeenHandled }?.getContentIfNotHandled()?.also {
            activity.binding!!.swipeRefreshLayout.isRefreshing = false
            //talkIndex 有效时才允许刷新
            activity.binding!!.swipeRefreshLayout.isEnabled = activity.verticalOffset >= 0
            // With no loaded items and no footer items, the list is swapped for an error hint
            // whose retry reloads page 0; otherwise the error shows as the adapter's load state.
            if (adapter.itemCount == 0) {
                if (activity.footerHelper.itemCount == 0) {
                    activity.binding!!.recyclerView.visibility = View.GONE
                    activity.binding!!.hintView.showError(OnClickListener { activity.commentViewModel.getCommentList(0) })
                }
            } else {
                adapter.updateLoadState(LoadState.Error(Error()))
            }
        }
        binder.doCommentSuccess?.takeIf { !it.hasBeenHandled }?.getContentIfNotHandled()?.also {
            //新增评论
            val newInfo = it.first
            //被回复的评论，为空时表示直接评论
            val comment = it.second
            // A null replied-to comment means a top-level comment: the adapter count, pendingCount
            // and both talk totals each rise by one, resultIntent carries the new total as
            // commentNum, and the new item is prepended.
            if (comment == null) {
                //评论
                adapter.commentCount++
                activity.commentViewModel.pendingCount++
                activity.viewModel.talk?.also { info ->
                    info.comment?.also { total ->
                        total.num++
                        total.totalNum++
                        activity.resultIntent.putExtra("commentNum", total.totalNum)
                    }
                    activity.bindTalkInfo(info)
                }
                adapter.prependItem(TalkDetailScrollToTop(activity), newInfo)
            } else {
                //回复评论
                activity.commentViewModel.pendingCount++
                val comments = comment.reComments
                // The reply goes first: with no replies it becomes a list of one with count 1, and
                // with a count of 3 it is placed before the existing replies and the count becomes
                // 4.
                val newRes = if (comments == null) {
                    CommentListData(
                        arrayListOf(
                            newInfo
                    ), 1)
                } else {
                    val newComments = arrayListOf<CommentV2>()
                    newComments.add(0, newInfo)
                    newComments.addAll(comments.list)
                    CommentListData(newComments, comments.count + 1)
                }
                adapter.replaceMatching(comment.copy(reComments = newRes), CommentIdComparator() as (CommentV2, CommentV2) -> Boolean)
            }
        }
        // This error code together with a messageMode opens the VIP status dialog; any other
        // error, or a null one, shows a short toast of its message, empty when absent.
        binder.doCommentError?.takeIf { !it.hasBeenHandled }?.getContentIfNotHandled()?.let {
            it?.takeIf { r->
                r.code==109013&&r.messageMode!=null
            }?.also { r->
                ChargeDialogHelper.showVipStatusDialog(activity,r.messageMode)
            }?:ReminderToasts.showShortToast(it?.message.orEmpty())
        }
    }
}
