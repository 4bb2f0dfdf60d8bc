/*
 * Binds one chat message into a shared list row and leaves the message-specific content to
 * subclasses. convert stores the holder and message in fields and calls inflate, which looks up
 * the row's views and adds the subclass layout to the content container. It then calls refresh,
 * which sets the avatar, nickname, time, content placement, failure alert, interact icon and club
 * title from the message's direction and session type. One provider instance serves many rows, so
 * holder and message always hold the row bound most recently. Taps and long presses on the
 * registered child views go to the overridable hooks or to the adapter's event listener.
 */
package com.zhy.qianyan.im.provider

import android.annotation.SuppressLint
import android.view.Gravity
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
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R
import com.zhy.qianyan.chatroom.util.ChatUtil
import com.zhy.qianyan.im.adapter.MessageListAdapter
import com.zhy.qianyan.im.helper.DisplayNameHelper
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.im.helper.loadBuddyAvatar
import com.zhy.qianyan.im.helper.showClubTitle
import com.zhy.qianyan.im.ui.ShowUserInfoDialog
import com.zhy.qianyan.utils.TimeUtil

/**
 * Subclasses supply the content layout and bind it in inflateContentView; the open hooks below let
 * each message type change avatar, bubble, nickname and interaction behaviour.
 */
abstract class MessageBaseItemProvider : BaseItemProvider<IMMessage>() {

    /**
     * Reassigned on every convert call, so these refer to the last row bound; click callbacks get
     * their own holder and data instead.
     */
    protected lateinit var holder: BaseViewHolder
    protected lateinit var message :IMMessage

    /**
     * Looked up again from the holder in every inflate call, because rows are recycled and each
     * convert may receive a different view holder.
     */
    private lateinit var timeTv: TextView
    private lateinit var nameTv: TextView
    private lateinit var avatarLeftIv: ImageView
    private lateinit var avatarRightIv: ImageView
    private lateinit var contentContainer: FrameLayout
    private lateinit var bodyContainer: LinearLayout
    protected lateinit var alertIv: ImageView
    private lateinit var interactIv: ImageView
    private lateinit var clubTitleTv: TextView

    /**
     * Registering the child ids here, at construction, means every row this provider builds
     * reports taps on those views to onChildClick and onChildLongClick.
     */
    init{
        setListener()
    }

    /**
     * =====================================================================================
     * 继承该基类需要实现的方法
     * =====================================================================================
     */

    abstract fun inflateContentView()

    /**
     * Inflated into message_item_content only when that container is still empty, so a recycled
     * row reuses the content views added earlier.
     */
    @LayoutRes
    abstract fun getContentLayoutId(): Int

    /**
     * =====================================================================================
     * 覆写这些方法，根据项目需求自定义消息展示的View
     * =====================================================================================
     */

    protected open fun isShowHeadImage(): Boolean {
        return true
    }

    /**
     * A middle item hides the avatars, nickname, interact icon and club title, centres the body,
     * and ignores child clicks and long clicks.
     */
    protected open fun isMiddleItem(): Boolean {
        return false
    }

    protected open fun isShowBubble(): Boolean {
        return true
    }

    protected open fun leftBackground(): Int {
        return R.drawable.chat_left_bubble
    }

    protected open fun rightBackground(): Int {
        return R.drawable.chat_right_bubble
    }

    /**
     * For example, a received team message gives true, while a sent team message or any one-to-one
     * message gives false.
     */
    protected open fun shouldDisplayNick(): Boolean {
        return message.sessionType == SessionTypeEnum.Team && isReceivedMessage && !isMiddleItem()
    }

    /**
     * Called at the end of every convert, after refresh, so it works as a post-bind hook with the
     * current holder and message.
     */
    protected open fun onItemChildClick(holder: BaseViewHolder, data: IMMessage) {

    }

    protected open fun onItemClick(helper: BaseViewHolder, data: IMMessage) {}

    /**
     * Returning true means the subclass handled the long press on the content, and the adapter
     * listener's onViewHolderLongClick is skipped.
     */
    protected open fun onItemLongClick(helper: BaseViewHolder, data: IMMessage): Boolean {
        return false
    }

    protected open fun isShowInteract(): Boolean {
        return false
    }

    /**
     * =====================================================================================
     * 以下是实现布局展示的方法
     * =====================================================================================
     */

    override val layoutId: Int get() {
        return R.layout.im_item_msg
    }

