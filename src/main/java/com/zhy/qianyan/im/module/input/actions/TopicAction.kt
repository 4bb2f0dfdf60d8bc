/*
 * Adds the topic input action: a click logs an analytics event, then opens MineTopicActivity with
 * the current session's account, tid, name and session type.
 */
package com.zhy.qianyan.im.module.input.actions

import com.zhy.qianyan.R
import com.zhy.qianyan.chatroom.activity.MineTopicActivity
import com.zhy.qianyan.utils.MobClickAgentUtil

class TopicAction(isNew:Boolean = false): BaseAction(R.mipmap.rc_ext_plugin_topic, "话题", isNew){

    override fun onClick() {
        MobClickAgentUtil.onEvent(
            container.activity,
            "589", "点击-话题图标"
        )
        MineTopicActivity.start(
            container.activity,
            container.account,
            container.tid,
            container.name,
            container.sessionTypeEnum
        )
    }
}
