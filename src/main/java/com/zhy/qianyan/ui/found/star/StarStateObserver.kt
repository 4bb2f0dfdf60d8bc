package com.zhy.qianyan.ui.found.star

import android.view.View
import androidx.lifecycle.Observer
import app.signing.resolveImageUrl
import app.toast.ToastUtils
import coil.load
import com.zhy.qianyan.R
import com.zhy.qianyan.utils.StringUtil

/**
 * The star home's page as loaded: the star's name, avatar, cover, charm, rank and fans, and the
 * user's fan and check-in buttons; a failed load shows its message.
 */
class StarStateObserver(private val activity: StarHomeActivity) : Observer<StarHomeViewModel.StarHomeUiModel> {
    override fun onChanged(value: StarHomeViewModel.StarHomeUiModel) {
        val binding = activity.binding
        binding.progressBar.visibility = View.GONE
        value.error?.getContentIfNotHandled()?.let { ToastUtils.showToast(activity, it) }
        val starHome = value.starHome ?: return
        binding.titleBar.setTitle(starHome.nickname)
        binding.nameText.text = starHome.nickname
        binding.avatarImage.load(resolveImageUrl(starHome.avatar)) { error(R.drawable.logo) }
        binding.coverImage.load(resolveImageUrl(starHome.coverImage)) { error(R.drawable.logo) }
        binding.charmText.text = activity.getString(R.string.format_charm_value, StringUtil.getNumFormat(starHome.charmValue))
        binding.rankText.text = activity.getString(R.string.rank_contribute, starHome.rank)
        binding.fansCountView.text = StringUtil.getNumFormat(starHome.fansNum)
        activity.updateFansState(starHome.isFans)
        activity.updateMarkState(starHome.isMark)
    }
}
