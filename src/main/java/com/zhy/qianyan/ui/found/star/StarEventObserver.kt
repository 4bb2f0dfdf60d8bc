package com.zhy.qianyan.ui.found.star

import android.content.Intent
import androidx.lifecycle.Observer
import app.event.Event
import app.toast.ToastUtils
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.zhy.qianyan.R

/**
 * What the star home's actions answer: becoming a fan and the day's check-in change the buttons
 * (and what the page hands back, "isFans"), pictures picked open the post editor, whose published
 * post shows in the list; a refusal shows its message.
 */
class StarEventObserver(private val activity: StarHomeActivity) : Observer<Event<StarHomeViewModel.PageEvent>> {
    override fun onChanged(value: Event<StarHomeViewModel.PageEvent>) {
        when (val event = value.getContentIfNotHandled() ?: return) {
            StarHomeViewModel.PageEvent.Followed -> {
                activity.viewModel.starHomePage?.isFans = 1
                activity.updateFansState(1)
                activity.resultIntent.putExtra("isFans", 1)
                ToastUtils.showToast(activity, R.string.be_fans_success)
            }
            StarHomeViewModel.PageEvent.Marked -> {
                activity.viewModel.starHomePage?.isMark = 1
                activity.updateMarkState(1)
                ToastUtils.showToast(activity, R.string.mark_success)
            }
            is StarHomeViewModel.PageEvent.Error -> ToastUtils.showToast(activity, event.message)
            is StarHomeViewModel.PageEvent.EditPost -> DRouter.build("qianyan://app/app/star_post_edit")
                .putExtra("star_id", activity.starId)
                .putExtra("star_photo", event.images.paths.toTypedArray())
                .start(activity, object : RouterCallback.ActivityCallback() {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        if (data?.hasExtra("star_post") == true) activity.adapter.refresh()
                    }
                })
        }
    }
}
