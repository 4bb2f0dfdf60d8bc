package com.zhy.qianyan.im.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.zhy.qianyan.im.bean.RandomWarmUpEmoticon
import com.zhy.qianyan.im.extension.EmoticonMessage

/**
 * A warm-up emoticon of the bar under the conversation, tapped: it is sent into the conversation
 * as an emoticon message, and the bar scrolls back to its start.
 */
class WarmUpItemClickListener(
    private val recyclerView: RecyclerView,
    private val fragment: MessageFragment,
    private val response: RandomWarmUpEmoticon
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = response.result.warmUpEmoticonList.getOrNull(position) ?: return
        val attachment = EmoticonMessage()
        attachment.eid = bean.id
        attachment.name = bean.name
        attachment.icon = bean.icon
        attachment.sourceId = bean.source_id
        fragment.sendMessage(MessageBuilder.createCustomMessage(fragment.mTid, fragment.mSessionTypeEnum, attachment))
        recyclerView.scrollToPosition(0)
    }
}
