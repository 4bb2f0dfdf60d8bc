/*
 * Builds an EmoticonMessage from the tapped entry's id, name, icon and source_id and hands it to
 * ModuleProxy.sendMessage for the session fixed at construction. Each secondary constructor passes
 * the fragment itself as the proxy and takes the session from it: MessageFragment's mTid and
 * mSessionTypeEnum, or ChatRoomMessageFragment's mRoomId with SessionTypeEnum.ChatRoom.
 */
package com.zhy.qianyan.im.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhy.qianyan.im.bean.RandomWarmUpEmoticon
import com.zhy.qianyan.im.extension.EmoticonMessage
import com.zhy.qianyan.im.module.ModuleProxy

/**
 * A warm-up emoticon of the bar under the conversation or the chat room, tapped: it is sent into
 * the session as an emoticon message, and the bar scrolls back to its start.
 */
class WarmUpItemClickListener(
    private val recyclerView: RecyclerView,
    private val proxy: ModuleProxy,
    private val sessionId: String,
    private val sessionType: SessionTypeEnum,
    private val response: RandomWarmUpEmoticon
) : OnItemClickListener {

    constructor(recyclerView: RecyclerView, fragment: MessageFragment, response: RandomWarmUpEmoticon) :
        this(recyclerView, fragment, fragment.mTid, fragment.mSessionTypeEnum, response)

    constructor(recyclerView: RecyclerView, fragment: ChatRoomMessageFragment, response: RandomWarmUpEmoticon) :
        this(recyclerView, fragment, fragment.mRoomId, SessionTypeEnum.ChatRoom, response)

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the response's list, not the adapter's data, so both must hold the same
        // order; an out-of-range position makes getOrNull return null and the tap is ignored.
        val bean = response.result.warmUpEmoticonList.getOrNull(position) ?: return
        val attachment = EmoticonMessage()
        attachment.eid = bean.id
        attachment.name = bean.name
        attachment.icon = bean.icon
        attachment.sourceId = bean.source_id
        proxy.sendMessage(MessageBuilder.createCustomMessage(sessionId, sessionType, attachment))
        recyclerView.scrollToPosition(0)
    }
}
