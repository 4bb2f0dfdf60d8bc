/*
 * Applies the like result that another screen returns to one recommended article and its row
 * views, so the row shows the new state without reloading. The item is updated first, then both
 * views are redrawn from it.
 */
package app.diary.adapter

import android.content.Intent
import app.result.ActivityResultHelper
import app.ui.binding.ArticleItemBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.RecommendArticleItem

class ArticleLikeResultCallback(
    val item: RecommendArticleItem,
    val binding: ArticleItemBinding) : ActivityResultHelper.ActivityResultCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        //接受intent值并更新我是否赞过、总赞数
        data?.run {
            // Only 0 or 1 is accepted. The -1 default, or any other value, leaves the stored like
            // state as it was.
            val myLike = this.getIntExtra("myLike", -1)//获得跟新结果，0为我没赞，1为我赞
            if (myLike == 0 || myLike == 1) {
                item.myLike = myLike
            }
            val likeNum = this.getIntExtra("like", -1)//获得跟新结果，如果找不到，返回-1
            if (likeNum != -1) {
                item.likeNum = likeNum
            }

            binding.likeCount.text = item.likeNum.toString()
            binding.likeIcon.setImageResource(if (item.myLike == 1) R.drawable.icon_like2 else R.drawable.icon_like1)
        }
    }
}
