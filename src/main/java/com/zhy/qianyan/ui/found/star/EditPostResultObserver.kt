package com.zhy.qianyan.ui.found.star

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import app.toast.ToastUtils
import com.zhy.qianyan.core.data.model.ImageUrl

/**
 * The publish's answer: the loading dialog while it runs; the published post goes back to the
 * opener ("star_post") and the editor closes; a refusal shows its message.
 */
class EditPostResultObserver(
    private val activity: StarPostEditActivity,
    private val imageUrls: MutableList<ImageUrl>
) : Observer<StarEditPostViewModel.EditPostUiModel> {
    override fun onChanged(value: StarEditPostViewModel.EditPostUiModel) {
        if (value.showLoading) activity.showLoading() else activity.hideLoading()
        value.success?.getContentIfNotHandled()?.let {
            ToastUtils.showToast(activity, "发布成功")
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("star_post", it))
            activity.finish()
        }
        value.error?.getContentIfNotHandled()?.let { ToastUtils.showToast(activity, it) }
    }
}
