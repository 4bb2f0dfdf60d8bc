/*
 * Reloads the user's collections only when the started screen reports RESULT_OK. Any other result
 * code does nothing, so the current list stays on screen.
 */
package app.article.collection

import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import com.zhy.qianyan.ui.found.article.MineArticleCollectionActivity

class MineArticleResultCallback(private val activity: MineArticleCollectionActivity) : ActivityResultCallback() {

    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            activity.refreshArticles()
        }
    }

}