    /**
     * Changes each view's existing layout params and assigns them back so the view requests a new
     * layout; each view must already have layout params.
     */
    protected open fun setLayoutParams(width: Int, height: Int, vararg views: View) {
        for (view in views) {
            val layoutParams = view.layoutParams
            layoutParams.width = width
            layoutParams.height = height
            view.layoutParams = layoutParams
        }
    }

    /**
     * The cast requires the view to sit in a FrameLayout. Only the gravity field is changed and
     * the params are not reassigned, so the new gravity takes effect at the next layout pass.
     */
    protected fun setGravity(view: View, gravity: Int) {
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = gravity
    }

    /**
     * MsgDirectionEnum.In marks an incoming message; every other direction counts as sent by the
     * local user.
     */
    protected open val isReceivedMessage: Boolean get() {
        return message.direct == MsgDirectionEnum.In
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: IMMessage) {
        // Returns false so the touch still reaches normal click handling; it only notifies the
        // adapter's listener, and does nothing if the adapter is not a MessageListAdapter.
        helper.itemView.setOnTouchListener { _, _ ->
            val adapter1 = (getAdapter() as? MessageListAdapter) ?: return@setOnTouchListener false
            adapter1.eventListener?.onTouch()
            return@setOnTouchListener false
        }
        // These must be set before inflate and refresh, which read them.
        holder = helper
        message = item
        inflate()
        refresh()
        onItemChildClick(helper, item)
    }

    private fun inflate() {
        timeTv = holder.getView(R.id.message_item_time)
        nameTv = holder.getView(R.id.message_item_nickname)
        avatarLeftIv = holder.getView(R.id.message_item_portrait_left)
        avatarRightIv = holder.getView(R.id.message_item_portrait_right)
        contentContainer = holder.getView(R.id.message_item_content)
        bodyContainer = holder.getView(R.id.message_item_body)
        alertIv = holder.getView(R.id.message_item_alert)
        interactIv = holder.getView(R.id.message_item_interact)
        clubTitleTv = holder.getView(R.id.message_item_title)
        // A recycled row already holds its content layout, so inflation happens only into an empty
        // container. If inflation throws, the method returns without calling inflateContentView,
        // but refresh still runs.
        if (contentContainer.childCount == 0) {
            try {
                View.inflate(context, getContentLayoutId(), contentContainer)
            } catch (e: Exception) {
                return
            }
        }
        inflateContentView()
    }


    /**
     * Each step sets visibility for both outcomes, so a recycled row keeps nothing from the
     * message it showed before.
     */
    private fun refresh() {
        setHeadImageView()
        setNameTextView()
        setTimeTextView()
        setContent()
        setStatus()
        setInteractImageView()
        setClubTitle()
    }

    /**
     * If the adapter is not a MessageListAdapter, this returns early and the time view keeps
     * whatever visibility it had.
     */
    private fun setTimeTextView() {
        val adapter1 = (getAdapter() as? MessageListAdapter) ?: return
        if (adapter1.needShowTime(message)) {
            timeTv.visibility = View.VISIBLE
            timeTv.text = TimeUtil.getTimeShowString(message.time)
        } else {
            timeTv.visibility = View.GONE
        }
    }

    /**
     * Here leftHead is the avatar on the sender's side: the left one for a received message and
     * the right one for a sent message. The other avatar is always hidden.
     */
    private fun setHeadImageView() {
        val leftHead = if (isReceivedMessage) avatarLeftIv else avatarRightIv
        val rightHead = if (isReceivedMessage) avatarRightIv else avatarLeftIv
        rightHead.visibility = View.GONE
        if (!isShowHeadImage()) {
            leftHead.visibility = View.GONE
            return
        }
        if (isMiddleItem()) {
            leftHead.visibility = View.GONE
        } else {
            leftHead.visibility = View.VISIBLE
            leftHead.loadBuddyAvatar(message)
        }

    }

    private fun setNameTextView() {
        if (!shouldDisplayNick()) {
            nameTv.visibility = View.GONE
            return
        }
        nameTv.visibility = View.VISIBLE
        nameTv.text = getNameText()
    }

    private fun setInteractImageView() {
        // Shown only for received, non-middle messages whose subclass returns true from
        // isShowInteract.
        interactIv.visibility = if(isMiddleItem() || !isReceivedMessage) View.GONE else{ if(isShowInteract()) View.VISIBLE else View.GONE}
    }

    private fun setClubTitle() {
        // Hidden first so a recycled row drops a title shown for its earlier message. Non-team
        // sessions pass an empty group id to ChatUtil.isClub.
        clubTitleTv.visibility = View.GONE
        if(isMiddleItem() || !isReceivedMessage) return
        val groupId =  if (message.sessionType == SessionTypeEnum.Team) IMUserAndTeamCache.getGroupIdByTid(
            message.sessionId
        ) else ""
        if(ChatUtil.isClub(groupId)) {
            clubTitleTv.showClubTitle(message)
        }
    }

