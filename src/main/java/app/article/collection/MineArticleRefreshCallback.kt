/*
 * Refreshes the user's collection list after the started screen returns RESULT_OK. Any other
 * result, including a cancel, leaves the list as it is.
 */
package app.article.collection

import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import com.zhy.qianyan.ui.found.article.MineArticleCollectionActivity

class MineArticleRefreshCallback(private val activity: MineArticleCollectionActivity) : ActivityResultCallback() {

    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            activity.refreshArticles()
        }
    }

}
