/*
 * Renders plain text messages with emoticons swapped in, and colours the text by whether it was
 * sent or received. In team sessions, a message tagged as an @-mention that lists the current user
 * has its mention text replaced with a display name. isShowInteract reads the remote extension to
 * decide whether the interaction area is shown.
 */
package com.zhy.qianyan.im.provider

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.im.helper.DisplayNameHelper
import com.zhy.qianyan.im.module.input.emoji.MoonUtil
import com.zhy.qianyan.utils.MobClickAgentUtil

class TextMessageItemProvider : MessageBaseItemProvider() {

    override fun getContentLayoutId() = R.layout.im_item_msg_text
    override val itemViewType = MsgTypeEnum.text.value

    override fun inflateContentView() {
        val content = message.content
        var sb = MoonUtil.replaceEmoticons(null, context, content, 0)

        when (message.sessionType) {
            SessionTypeEnum.Team -> {
                // Mentions are handled only when the extension's type is "@" and its atUsers list
                // holds the current user id as a string. A missing or non-list atUsers skips the
                // replacement.
                if (message.remoteExtension?.get("type") == "@") {
                    val atUsers = message.remoteExtension?.get("atUsers") as? List<*>
                    if (atUsers?.contains(UserInfo.getUserInfo().userId.toString()) == true) {
                        val name = DisplayNameHelper.getDisplayNameWithoutMe(message.sessionId, UserInfo.getUserInfo().userId.toString())
                        sb = MoonUtil.replaceAitMember(sb, message.content, "@${name}")
                    }
                }
            }
            else -> {}
        }

        holder.setText(R.id.tv, sb)
        val textColor = if (isReceivedMessage) {
            R.color.rc_revice_text_color
        } else {
            R.color.rc_send_text_color
        }

        holder.setTextColorRes(R.id.tv, textColor)
    }
    /**
     * Returns true only for the SeyHi type. When the current user sent that message, every call
     * also records an analytics event.
     */
    override fun isShowInteract(): Boolean {
            if (message.remoteExtension?.containsKey("type") != true) {
                return false
            }
            if (message.remoteExtension?.get("type") == "SeyHi") {
                if (message.fromAccount == UserInfo.getUserInfo().userId.toString()) {
                    MobClickAgentUtil.onEvent(context, "291", "打招呼-默认语")

                }
                return true
            }
            return false

        }}
