/*
 * Shows a sticker message as a single image on the sender's or receiver's side and handles taps
 * and long presses on it. A tap opens a preview screen with the sticker's url, source and id. A
 * long press shows a centered menu whose entries depend on whether the sticker counts as the
 * current user's own. The menu callback branches on the chosen index to collect the sticker
 * through ChatRepository, to delete the message from the adapter and stored history, or to open a
 * report dialog. Every path casts the attachment to EmoticonMessage.
 */
package com.zhy.qianyan.im.provider

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.im.activity.PreviewEmoticonActivity
import com.zhy.qianyan.im.adapter.MessageListAdapter
import com.zhy.qianyan.im.extension.CustomAttachmentType
import com.zhy.qianyan.im.extension.EmoticonMessage
import com.zhy.qianyan.im.helper.NIMClientMsgEx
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

//自定义的item
class EmoticonMessageItemProvider : MessageBaseItemProvider() {
    private val TAG: String by lazy {
        javaClass.simpleName
    }

    override val itemViewType: Int get() {
        return CustomAttachmentType.EmoticonMessage.value
    }

    private lateinit var ivLeft: RoundCornerImageView
    private lateinit var ivRight: RoundCornerImageView

    override fun getContentLayoutId(): Int {
        return R.layout.im_item_msg_emotion
    }

    override fun isShowBubble(): Boolean {
        return false
    }

    override fun inflateContentView() {
        ivRight = holder.getView(R.id.ivRight)
        ivLeft = holder.getView(R.id.ivLeft)

        val emoticon = message.attachment as EmoticonMessage
        // Each bind sets both image views' visibility, so a recycled row never shows the sticker
        // on both sides.
        if (!isReceivedMessage) {
            ivLeft.visibility = View.GONE
            ivRight.visibility = View.VISIBLE
            GlideImageLoader.loadImage(ivRight, emoticon.icon)
        } else {
            ivRight.visibility = View.GONE
            ivLeft.visibility = View.VISIBLE
            GlideImageLoader.loadImage(ivLeft, emoticon.icon)
        }
    }


    override fun onItemClick(helper: BaseViewHolder, data: IMMessage) {
        LogUtil.d(TAG, "点击进去表情详情:" + data.uuid)
        val emoticon = data.attachment as EmoticonMessage
        // The preview screen receives the sticker only through these three extras, so their keys
        // must match what it reads.
        val intent = Intent(context, PreviewEmoticonActivity::class.java)
        intent.putExtra("url", emoticon.icon)
        intent.putExtra("source_id", emoticon.sourceId)
        intent.putExtra("eid", emoticon.eid)

        context.startActivity(intent)
    }

    override fun onItemLongClick(helper: BaseViewHolder, data: IMMessage): Boolean {
        LogUtil.d(TAG, "长按表情详情:" + data.uuid)
        // Starts with the menu for someone else's sticker and swaps in the own-sticker menu when
        // sourceId equals the current user's id, 0 or -1; for example sourceId 0 or -1 selects
        // delete_array_own.
        var ss: Array<String> = context.resources.getStringArray(R.array.delete_array_other)
        val emoticon = data.attachment as EmoticonMessage
        if (emoticon.sourceId == UserInfo.getUserInfo().userId || emoticon.sourceId == 0 || emoticon.sourceId == -1) {
            ss = context.resources.getStringArray(R.array.delete_array_own)
        }
        MobClickAgentUtil.onEvent(context, "754", "长按热图消息")
        CustomBottomPicker(context)
            .showCenterAlert(ss, object : CustomBottomPicker.OnPickerSelectListener {
                override fun onSelectItem(index: Int) {
                    // Index 0 means collect for another user's sticker and delete for one's own.
                    // This condition is the exact inverse of the menu choice above, so the two
                    // must change together or the label and action will disagree.
                    if (index == 0) {//收藏或者删除
                        if (emoticon.sourceId != UserInfo.getUserInfo().userId && emoticon.sourceId != 0 && emoticon.sourceId != -1) {//收藏
                            ChatRepository.getInstance()
                                .collectEmoticon(emoticon.eid, object : OnRepositoryCallback<BaseApiBean?> {
                                    override fun onSuccess(data: BaseApiBean?) {
                                        // Success means a non-null body with return_code 1; any
                                        // other code, or a null body, toasts data?.return_msg
                                        // instead.
                                        if (data != null && data.return_code == 1)
                                            ToastUtil.showShort(context, "收藏成功")
                                        else
                                            ToastUtil.showShort(context, data?.return_msg)
                                    }

                                    override fun onFailure(t: Throwable?) {
                                        // Only a ResponseException produces a toast; any other
                                        // throwable ends with no feedback.
                                        if (t is ResponseException)
                                            ToastUtil.showShort(context, t.statusMessage)
                                    }
                                })
                        } else { //删除
                            // With no adapter nothing is deleted; otherwise the row leaves the
                            // list first and is then removed from the stored chat history.
                            val adapter = getAdapter() ?: return
                            (adapter as MessageListAdapter).deleteItem(data, true)
                            NIMClientMsgEx.deleteChattingHistory(data)     //删除缓存消息
                        }
                    } else if (index == 1) {//删除
                        val adapter = getAdapter() ?: return
                        (adapter as MessageListAdapter).deleteItem(data, true)
                        NIMClientMsgEx.deleteChattingHistory(data)     //删除缓存消息
                    } else if (index == 2) {//举报
                        // Returns before the analytics event and the dialog when
                        // PhoneUtils.isFastClick reports true.
                        if (PhoneUtils.isFastClick()) return
                        MobClickAgentUtil.onEvent(context, "754", "长按-举报")
                        QYReportDialog(context, 8, emoticon.eid).show()
                    }
                }

                override fun onCancel() {}
            })

        // Returning true reports the long press as handled.
        return true
    }
}
