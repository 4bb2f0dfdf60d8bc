package com.zhy.qianyan.ui.found.star

import androidx.lifecycle.ViewModelProvider
import app.dialog2.FocusThenChatViewModel
import com.zhy.qianyan.core.data.model.StarFansItem

/**
 * A fan's 关注 in the list: the user follows them.
 */
class FollowStateCallback(private val activity: StarFansListActivity) : (StarFansItem) -> Unit {
    override fun invoke(fan: StarFansItem) {
        ViewModelProvider(activity)[FocusThenChatViewModel::class.java].doUserFocus(fan.userId)
    }
}
