/*
 * Shows an emoticon image message in a RongIM conversation, drawn on the right when sent and on
 * the left otherwise. newView stores the two image views in a ViewHolder on the view's tag, and
 * bindView reads them back from it. A tap opens PreviewEmoticonActivity with the icon url,
 * sourceId and eid as extras. A long press picks a menu array by comparing the message's sourceId
 * with the current user's id. Then menu position 0 collects the emoticon through ChatRepository or
 * deletes the message, position 1 deletes it and position 2 opens a report dialog.
 */
package com.zhy.qianyan.im.provider

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zhy.qianyan.R
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.im.activity.PreviewEmoticonActivity
import com.zhy.qianyan.im.extension.EmoticonMessage
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.PhoneUtils
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.CustomBottomPicker
import com.zhy.qianyan.view.QYReportDialog
import com.zhy.qianyan.view.RoundCornerImageView

import io.rong.imkit.RongIM
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message

/**
 * 热图消息在会话中的展示
 */
@ProviderTag(messageContent = EmoticonMessage::class, showProgress = false, showWarning = false)
class QYEmotionItemProvider : IContainerItemProvider.MessageProvider<EmoticonMessage>() {

    /**
     * Set to the context of the latest newView call.
     */
    private var mContext: Context? = null

    /**
     * Holds the two image views so bindView does not look them up again. A null field is skipped
     * by the ?. calls.
     */
    class ViewHolder {
        internal var ivLeft: RoundCornerImageView? = null
        internal var ivRight: RoundCornerImageView? = null
    }

    override fun newView(context: Context, viewGroup: ViewGroup): View {
        mContext = context
        val view =
            LayoutInflater.from(context).inflate(R.layout.im_emotion_message_item, null)
        val holder = ViewHolder()
        holder.ivRight = view.findViewById(R.id.ivRight)
        holder.ivLeft = view.findViewById(R.id.ivLeft)
        // bindView casts this tag back to ViewHolder, so the view must come from newView.
        view.tag = holder
        return view
    }

    /**
     * 必须做临空判断，
     * @param view view
     * @param i i
     * @param message 自定义消息实体
     * @param uiMessage 消息实体
     */
    override fun bindView(
        view: View,
        i: Int,
        message: EmoticonMessage,
        uiMessage: UIMessage
    ) {
        val holder = view.tag as ViewHolder
        // Each branch hides the other side's image, because a reused view may still show it from
        // an earlier message.
        if (uiMessage.messageDirection == Message.MessageDirection.SEND) {
            holder.ivLeft?.visibility = View.GONE
            holder.ivRight?.visibility = View.VISIBLE
            // The image loads with no placeholder, so the view stays blank until the icon arrives.
            GlideImageLoader.create(holder.ivRight)
                .loadImageNoPlaceholder(message.icon)
        } else {
            holder.ivRight?.visibility = View.GONE
            holder.ivLeft?.visibility = View.VISIBLE
            GlideImageLoader.create(holder.ivLeft)
                .loadImageNoPlaceholder(message.icon)
        }
    }

    /**
     * 会话列表显示的消息缩略内容
     * @param context          context
     * @param message EmoticonMessage
     * @return Spannable
     */
    override fun getContentSummary(
        context: Context?,
        message: EmoticonMessage
    ): Spannable {
        // Fixed label for every emoticon message, whatever its icon.
        return SpannableString("[热图]")
    }

    /**
     * 会话列表显示的消息缩略内容
     * @param message          EmoticonMessage
     * @return Spannable
     */
    override fun getContentSummary(message: EmoticonMessage): Spannable {
        return SpannableString("[热图]")
    }

    /**
     * 点击事件
     */
    override fun onItemClick(view: View, i: Int, message: EmoticonMessage, uiMessage: UIMessage) {
        val context = view.context ?: return

        // The extra keys "url", "source_id" and "eid" are the names the preview screen receives.
        context.startActivity(
            Intent(
                context,
                PreviewEmoticonActivity::class.java
            ).putExtra("url", message.icon)
                .putExtra("source_id", message.sourceId)
                .putExtra("eid", message.eid)
        )
    }

    override fun onItemLongClick(view: View?, position: Int, content: EmoticonMessage?, message: UIMessage?) {
        val context = view?.context ?: return

        val resource = context.resources

        // Starts from the array for someone else's emoticon and is replaced below when the sender
        // counts as the current user.
        var array = resource.getStringArray(R.array.delete_array_other)

        // A null content skips this check and keeps the other-user array.
        if (content != null && content.sourceId == UserInfo.getUserInfo().userId) {
            array = resource.getStringArray(R.array.delete_array_own)
        }

        // Elvis binds tighter than ==, so this reads (sourceId ?: -1) == 0. For example, a null
        // content gives -1 and keeps the current array, while sourceId 0 picks the own array even
        // when it differs from the user id.
        if (content?.sourceId ?: -1 == 0) {
            array = resource.getStringArray(R.array.delete_array_own)
        }

        MobClickAgentUtil.onEvent(context, "754", "长按热图消息")
        // Selections arrive through onSelectItem, where the position indexes the chosen array.
        CustomBottomPicker(context).showCenterAlert(array, object : CustomBottomPicker.OnPickerSelectListener {
            override fun onSelectItem(position: Int) {
                if (position == 0) {
                    // Repeats the earlier array choice: a sourceId other than the user's id and
                    // other than 0 means the first entry is collect, and otherwise it is delete.
                    if (content!!.sourceId != UserInfo.getUserInfo().userId && content.sourceId != 0) {
                        // 别人发的消息，可以收藏和删除
                        ChatRepository.getInstance().collectEmoticon(content.eid, object : OnRepositoryCallback<BaseApiBean> {
                            override fun onSuccess(bean: BaseApiBean?) {
                                // A return_code of 1 means success, and any other code shows the
                                // server's return_msg.
                                if (bean?.return_code == 1) {
                                    ToastUtil.showShort(context, "收藏成功")
                                } else {
                                    ToastUtil.showShort(context, bean?.return_msg)
                                }
                            }

                            override fun onFailure(throwable: Throwable?) {
                                // Only a ResponseException shows a message, and any other failure
                                // ends silently.
                                if (throwable is ResponseException) {
                                    ToastUtil.showShort(context, throwable.statusMessage)
                                }
                            }
                        })
                    } else {
                        // 自己发的消息，只能删除
                        RongIM.getInstance().deleteMessages(
                            if (null != message) IntArray(1) { message.messageId } else null,
                            null
                        )
                    }
                } else if (position == 1) {
                    // Deletes whatever the sender. A non-null message becomes a one-element array
                    // holding its messageId, and a null message passes null.
                    RongIM.getInstance()
                        .deleteMessages(if (null != message) IntArray(1) { message.messageId } else null, null)
                } else if (position == 2) {
                    // Returns without reporting when PhoneUtils.isFastClick flags a rapid repeat
                    // tap.
                    if (PhoneUtils.isFastClick()) return

                    MobClickAgentUtil.onEvent(context, "754", "长按-举报")

                    // The report dialog is given the emoticon's eid to identify what is reported.
                    QYReportDialog(context, 8, content!!.eid).show()
                }
            }

            // Dismissing the picker takes no action.
            override fun onCancel() {

            }

        })
    }

}
