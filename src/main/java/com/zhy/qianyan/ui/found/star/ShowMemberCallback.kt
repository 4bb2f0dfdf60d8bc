package com.zhy.qianyan.ui.found.star

import com.didi.drouter.api.DRouter
import com.zhy.qianyan.core.data.model.StarFansItem

/**
 * A tapped fan of the list: their personal home opens.
 */
class ShowMemberCallback(private val activity: StarFansListActivity) : (StarFansItem) -> Unit {
    override fun invoke(fan: StarFansItem) {
        DRouter.build("qianyan://app/app/personal_home").putExtra("user_id", fan.userId).start(activity)
    }
}
