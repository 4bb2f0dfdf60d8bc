/*
 * Renders the template view to an image file on the IO dispatcher, then, only if that works,
 * starts the article submission with the file, cover URL, ids, template and text in the view
 * model's scope.
 */
package app.article.collection

import androidx.lifecycle.viewModelScope
import app.flags.BitmapUtils
import app.toast.ToastUtils
import com.zhy.qianyan.ui.found.article.EditArticlePageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun SubmitArticle(activity: EditArticlePageActivity, text: String, screenshotFile: String) {
    activity.showLoading()
    // The caller suspends until the save finishes, so the submission never starts before the file
    // exists.
    val success = withContext(Dispatchers.IO) {
        BitmapUtils.saveViewToFile(activity.templateLayout!!, screenshotFile)
    }
    // Only the failure path hides the loading indicator, and the success path leaves it showing.
    if (!success) {
        activity.hideLoading()
        ToastUtils.showToast(activity, "生成图片失败~")
        return
    }
    val viewModel = activity.viewModel
    // Without an article page, the chapter id is an empty string rather than aborting.
    val chapterId = activity.articlePage?.chapterId ?: ""
    val sectionId = activity.collectionId
    // Both templateLayout and currentTemplate must be non-null, or the !! throws
    // NullPointerException.
    val template = activity.currentTemplate!!.template
    val img = activity.imageUrl
    // 截图保存成功后，在 ViewModel 的作用域中提交
    viewModel.viewModelScope.launch {
        SubmitArticleCoroutine(viewModel, screenshotFile, img, chapterId, sectionId, template, text).invoke(this)
    }
}
