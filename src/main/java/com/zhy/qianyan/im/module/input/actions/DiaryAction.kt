/*
 * On click, logs an analytics event and opens the user's diary screen with the session's account,
 * tid, name and type.
 */
package com.zhy.qianyan.im.module.input.actions

import com.zhy.qianyan.R
import com.zhy.qianyan.chatroom.activity.MineDiaryActivity
import com.zhy.qianyan.utils.MobClickAgentUtil

class DiaryAction @JvmOverloads constructor(isNew: Boolean = false) : BaseAction(R.mipmap.ic_im_input_action_diary, "浅记", isNew) {

    override fun onClick() {
        MobClickAgentUtil.onEvent(container.activity, "587", "点击-浅记图标")
        MineDiaryActivity.start(container.activity, container.account, container.tid, container.name, container.sessionTypeEnum)
    }
}
