/*
 * Renders one chat-room message row on top of a multi-type list provider. convert stores the row's
 * holder and message in fields, looks up the shared views of the common item layout, inflates the
 * subclass's content layout into the content frame, then lays out avatar, nickname, time, bubble
 * side, failure alert and interact icon in a fixed order. Subclasses supply the content layout and
 * its binding and adjust layout and clicks through open hooks such as isMiddleItem, isShowBubble
 * and onItemClick. The holder and message fields hold only the row last passed to convert, and
 * refresh reads them to decide every view's state.
 */
package com.zhy.qianyan.im.provider.chatroom

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.im.adapter.ChatRoomMessageListAdapter
import com.zhy.qianyan.im.helper.DisplayNameHelper
import com.zhy.qianyan.im.helper.loadBuddyAvatar
import com.zhy.qianyan.im.ui.ShowUserInfoDialog
import com.zhy.qianyan.utils.TimeUtil

abstract class ChatRoomMessageBaseItemProvider :
    BaseItemProvider<ChatRoomMessage>() {
    /**
     * Assigned at the start of convert, before inflate and refresh use them; reading either before
     * the first convert throws because they are lateinit.
     */
    protected lateinit var holder: BaseViewHolder
    protected lateinit var message: ChatRoomMessage

    private lateinit var timeTv: TextView
    private lateinit var nameTv: TextView
    private lateinit var avatarLeftIv: ImageView
    private lateinit var avatarRightIv: ImageView
    private lateinit var contentContainer: FrameLayout
    private lateinit var bodyContainer: LinearLayout
    private lateinit var interactIv: ImageView

    /**
     * Open to subclasses; setStatus makes it visible only when the message status is fail and
     * hides it for every other status.
     */
    protected lateinit var alertIv: ImageView

    override val layoutId: Int
        get() = R.layout.im_item_msg

    protected open fun isMiddleItem(): Boolean {
        return false
    }

    protected open fun isShowHeadImage(): Boolean {
        return true
    }

    protected open fun rightBackground(): Int {
        return R.drawable.chat_right_bubble
    }

    protected open fun leftBackground(): Int {
        return R.drawable.chat_left_bubble
    }

    protected open fun isShowBubble(): Boolean {
        return true
    }

    protected open fun isShowInteract(): Boolean {
        return false
    }

    /**
     * By default the nickname appears only on received messages that are not centered middle
     * items.
     */
    protected open fun shouldDisplayNick(): Boolean {
        return isReceivedMessage && !isMiddleItem()
    }

    protected fun setGravity(view: View, gravity: Int) {
        // The cast assumes the view sits in a FrameLayout. The gravity is changed on the existing
        // params object, which is not passed back to the view.
        val params = view.layoutParams as FrameLayout.LayoutParams
        params.gravity = gravity
    }

    /**
     * Unlike setGravity, this assigns the params back to each view after setting the new width and
     * height.
     */
    protected open fun setLayoutParams(width: Int, height: Int, vararg views: View) {
        for (view in views) {
            val layoutParams = view.layoutParams
            layoutParams.width = width
            layoutParams.height = height
            view.layoutParams = layoutParams
        }
    }

    protected open val isReceivedMessage: Boolean
    /**
     * Compares the sender account with the current user's id as a string, e.g. userId 42 gives
     * "42". Any other sender counts as received.
     */
    protected get() = message.fromAccount != UserInfo.getUserInfo().userId.toString()

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: ChatRoomMessage) {
        // Returns false so the touch is not consumed; the adapter's listener is told of every
        // touch, and clicks still reach the child views.
        helper.itemView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                val adapter = getAdapter()
                (adapter as? ChatRoomMessageListAdapter)?.eventListener?.onTouch()
                return false
            }
        })
        holder = helper
        message = item
        // inflate must run before refresh, since refresh reads the views that inflate looks up.
        inflate()
        refresh()
        onItemChildClick(helper, item)
    }

    protected open fun onItemChildClick(holder: BaseViewHolder, data: ChatRoomMessage) {}

    private fun inflate() {
        timeTv = holder.getView<View>(
            R.id.message_item_time
        ) as TextView
        nameTv =
            holder.getView<View>(R.id.message_item_nickname) as TextView
        avatarLeftIv =
            holder.getView<View>(R.id.message_item_portrait_left) as ImageView
        avatarRightIv =
            holder.getView<View>(R.id.message_item_portrait_right) as ImageView
        contentContainer =
            holder.getView<View>(R.id.message_item_content) as FrameLayout
        bodyContainer =
            holder.getView<View>(R.id.message_item_body) as LinearLayout
        alertIv =
            holder.getView<View>(R.id.message_item_alert) as ImageView
        interactIv =
            holder.getView<View>(R.id.message_item_interact) as ImageView
        // Content is inflated only into an empty frame, so a recycled holder keeps its earlier
        // content. If inflation throws, inflateContentView is skipped but refresh still runs.
        if (contentContainer.childCount == 0) {
            try {
                View.inflate(context, getContentLayoutId(), contentContainer)
            } catch (e: Exception) {
                return
            }
        }
        inflateContentView()
    }

    private fun refresh() {
        setHeadImageView()
        setNameTextView()
        setTimeTextView()
        setContent()
        setStatus()
        setInteractImageView()
    }

    @LayoutRes
    abstract fun getContentLayoutId(): Int
    abstract fun inflateContentView()
    private fun setTimeTextView() {
        val adapter = getAdapter()
        if (adapter is ChatRoomMessageListAdapter) {
            // The adapter decides per message whether a time label is shown. With any other
            // adapter type the label's visibility is left unchanged.
            if (adapter.needShowTime(message)) {
                timeTv.visibility = View.VISIBLE
                timeTv.text = TimeUtil.getTimeShowString(message.time)
            } else {
                timeTv.visibility = View.GONE
            }
        }
    }

    private fun setHeadImageView() {
        // Received messages use the left portrait and sent ones the right; the unused side is
        // hidden before any other check.
        val headImageView =
            if (isReceivedMessage) avatarLeftIv else avatarRightIv
        val layoutImageView =
            if (isReceivedMessage) avatarRightIv else avatarLeftIv
        layoutImageView.visibility = View.GONE
        if (!isShowHeadImage()) {
            headImageView.visibility = View.GONE
            return
        }
        if (isMiddleItem()) {
            headImageView.visibility = View.GONE
        } else {
            headImageView.visibility = View.VISIBLE
            headImageView.loadBuddyAvatar(message)
        }
    }

    private fun setNameTextView() {
        if (!shouldDisplayNick()) {
            nameTv!!.visibility = View.GONE
            return
        }
        nameTv!!.visibility = View.VISIBLE
        nameTv!!.text = nameText
    }

    private fun setInteractImageView() {
        if (isMiddleItem() || !isReceivedMessage) {
            interactIv!!.visibility = View.GONE
        } else {
            interactIv!!.visibility = if (isShowInteract()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Resolves the sender account to a nickname-only display name, used by setNameTextView.
     */
    private val nameText: String
    private get() {
        val account = message.fromAccount
        return DisplayNameHelper.getDisplayNameOnlyNickname(account)
    }

    protected fun downloadAttachment(callback: RequestCallback<Void?>?) {
        // Only messages with a file attachment start a download. For any other message the
        // callback is never invoked.
        if (message.attachment != null && message.attachment is FileAttachment) {
            val chatRoomService = NIMClient.getService(
                ChatRoomService::class.java
            )
            chatRoomService.downloadAttachment(message, true).setCallback(callback)
        }
    }

    private fun setContent() {
        // The content frame sits at child index 0 for received messages and 1 for sent ones. It is
        // removed and re-added only when it is not already at that index.
        val index = if (isReceivedMessage) 0 else 1
        val child = bodyContainer.getChildAt(index)
        if (child !== contentContainer) {
            bodyContainer.removeView(contentContainer)
            bodyContainer.addView(contentContainer, index)
        }
        // Middle items are centered and get no bubble. Other rows align to start or end and take
        // the left or right bubble when isShowBubble allows it.
        if (isMiddleItem()) {
            setGravity(bodyContainer, Gravity.CENTER)
        } else if (isReceivedMessage) {
            setGravity(bodyContainer, Gravity.START)
            if (isShowBubble()) {
                contentContainer.setBackgroundResource(leftBackground())
            }
        } else {
            setGravity(bodyContainer, Gravity.END)
            if (isShowBubble()) {
                contentContainer.setBackgroundResource(rightBackground())
            }
        }
    }

    private fun setStatus() {
        when (message.status) {
            MsgStatusEnum.fail -> alertIv!!.visibility = View.VISIBLE
            else -> alertIv!!.visibility = View.GONE
        }
    }

    /**
     * Runs from init, so these child ids are registered once when the provider is built rather
     * than on each bind.
     */
    private fun setListener() {
        addChildClickViewIds(
            R.id.message_item_content,
            R.id.message_item_portrait_left,
            R.id.message_item_portrait_right,
            R.id.message_item_alert
        )
        addChildLongClickViewIds(R.id.message_item_content)
    }

    //item click
    override fun onChildClick(
        holder: BaseViewHolder,
        view: View,
        data: ChatRoomMessage,
        position: Int
    ) {
        // Middle items ignore child clicks entirely.
        if (isMiddleItem()) {
            return
        }
        // A failure-alert tap goes to the adapter's listener, a content tap to the subclass hook,
        // and either portrait opens the sender's user-info dialog.
        when (view.id) {
            R.id.message_item_alert -> {
                val adapter = getAdapter()
                (adapter as? ChatRoomMessageListAdapter)?.eventListener?.onFailedBtnClick(data)
            }
            R.id.message_item_content -> onItemClick(holder, data)
            R.id.message_item_portrait_left, R.id.message_item_portrait_right -> ShowUserInfoDialog(
                context, data.fromAccount.toInt(), "city_", 0, 0, 2
            ).show()
        }
    }

    override fun onChildLongClick(
        holder: BaseViewHolder,
        view: View,
        data: ChatRoomMessage,
        position: Int
    ): Boolean {
        // Middle items return false so the long click is not consumed.
        if (isMiddleItem()) {
            return false
        }
        if (view.id == R.id.message_item_content) {
            // The subclass gets the long click first; only when it returns false does the
            // adapter's listener receive it. Every non-middle long click then returns true,
            // whichever view was pressed.
            if (!onItemLongClick(holder, data)) {
                val adapter = getAdapter()
                (adapter as? ChatRoomMessageListAdapter)?.eventListener
                    ?.onViewHolderLongClick(view, holder.itemView, data)
            }
        }
        return true
    }

    /**
     * Default hooks do nothing. A subclass's onItemLongClick must return true to stop the adapter
     * listener from also handling the long click.
     */
    protected open fun onItemClick(helper: BaseViewHolder, data: ChatRoomMessage) {}
    protected open fun onItemLongClick(helper: BaseViewHolder, data: ChatRoomMessage): Boolean {
        return false
    }

    /**
     * Registers the clickable child ids once, when the provider is created.
     */
    init {
        setListener()
    }
}
