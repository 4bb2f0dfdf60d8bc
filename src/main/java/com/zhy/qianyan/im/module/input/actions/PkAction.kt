/*
 * Adds the PK input action: a click logs an analytics event, posts a bus event with code 2027,
 * then shows a TopicPKDialog for the current session's tid and session type.
 */
package com.zhy.qianyan.im.module.input.actions

import com.zhy.qianyan.R
import com.zhy.qianyan.im.ui.TopicPKDialog
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent

class PkAction(isNew:Boolean = false): BaseAction(R.mipmap.ic_im_input_action_pk, "PK赛", isNew) {

    override fun onClick() {
        MobClickAgentUtil.onEvent(
            container.activity,
            "739", "点击-PK赛图标"
        )

        RxBus.getDefault().post(RxBusEvent(2027))
        val topicPKDialog = TopicPKDialog(
            container.activity,
            container.tid,
            container.sessionTypeEnum
        )
        topicPKDialog.show()
    }
}
