/*
 * Applies what another screen returns to one row of the own-diary list. A delete flag removes the
 * diary from the paged data by its id. Otherwise, each value that is present overwrites the
 * matching field on the shared Diary object, and the row's bottom actions are redrawn from it. All
 * work runs in the adapter's activity lifecycle scope once that activity is at least created.
 */
package app.diary.adapter

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.paging2.PagingDataWrapper
import app.result.ActivityResultHelper
import app.ui.binding.DiaryItemBinding
import com.zhy.qianyan.core.data.model.Diary
import com.zhy.qianyan.core.data.model.NumObj

class DiaryResultCallback(
    val adapter: OwnDiaryAdapter,
    val diary: Diary,
    val holder: DiaryItemBinding,
) : ActivityResultHelper.ActivityResultCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        adapter.activity.lifecycleScope.launchWhenCreated {
            if (data != null) {
                //1、如果删除，则删除相关数据
                val isDelete: Boolean = data.getBooleanExtra("delete", false)
                if (isDelete) {
                    adapter.activity.lifecycleScope.launchWhenCreated {
                        // When pagingWrapper is null, the removal is skipped.
                        adapter.viewModel.pagingWrapper?.doPagingViewEvent(PagingDataWrapper.PagingViewEvent.RemoveById(diary.diaryId))
                    }
                } else {
                    //2、如果没有删除数据，则更新
                    val myLike = data.getIntExtra("myLike", -1)//如果找不到，返回-1
                    // like is a NumObj parcelable. When it is absent, both num and totalNum keep
                    // their current values.
                    val like = data.getParcelableExtra<NumObj>("like")
                    val myFavorite = data.getIntExtra("myFavorite", -1)//如果找不到，返回-1
                    val commentNum = data.getIntExtra("commentNum", -1)
                    // Each field has its own "not returned" marker: -1 for ints and null for like.
                    // A partial result therefore changes only what it carries. For example,
                    // myLike=1 with no commentNum sets the like state and keeps the comment total.
                    if (myLike == 1 || myLike == 0) {
                        diary.myLike = myLike
                    }
                    if (like != null) {
                        diary.like.num = like.num
                        diary.like.totalNum = like.totalNum
                    }
                    if (myFavorite == 1 || myFavorite == 0) {
                        diary.myFavorite = myFavorite
                    }
                    if (commentNum != -1) {
                        diary.comment.totalNum = commentNum
                    }
                    // The row is redrawn from the updated diary, so the view and the data stay in
                    // step.
                    holder.bottomActions.setDiary(diary)
                }
            }
        }
    }
}
