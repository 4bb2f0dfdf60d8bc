/*
 * Writes the result of a diary detail screen back into a scrap-list row once the activity is
 * started. Unlike the diary list, delete always removes the item from editablePagingData with no
 * view-model type check. There is also no own-only unfavorite rule. Any other result copies like,
 * favorite and comment-count extras into the Diary and pushes it to the row's bottom actions.
 */
package app.diary.adapter

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.paging2.PagingDataWrapper2.PagingViewEvent
import com.zhy.qianyan.core.data.model.Diary
import com.zhy.qianyan.core.data.model.NumObj
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback

class ScrapDetailResultCallback(
    private val owner: DiaryScrapAdapter,
    private val diary: Diary,
    private val listener: DiaryScrapAdapter.DiaryViewHolder
) : ActivityResultCallback() {

    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        owner.activity.lifecycleScope.launchWhenStarted {
            if (intent != null) {
                // Delete and the field updates exclude each other here, so a deleted diary is
                // never rebound.
                if (intent.getBooleanExtra("delete", false)) {
                    owner.activity.lifecycleScope.launchWhenStarted {
                        owner.viewModel.editablePagingData?.doPagingViewEvent(
                            PagingViewEvent.RemoveById(
                                diary.diaryId
                            )
                        )
                    }
                } else {
                    // A missing extra reads as -1 and is ignored; only 0 or 1 replaces myLike.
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
                        when (this) {
                            0, 1 -> diary.myFavorite = this
                        }
                    }
                    intent.getIntExtra("commentNum", -1).apply {
                        if (this != -1) {
                            diary.comment.totalNum = this
                        }
                    }
                    // Only the bottom action bar gets the updated diary; the rest of the row is
                    // not rebound.
                    listener.binding.bottomActions.setDiary(diary)
                }
            }
        }
    }
}
