package app.talk

import android.app.Activity
import androidx.lifecycle.Observer
import app.toast.ToastUtils
import com.zhy.qianyan.ui.found.talk.CreateTalkViewModel
import com.zhy.qianyan.ui.found.talk.TalkCreateActivity

/** The create screen's state: the loading dialog, then the server's message and the screen closed with RESULT_OK, or the error shown. */
class TalkCreateStateHandler(private val activity: TalkCreateActivity) : Observer<CreateTalkViewModel.TalkEditUiModel> {
    override fun onChanged(value: CreateTalkViewModel.TalkEditUiModel) {
        if (value.showLoading) activity.showLoading() else activity.hideLoading()
        value.createTalkSuccess?.getContentIfNotHandled()?.let {
            ToastUtils.showToast(activity, it.first)
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
        value.createTalkError?.getContentIfNotHandled()?.let { ToastUtils.showToast(activity, it.second) }
    }
}
