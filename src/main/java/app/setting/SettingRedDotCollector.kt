package app.setting

import com.zhy.qianyan.ui.setting.SettingActivity
import app.flags.FlagStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class SettingRedDotCollector(private val activity: SettingActivity) {

    suspend operator fun invoke() {
        val flagUtils = activity.flagUtils
        // The flag is read on the IO dispatcher. The red dot is set after withContext returns to
        // the caller's dispatcher.
        val flag = withContext(Dispatchers.IO) {
            // The invite row keeps its red dot until the invite is first opened.
            flagUtils.dataStore.data.first()[FlagStore.recommendFriendRedDotKey] ?: true
        }
        activity.mBinding.invite.setRedDot(flag)
    }
}
