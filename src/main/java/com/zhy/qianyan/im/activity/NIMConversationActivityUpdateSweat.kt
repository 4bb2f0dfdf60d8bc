/*
 * Runnable that formats the bean's club_sn with StringUtil.getNumFormat and writes the result into
 * the activity's tvSweat view. Because it changes a view, it must run on the main thread.
 */
package com.zhy.qianyan.im.activity

import android.widget.TextView

import com.zhy.qianyan.R
import com.zhy.qianyan.chatroom.bean.ClubChatDetailBean
import com.zhy.qianyan.utils.StringUtil
import com.zhy.qianyan.utils.rxbus.RxBusEvent

class NIMConversationActivityUpdateSweat(
    private val bean: ClubChatDetailBean,
    private val activity: NIMConversationActivity,
    private val event: RxBusEvent
) : Runnable {
    override fun run() {
        activity.findViewById<TextView>(R.id.tvSweat).text =
            StringUtil.getNumFormat(bean.club_sn)
    }
}
