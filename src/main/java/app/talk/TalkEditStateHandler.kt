package app.talk

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import app.toast.ToastUtils
import com.zhy.qianyan.core.data.model.TalkInfo
import com.zhy.qianyan.ui.found.talk.EditTalkViewModel
import com.zhy.qianyan.ui.found.talk.TalkEditActivity

/** The edit screen's state: the loading dialog, then the server's message and the screen closed with RESULT_OK and the saved talk, or the error shown. */
class TalkEditStateHandler(private val activity: TalkEditActivity, private val talkInfo: TalkInfo) : Observer<EditTalkViewModel.TalkEditUiModel> {
    override fun onChanged(value: EditTalkViewModel.TalkEditUiModel) {
        if (value.showLoading) activity.showLoading() else activity.hideLoading()
        value.editTalkSuccess?.getContentIfNotHandled()?.let {
            ToastUtils.showToast(activity, it.first)
            val name = if (talkInfo.talkStatus == 2) activity.binding.name.text.toString() else talkInfo.name
            val saved = talkInfo.copy(name = name, iconUrl = it.second, content = activity.binding.content.text.toString())
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("talk", saved))
            activity.finish()
        }
        value.editTalkError?.getContentIfNotHandled()?.let { ToastUtils.showToast(activity, it) }
    }
}
