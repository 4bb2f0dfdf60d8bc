/*
 * Receives the result of an activity started through the router. Once the owning adapter's
 * activity is at least started, it copies the returned like state and like count into the
 * RecommendScrapItem and refreshes the like text and icon in the bound row.
 */
package app.diary.adapter

import android.content.Intent
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import app.ui.binding.ScrapItemBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.NumObj
import com.zhy.qianyan.core.data.model.RecommendScrapItem
import androidx.lifecycle.lifecycleScope

/**
 * 点赞返回结果回调
 *
 * 返回时同步点赞状态和数量到该推荐条目
 */
internal class ScrapResultCallback2(
    private val owner: RecommendScrapAdapter,
    private val binding: ScrapItemBinding,
    private val item: RecommendScrapItem
) : ActivityResultCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        owner.activity.lifecycleScope.launchWhenStarted {
            data?.let {
                val myLike = it.getIntExtra("myLike", -1)
                // A missing myLike extra reads as -1, so only 0 or 1 replaces the stored state.
                if (myLike == 0 || myLike == 1) {
                    item.myLike = myLike
                }
                val likeObj = it.getParcelableExtra<NumObj>("like")

                likeObj?.let { newLike ->
                    item.likeNum = newLike.num
                }

                // The view is refreshed whenever data is present, even if neither extra changed
                // the item.
                binding.likeCountText.text = item.likeNum.toString()
                binding.likeIcon.setImageResource(if (item.myLike == 1) R.drawable.ic_like_h else R.drawable.ic_like)
            }
        }
    }
}
