/*
 * Copies the result of a diary detail screen back into the list row it was opened from. The work
 * waits until the hosting activity is started. A delete flag removes the diary from the paged
 * list. Otherwise the like, favorite and comment-count extras are written into the shared Diary
 * object, and the row's binding gets the diary again. In an own-only list, an unfavorite removes
 * the row instead.
 */
package app.diary.adapter

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.diary.DiaryListViewModel
import app.paging2.PagingViewEvent
import com.zhy.qianyan.core.data.model.Diary
import com.zhy.qianyan.core.data.model.NumObj
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback

class DiaryDetailResultCallback(
    private val adapter: DiaryListAdapter,
    private val diary: Diary,
    private val listener: DiaryListAdapter.DiaryViewHolder
) : ActivityResultCallback() {

    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        // resultCode is never checked; only a null intent skips all updates.
        adapter.activity.lifecycleScope.launchWhenStarted {
            if (intent != null) {
                // Delete is only handled when the view model is a DiaryListViewModel. Otherwise
                // the flag is ignored and the field updates below still run.
                if (intent.getBooleanExtra("delete", false) && adapter.viewModel is DiaryListViewModel) {
                    adapter.activity.lifecycleScope.launchWhenStarted {
                        adapter.viewModel.diaryList?.doPagingViewEvent(
                            PagingViewEvent.RemoveById(
                                diary.diaryId
                            )
                        )
                    }
                    return@launchWhenStarted
                }
                // -1 marks a missing extra, and only 0 or 1 is copied, so an absent or unexpected
                // value leaves myLike unchanged.
                intent.getIntExtra("myLike", -1).apply {
                    when (this) {
                        0, 1 -> diary.myLike = this
                    }
                }
                (intent.getParcelableExtra<NumObj>("like")).let { data ->
                    data?.let {
                        diary.like.num = it.num
                        diary.like.totalNum = it.totalNum
                    }
                }
                intent.getIntExtra("myFavorite", -1).apply {
                    if (this == 0) {
                        // Unfavoriting a diary in an own-only list removes its row. The early
                        // return also skips the field writes and the rebind below.
                        if (adapter.ownOnly) {
                            if (adapter.viewModel is DiaryListViewModel) {
                                adapter.viewModel.diaryList?.doPagingViewEvent(
                                    PagingViewEvent.RemoveById(
                                        diary.diaryId
                                    )
                                )
                                return@launchWhenStarted
                            }
                        }
                    }
                    when (this) {
                        0, 1 -> diary.myFavorite = this
                    }
                }
                intent.getIntExtra("commentNum", -1).apply {
                    if (this != -1) {
                        diary.comment.totalNum = this
                    }
                }
                // Assigns the updated diary to the row's layout binding so the changed counts
                // reach the view.
                listener.binding.diaryLayout.diary = diary
            }
        }
    }
}
