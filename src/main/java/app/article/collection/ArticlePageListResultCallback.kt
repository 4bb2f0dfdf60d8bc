/*
 * Reacts to the result of a screen opened from ArticlePageListActivity. Only RESULT_OK marks the
 * collection as edited and reloads its pages; any other result code, including a cancel, leaves
 * the list unchanged.
 */
package app.article.collection

import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import com.zhy.qianyan.ui.found.article.ArticlePageListActivity

class ArticlePageListResultCallback(private val activity:ArticlePageListActivity) : ActivityResultCallback() {
    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // 编辑有变化，重新加载文集
            activity.edited = true
            activity.loadPages()
        }
    }

}
