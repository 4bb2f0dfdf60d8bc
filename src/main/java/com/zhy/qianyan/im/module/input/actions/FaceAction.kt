/*
 * On click, logs an analytics event and posts RxBus event 2027. It then shows a face-image dialog
 * for the session's tid and type.
 */
package com.zhy.qianyan.im.module.input.actions

import com.zhy.qianyan.R
import com.zhy.qianyan.im.ui.ChatFaceDialog
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent

class FaceAction @JvmOverloads constructor(isNew: Boolean = false) : BaseAction(R.mipmap.ic_im_input_action_face, "热图", isNew) {

    override fun onClick() {
        MobClickAgentUtil.onEvent(container.activity, "707", "点击-热图图标")
        RxBus.getDefault().post(RxBusEvent(2027))
        // The argument 2 is passed to show unchanged.
        ChatFaceDialog(container.activity, container.tid, container.sessionTypeEnum).show(2)
    }

}