    /**
     * Returns an empty string for non-team sessions; shouldDisplayNick lets refresh call this only
     * for team messages unless a subclass overrides it.
     */
    private fun getNameText(): String {
        var nameString = ""
        if (message.sessionType == SessionTypeEnum.Team) {
            nameString = DisplayNameHelper.getDisplayNameWithoutMe(
                message.sessionId,
                message.fromAccount
            )
        }
        return nameString
    }

    /**
     * Starts a download only when the attachment is a FileAttachment; for any other message the
     * callback is never invoked.
     */
    protected fun downloadAttachment(callback: RequestCallback<Void?>?) {
        if (message.attachment != null) {
            if (message.attachment is FileAttachment) {
                val service =
                    NIMClient.getService(MsgService::class.java)
                service.downloadAttachment(message, true)
                    .setCallback(callback)
            }
        }
    }

    private fun setContent() {
        // The content container is moved within bodyContainer to index 1 for a sent message and
        // index 0 for a received one, so it comes after or before the first other child. It is
        // moved only when that slot holds another view.
        val index = if(!isReceivedMessage) 1 else 0
        val origin = bodyContainer.getChildAt(index)
        if(origin != contentContainer){
            bodyContainer.removeView(contentContainer)
            bodyContainer.addView(contentContainer,index)
        }
        if (isMiddleItem()) {
            setGravity(bodyContainer, Gravity.CENTER)
        } else if (isReceivedMessage) {
            setGravity(bodyContainer, Gravity.START)
            // The bubble background follows direction: left drawable for received, right for sent,
            // and none is set when isShowBubble is false.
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
        // Only MsgStatusEnum.fail shows the alert icon; every other status hides it.
        when (message.status) {
            MsgStatusEnum.fail -> alertIv.visibility = View.VISIBLE
            else -> alertIv.visibility = View.GONE
        }
    }

    private fun setListener() {
        addChildClickViewIds(R.id.message_item_content, R.id.message_item_portrait_left, R.id.message_item_portrait_right, R.id.message_item_alert,R.id.message_item_interact)
        addChildLongClickViewIds(R.id.message_item_content, R.id.message_item_portrait_left)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: IMMessage, position: Int) {
        // Middle items ignore all child clicks.
        if (isMiddleItem()) {
            return
        }
        when (view.id) {
            R.id.message_item_alert -> {
                val adapter1 = (getAdapter() as? MessageListAdapter) ?: return
                adapter1.eventListener?.onFailedBtnClick(data)
            }
            R.id.message_item_interact->{
                val adapter1 = (getAdapter() as? MessageListAdapter) ?: return
                adapter1.eventListener?.onInteractClick(data)
            }
            R.id.message_item_content -> {
                onItemClick(helper,data)
            }
            R.id.message_item_portrait_left, R.id.message_item_portrait_right -> {
                val groupId = if (data.sessionType == SessionTypeEnum.Team) IMUserAndTeamCache.getGroupIdByTid(
                    data.sessionId
                ) else ""
                // The sender account goes through toInt, so this path expects numeric account
                // strings; the group id is empty outside team sessions.
                ShowUserInfoDialog(context,data.fromAccount.toInt(),groupId,0,0,2).show()

            }
            else -> {
            }
        }
    }

    override fun onChildLongClick(helper: BaseViewHolder, view: View, data: IMMessage, position: Int): Boolean {
        // Returns false for middle items; otherwise the long press is always consumed, even for
        // ids with no action.
        if (isMiddleItem()) {
            return false
        }
        when (view.id) {
            R.id.message_item_content -> {
                if (!onItemLongClick(helper, data)) {
                    // If the adapter is not a MessageListAdapter, this still returns true without
                    // notifying anyone.
                    val adapter1 = (getAdapter() as? MessageListAdapter) ?: return true
                    adapter1.eventListener?.onViewHolderLongClick(
                        view,
                        helper.itemView,
                        data
                    )
                }
            }

            R.id.message_item_portrait_left ->{
                // Portrait long presses are forwarded only in team sessions; in other sessions
                // they are consumed without action.
                if (data.sessionType == SessionTypeEnum.Team) {
                    val adapter1 = (getAdapter() as? MessageListAdapter) ?: return true
                    adapter1.eventListener?.onPortraitLongClick(data)
                }
            }
            else -> {

            }
        }
        return true
    }
}
