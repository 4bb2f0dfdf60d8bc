/*
 * Closes the edit screen once the screen it started returns, reporting RESULT_OK to its own caller
 * whatever resultCode and intent came back.
 */
package app.article.collection

import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import com.zhy.qianyan.ui.found.article.EditArticleCollectionActivity

class FinishOnResultCallback(private val activity: EditArticleCollectionActivity) : ActivityResultCallback() {

    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

}
