/*
 * Applies the result of a screen opened for one scrap row of DiaryScrapAdapter. A true "delete"
 * extra removes the scrap from the view model's editable paging data by sheetId. Otherwise the
 * like state, like counts, favorite state and comment count found in the result are written onto
 * the scrap's book in place, and the row's action view is redrawn. The work is launched with
 * launchWhenStarted on the host activity's lifecycleScope, so it waits until the activity is at
 * least started. A null intent changes nothing.
 */
package app.diary.adapter

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.paging2.PagingDataWrapper2
import com.didi.drouter.router.RouterCallback
import com.zhy.qianyan.core.data.model.NumObj
import com.zhy.qianyan.core.data.model.Scrap

class ScrapResultCallback(
    private val host: DiaryScrapAdapter,
    private val scrap: Scrap,
    private val holder: DiaryScrapAdapter.ScrapViewHolder
): RouterCallback.ActivityCallback() {

    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        host.activity.lifecycleScope.launchWhenStarted {
            intent?.let {
                val delete = it.getBooleanExtra("delete", false)
                if (delete) {
                    // If editablePagingData is null, the delete request is dropped.
                    host.viewModel.editablePagingData?.doPagingViewEvent(
                        PagingDataWrapper2.PagingViewEvent.RemoveById(scrap.sheetId))
                } else {
                    // 是否点赞
                    val myLike = it.getIntExtra("myLike", -1)
                    // -1 is the default for a missing extra; only 0 and 1 are applied, and any
                    // other value leaves myLike unchanged.
                    if (myLike == 0 || myLike == 1) scrap.book.myLike = myLike

                    val like = it.getParcelableExtra<NumObj>("like")
                    // Both like counts are copied only when a NumObj extra is present.
                    if (like != null) {
                        scrap.book.like.num = like.num
                        scrap.book.like.totalNum = like.totalNum
                    }

                    // 是否收藏
                    val myFavorite = it.getIntExtra("myFavorite", -1)
                    // The same 0-or-1 rule as myLike applies, so -1 or any other value keeps the
                    // current state.
                    if (myFavorite == 0 || myFavorite == 1) scrap.book.myFavorite = myFavorite

                    val comment = it.getIntExtra("commentNum", -1)
                    if (comment != -1) {
                        // When the book has no comment object, the returned count is not stored.
                        scrap.book.comment?.totalNum = comment
                    }

                    holder.actionView.setScrap(scrap)
                }
            }
        }
    }
}
