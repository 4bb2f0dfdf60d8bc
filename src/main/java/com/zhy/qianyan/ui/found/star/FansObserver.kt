package com.zhy.qianyan.ui.found.star

import androidx.lifecycle.Observer
import app.toast.ToastUtils
import com.zhy.qianyan.R

/**
 * The fans list's state: the loading dialog, the star's fan count in the section header, and the
 * answer to becoming a fan: the buttons turn to a fan's, the opener hears of it ("isFans") and the
 * list, which now holds the user, loads again; a refusal shows its message.
 */
class FansObserver(private val activity: StarFansListActivity) : Observer<FansListUiState> {
    override fun onChanged(value: FansListUiState) {
        if (value.showLoading) activity.showLoading() else activity.hideLoading()
        value.total?.let { activity.binding.sectionHeader.setTitle(activity.getString(R.string.star_fans_member_num, it)) }
        value.becomeFansEvent?.getContentIfNotHandled()?.let {
            activity.viewModel.page = 1
            activity.updateButtonText()
            activity.updateFansButtons(1)
            activity.resultIntent.putExtra("isFans", 1)
            ToastUtils.showToast(activity, R.string.be_fans_success)
            activity.pagingAdapter.refresh()
        }
        value.errorEvent?.getContentIfNotHandled()?.let { ToastUtils.showToast(activity, it.second) }
    }
}
