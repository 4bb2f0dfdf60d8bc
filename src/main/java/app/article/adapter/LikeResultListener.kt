/*
 * Copies the like state returned from another screen into the article, then shows the new count
 * and icon on the holder's binding. An absent extra defaults to -1 and leaves its field unchanged.
 */
package app.article.adapter

import android.content.Intent
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ArticleInfo

class LikeResultListener(
  val article: ArticleInfo,
  val holder: ArticleListAdapter2.ArticleHolder
) : ActivityResultCallback() {
  override fun onActivityResult(resultCode: Int, intent: Intent?) {
    if (intent == null) return
    val myLike = intent.getIntExtra("myLike", -1)
    val info = article
    if (myLike == 0 || myLike == 1) {
      info.myLike = myLike
    }
    val like = intent.getIntExtra("like", -1)
    if (like != -1) info.likeNum = like
    // Shown with plain toString, unlike the formatted counts in ArticleListAdapter.
    holder.articleBinding.label.text = info.likeNum.toString()
    holder.articleBinding.iconBadge
      .setImageResource(
        if (info.myLike == 1) R.drawable.v7 else R.drawable.v9
      )
  }
}
