/*
 * On click, posts RxBus event 2027 and builds a gift chooser dialog in CHAT mode for the current
 * session. It then logs an analytics event and shows the dialog.
 */
package com.zhy.qianyan.im.module.input.actions

import com.zhy.qianyan.R
import com.zhy.qianyan.constant.QYEnum
import com.zhy.qianyan.im.ui.ChooseGiftDialog
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent

class GiftAction @JvmOverloads constructor(isNew: Boolean = false) : BaseAction(R.mipmap.ic_im_input_action_gift, "礼物", isNew) {

    override fun onClick() {
        RxBus.getDefault().post(RxBusEvent(2027))
        // The dialog is built before the analytics call, so event 632 is logged only after
        // construction succeeds.
        val dialog = ChooseGiftDialog(container.activity, container.account, container.tid, container.sessionTypeEnum, QYEnum.ChooseGiftType.CHAT)
        MobClickAgentUtil.onEvent(container.activity, "632", "点击-礼物图标")
        dialog.show()
    }
}
