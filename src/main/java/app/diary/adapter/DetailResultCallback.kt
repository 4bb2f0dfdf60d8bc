/*
 * Applies the result of the diary page to one row of DiaryPersonalAdapter. It updates the shared
 * Diary object in place and redraws that row's action bar. A "delete" flag removes the diary from
 * the paged list by id and runs the adapter's delete callback instead of any update. Other extras
 * overwrite like, favourite and comment state only when they are present and valid.
 */
package app.diary.adapter

import android.content.Intent
import app.diary.DiaryListViewModel
import app.paging2.PagingDataWrapper2
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import com.zhy.qianyan.core.data.model.Diary
import com.zhy.qianyan.core.data.model.NumObj
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DetailResultCallback(
    val adapter: DiaryPersonalAdapter,
    val diary: Diary,
    val holder: DiaryPersonalAdapter.ViewHolder,
) : ActivityResultCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        adapter.activity.lifecycleScope.launch {
            // A result with no Intent changes nothing.
            data ?: return@launch
            if (data.getBooleanExtra("delete", false)) {
                if (adapter.viewModel is DiaryListViewModel) {
                    val mViewModel = adapter.viewModel
                    adapter.activity.lifecycleScope.launch {
                        mViewModel.diaryList?.doPagingViewEvent(PagingDataWrapper2.PagingViewEvent.RemoveById(diary.diaryId))
                    }
                    adapter.deleteCallback?.invoke()
                    return@launch
                }
            }
            val extra = data.getIntExtra("myLike", -1)
            // -1 is the default for a missing extra, and only 0 or 1 is applied, so a value of 5
            // leaves myLike unchanged.
            if (extra == 0 || extra == 1) {
                diary.myLike = extra
            }
            val likeNumObj: NumObj? = data.getParcelableExtra("like")
            if (likeNumObj != null) {
                diary.like.num = likeNumObj.num
                diary.like.totalNum = likeNumObj.totalNum
            }

            val extra1 = data.getIntExtra("myFavorite", -1)
            if (extra1 == 0 || extra1 == 1) {
                diary.myFavorite = extra1
            }

            val extra2 = data.getIntExtra("commentNum", -1)
            if (extra2 != -1) {
                diary.comment.totalNum = extra2
            }
            holder.binding.actionView.setDiary(diary)
        }
    }
}
