/*
 * Adds the 礼物 entry to the chat extension panel. A tap first logs one analytics event chosen by
 * the kind of chat. It then posts RxBusEvent(2027) and shows a ChooseGiftDialog in CHAT mode for
 * the current conversation type and target id.
 */
package com.zhy.qianyan.im.plugin

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zhy.qianyan.R
import com.zhy.qianyan.chatroom.util.ChatUtil
import com.zhy.qianyan.constant.QYEnum
import com.zhy.qianyan.im.ui.ChooseGiftDialog
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.rxbus.RxBus
import com.zhy.qianyan.utils.rxbus.RxBusEvent
import io.rong.imkit.RongExtension
import io.rong.imkit.plugin.IPluginModule
import io.rong.imlib.model.Conversation

class CustomGiftRedPacketPlugin : IPluginModule {

    override fun obtainDrawable(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.mipmap.rc_ext_plugin_gift)
    }

    override fun onClick(currentFragment: Fragment, extension: RongExtension) {
        val type = extension.conversationType
        val targetId = extension.targetId
        // There are three cases. A GROUP conversation whose target id ChatUtil.isClub accepts logs
        // "291", and any other GROUP logs "299". Every non-group type, such as PRIVATE, logs
        // "361".
        if (type == Conversation.ConversationType.GROUP) {
            if (ChatUtil.isClub(targetId))
                MobClickAgentUtil.onEvent(currentFragment.activity, "291", "社团聊天室-点击红包礼物")
            else
                MobClickAgentUtil.onEvent(currentFragment.activity, "299", "群聊聊天室-点击红包礼物")
        } else {
            MobClickAgentUtil.onEvent(currentFragment.activity, "361", "私信-点击红包礼物")
        }
        // This runs on every path, after the logging and before the dialog is built.
        RxBus.getDefault().post(RxBusEvent(2027))
        ChooseGiftDialog(currentFragment.context, type, targetId, QYEnum.ChooseGiftType.CHAT).show() // 弹出礼物选择弹窗
    }

    override fun obtainTitle(context: Context): String {
        return "礼物"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent) {
    }
}
