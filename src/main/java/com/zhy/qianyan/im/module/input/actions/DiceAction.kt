/*
 * On click, logs an analytics event and posts RxBus event 2027. It then shows a dice game dialog
 * bound to the current session's account, tid and type.
 */
package com.zhy.qianyan.im.module.input.actions

import com.zhy.qianyan.R
import com.zhy.qianyan.im.ui.DiceGameDialog
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent

class DiceAction @JvmOverloads constructor(isNew: Boolean = false) : BaseAction(R.mipmap.ic_im_input_action_dice, "掷骰子", isNew) {

    override fun onClick() {
        MobClickAgentUtil.onEvent(container.activity, "741", "点击-掷骰子图标")
        RxBus.getDefault().post(RxBusEvent(2027))
        DiceGameDialog(container.activity, container.account, container.tid, container.sessionTypeEnum).show()
    }

}
