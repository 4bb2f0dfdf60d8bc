/*
 * Renders an emoticon attachment as one image on the sender's side, opens a full preview on tap
 * and offers a menu on long press. A tap passes icon, sourceId and eid to PreviewEmoticonActivity
 * as intent extras. A long press skips the user's own emoticons and ones with sourceId 0 or -1.
 * For all others it shows a CustomBottomPicker built from R.array.array_other. Position 0 collects
 * the emoticon through ChatRepository, position 1 opens a QYReportDialog, and the outcome of
 * collecting is reported through toasts.
 */
package com.zhy.qianyan.im.provider.chatroom

import android.content.Intent
import android.view.View

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.im.activity.PreviewEmoticonActivity
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.EmoticonMessage
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.PhoneUtils
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.CustomBottomPicker
import com.zhy.qianyan.view.QYReportDialog
import com.zhy.qianyan.view.RoundCornerImageView

/**
 * des 热图消息
 */
class EmoticonChatRoomMessageItemProvider : ChatRoomMessageBaseItemProvider() {

    private val TAG by lazy { javaClass.simpleName }

    private lateinit var ivRight: RoundCornerImageView
    private lateinit var ivLeft: RoundCornerImageView

    override val itemViewType: Int get() {
        return CustomAttachmentType.EmoticonMessage.value
    }

    override fun getContentLayoutId(): Int {
        return R.layout.im_item_msg_emotion
    }

    /**
     * Both image views are looked up on every bind, and the one for the other side is hidden, so a
     * reused row never shows two images.
     */
    override fun inflateContentView() {
        ivRight = holder.getView(R.id.ivRight)
        ivLeft = holder.getView(R.id.ivLeft)

        // Precondition: the attachment must be an EmoticonMessage, otherwise the cast throws
        // ClassCastException.
        val eMessage = message.attachment as EmoticonMessage

        if (!isReceivedMessage) {
            ivLeft.visibility = View.GONE
            ivRight.visibility = View.VISIBLE
            GlideImageLoader.loadImage(ivRight, eMessage.icon)
        } else {
            ivRight.visibility = View.GONE
            ivLeft.visibility = View.VISIBLE
            GlideImageLoader.loadImage(ivLeft, eMessage.icon)
        }
    }

    override fun isShowBubble(): Boolean {
        return false
    }

    override fun onItemClick(helper: BaseViewHolder, data: ChatRoomMessage) {
        LogUtil.d(TAG, "点击进去表情详情:${data.uuid}")
        val eMessage = data.attachment as EmoticonMessage

        // The extras are keyed by plain strings, so these keys have to match the ones the preview
        // activity reads.
        val intent = Intent(context, PreviewEmoticonActivity::class.java)
        intent.putExtra("url", eMessage.icon)
        intent.putExtra("source_id",eMessage.sourceId)
        intent.putExtra("eid",eMessage.eid)
        context.startActivity(intent)
    }

    /**
     * Both return paths give true, including the early skip, so the long press counts as handled
     * whether or not a menu appears.
     */
    override fun onItemLongClick(helper: BaseViewHolder, data: ChatRoomMessage): Boolean {
        LogUtil.d(TAG, "长按表情详情:${data.uuid}")
        val attachment = data.attachment as EmoticonMessage
        // Own emoticons and ones without a source get no menu
        if (attachment.sourceId == UserInfo.getUserInfo().userId || attachment.sourceId==0 || attachment.sourceId==-1) {
            return true
        }
        // Reached only when sourceId is neither 0 nor -1 and differs from the current userId. For
        // example, sourceId 7 for user 42 gets here, while sourceId 42 for user 42 does not.
        MobClickAgentUtil.onEvent(context, "754", "长按热图消息")
        // The picker positions follow this array's order: 0 collects, 1 reports, and any other
        // position does nothing.
        val strings = context.resources.getStringArray(R.array.array_other)

        CustomBottomPicker(context).showCenterAlert(strings, object : CustomBottomPicker.OnPickerSelectListener {
            override fun onSelectItem(position: Int) {
                when (position) {
                    0 -> {
                        ChatRepository.getInstance().collectEmoticon(attachment.eid, object : OnRepositoryCallback<BaseApiBean> {
                            override fun onSuccess(t: BaseApiBean?) {
                                // A success toast needs both a non-null body and return_code 1.
                                // Any other code shows return_msg, and a null body passes null
                                // through the safe call.
                                if (t != null && t.return_code == 1) {
                                   ToastUtil.showShort(context,"收藏成功")
                                } else {
                                    ToastUtil.showShort(context,t?.return_msg)
                                }
                            }

                            // Only a ResponseException produces a toast, showing its
                            // statusMessage; any other failure is silently dropped.
                            override fun onFailure(throwable: Throwable?) {
                                if (throwable is ResponseException) {
                                    ToastUtil.showShort(context,throwable.statusMessage)
                                }
                            }
                        })
                    }
                    1 -> {
                        // Rapid repeated selections are dropped here, before the analytics event
                        // or the report dialog.
                        if (PhoneUtils.isFastClick()) {
                            return
                        }
                        MobClickAgentUtil.onEvent(context, "754", "长按-举报")
                        // The report dialog is given the emoticon's eid as its target.
                        val reportDialog = QYReportDialog(context, 8, attachment.eid)
                        reportDialog.show()

                    }
                    else -> {

                    }
                }
            }

            override fun onCancel() {

            }
        })
        return true
    }
}
