/*
 * Opens the cash red-packet sending screen for the current session. It also logs an analytics
 * event, posts RxBus event 2027 and clears a per-user first-open flag.
 */
package com.zhy.qianyan.im.module.input.actions

import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.im.activity.SendCashRedPacketActivity
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.SPUtils
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent

class CashRedPacketAction @JvmOverloads constructor(isNew: Boolean = false) : BaseAction(R.mipmap.ic_im_input_action_red_packet, "红包", isNew) {

    override fun onClick() {
        MobClickAgentUtil.onEvent(container.activity, "821", "点击-红包图标")
        RxBus.getDefault().post(RxBusEvent(2027))
        SendCashRedPacketActivity.start(container.activity, container.account, container.tid, container.sessionTypeEnum)
        // The key ends with the user id, so userId 42 gives
        // "im_action_cash_red_packet_first_open_42". The !! throws if no user info is loaded.
        SPUtils.put(container.activity, "im_action_cash_red_packet_first_open_" + UserInfo.getUserInfo()!!.userId, false)
    }
}
