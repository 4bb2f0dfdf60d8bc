/*
 * Renders one chat message row into the shared item_msg layout and routes taps and long-presses on
 * it, leaving subclasses to supply only the inner content layout and its binding. convert()
 * inflates the subclass layout into message_content once per holder. It then sets the avatar and
 * avatar frame, nickname, time header, bubble side, failure icon, interact icon and club title
 * from the user, club and title caches, and finally calls onAfterBind. Inbound rows use the left
 * avatar and start gravity, outbound rows the right avatar and end gravity, and system-message
 * providers hide the avatar and center the content. Session actions reach the chat panel through
 * the adapter's statusListener and are skipped when the adapter is not a MessageListAdapter or has
 * no listener.
 */
package app.chat.provider

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.chat.Session
import app.chat.custom.AttachmentType
import app.chat.custom.BaseAttachment
import app.chat.holder.ArticleMessageProvider
import app.chat.holder.SystemMessageProvider
import app.chat2.MessageListAdapter
import app.chat2.MessageListPanel
import app.cache.ClubCache
import app.cache.TeamStarStore
import app.cache.TeamTitleStore
import app.cache.UserCache
import app.signing.DensityUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.lib.nim.R
import app.session.SessionKeyBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import coil.imageLoader
import coil.request.ImageRequest

/**
 * Subclasses supply getContentLayoutId and bindContent and may override the open hooks; convert,
 * onChildClick and onChildLongClick are final, so the shared row logic cannot be replaced per
 * message type.
 */
abstract class MessageItemProvider() : BaseItemProvider<IMMessage>() {

    /**
     * These view fields are reassigned from the holder at the start of every convert, so between
     * binds they point at the views of the row bound last, not at any particular row.
     */
    lateinit var alertIcon : ImageView
    lateinit var interactIcon : ImageView
    lateinit var timeText : TextView
    lateinit var avatarLeft : ImageView
    lateinit var avatarFrameLeft: ImageView
    lateinit var avatarRight : ImageView
    lateinit var avatarFrameRight: ImageView
    lateinit var contentLayout : LinearLayout
    lateinit var nicknameText : TextView
    lateinit var messageContentLayout : FrameLayout
    lateinit var clubTitleText : TextView
    
        /**
         * Registering the ids here lets the base adapter deliver clicks on these children to
         * onChildClick and onChildLongClick; an id left out of these arrays never reaches the when
         * branches below.
         */
        init {
        // These five ids receive taps in onChildClick().
        val clickIds = intArrayOf(
            R.id.message_content,
            R.id.avatar_left,
            R.id.avatar_right,
            R.id.message_alert,
            R.id.message_interact
        )
        for (id in clickIds) {
            addChildClickViewIds(id)
        }
        // Only the content and the left (inbound) avatar accept long-press, and onChildLongClick() handles
        // exactly these two.
        val longClickIds = intArrayOf(R.id.message_content, R.id.avatar_left)
        for (id in longClickIds) {
            addChildLongClickViewIds(id)
        }
    }

    
    /**
     * Every message type shares this outer row layout; the per-type view is inflated into
     * message_content rather than chosen here.
     */
    final override val layoutId: Int get() = R.layout.item_msg
    
    /**
     * bind views and bind data
     *
     * @param helper
     * @param item the message to show
     */
    final override fun convert(helper: BaseViewHolder, item: IMMessage) {
        // A new touch listener is attached on every bind, replacing the one set when the holder
        // was last bound.
        helper.itemView.setOnTouchListener(MessageTouchListener(this))
        // The view lookups must run before anything below, because the later steps read only these
        // fields.
        timeText = helper.getView<TextView>(R.id.time)
        nicknameText = helper.getView<TextView>(R.id.nickname)
        avatarLeft = helper.getView<ImageView>(R.id.avatar_left)
        avatarRight = helper.getView<ImageView>(R.id.avatar_right)
        avatarFrameLeft = helper.getView<ImageView>(R.id.avatar_frame_left)
        avatarFrameRight = helper.getView<ImageView>(R.id.avatar_frame_right)
        contentLayout = helper.getView(R.id.content_layout)
        messageContentLayout = helper.getView(R.id.message_content)
        alertIcon = helper.getView<ImageView>(R.id.message_alert)
        interactIcon = helper.getView<ImageView>(R.id.message_interact)
        clubTitleText = helper.getView<TextView>(R.id.club_title)


        // Content is inflated into message_content only while it has no children, so a recycled
        // holder keeps its inflated view. When inflation throws, bindContent is skipped for
        // this bind.
        val inflated =
            if (messageContentLayout.childCount == 0) try {
                // With attachToRoot passed as the parent, the inflated view becomes the single
                // child of message_content, which later binds of the same holder see as already
                // inflated.
                View.inflate(context, getContentLayoutId(), messageContentLayout)
                true
            } catch (r: Exception) {
                false
            } else true
        // inflate content
        if (inflated) {
            bindContent(helper, item)
        }

        //处理头像等占位View
        val avatarLayout: ImageView = if (isInbound(item)) avatarLeft else avatarRight
        val frameLayout: ImageView = if (isInbound(item)) avatarFrameLeft else avatarFrameRight
        val avatarLayout2: View = if (isInbound(item)) avatarRight else avatarLeft
        val frameLayout2: View = if (isInbound(item)) avatarFrameRight else avatarFrameLeft
        // The avatar and frame on the opposite side are always hidden first, so a holder reused
        // for a message of the other direction does not keep both sides visible.
        avatarLayout2.visibility = View.GONE
        frameLayout2.visibility = View.GONE
        // Avatars are hidden entirely when showAvatar is false or the provider is a system item;
        // otherwise only the own-side avatar is made visible here, and the frame's visibility is
        // set further down.
        if (!showAvatar()) {
            avatarLayout.visibility = View.GONE
            frameLayout.visibility = View.GONE
        } else {
            if (isSystemItem()){
                avatarLayout.visibility = View.GONE
                frameLayout.visibility = View.GONE
            }else {
                //确保头像显示可见
                avatarLayout.visibility = View.VISIBLE
                // 加载头像图片
                val fromUid = try {
                    // A non-numeric account makes toInt throw, and the uid falls back to 0, which
                    // is then looked up in UserCache like any other id.
                    item.fromAccount.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
                // When the cache has no user or the user has no avatar, a fixed default image
                // address is loaded instead.
                val headUrl = UserCache.get(fromUid)?.avatar
                    ?: "https://cdn.example/resource/img/default_avatar.jpg"

                // Coil enqueues the request asynchronously into the ImageView, showing the
                // placeholder while loading and also on error.
                val imageLoader = avatarLayout.context.imageLoader
                val requestBuilder = ImageRequest.Builder(avatarLayout.context)
                requestBuilder.data(headUrl)
                requestBuilder.target(avatarLayout)
                requestBuilder.placeholder(R.drawable.image_placeholder)
                requestBuilder.error(R.drawable.image_placeholder)
                imageLoader.enqueue(requestBuilder.build())

                // The same account is parsed again for the frame lookup and gives the same uid, or
                // 0 on failure.
                val frameUid = try {
                    item.fromAccount.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
                //当用户信息为空时，取消用户头像挂件的显示
                if (UserCache.get(frameUid)==null)
                {
                    // A frame is shown only for users present in UserCache; unknown users never
                    // get one, even if TeamStarStore has an entry.
                    frameLayout.visibility = View.GONE
                }else{
                    // The frame image is keyed by both uid and sessionId, so the same user may
                    // have a different frame in each group.
                    val avatarFrameUrl = TeamStarStore.get(
                        frameUid,
                        item.sessionId
                    )
                    // 加载头像挂件图片
                    if (avatarFrameUrl != null) {
                        val frameLoader = frameLayout.context.imageLoader
                        val frameRequestBuilder = ImageRequest.Builder(frameLayout.context)
                        frameRequestBuilder.data(avatarFrameUrl)
                        frameRequestBuilder.target(frameLayout)
                        frameLoader.enqueue(frameRequestBuilder.build())
                        frameLayout.visibility = View.VISIBLE
                    } else {
                        // 隐藏头像挂件ImageView
                        frameLayout.visibility = View.GONE
                    }
                }

            }
        }

        // nickname
        val nicknameVisibility = if (item.sessionType == SessionTypeEnum.Team && isInbound(item) && !isSystemItem()) View.VISIBLE else View.GONE
        // Only inbound messages in team sessions show a nickname, because one-to-one chats have a
        // single other party and outbound rows are the local user.
        nicknameText.visibility = nicknameVisibility
        if (nicknameVisibility == View.VISIBLE) {
            // This check repeats the condition above, so the empty-string branch is never taken
            // inside this block.
            val nick = if (item.sessionType == SessionTypeEnum.Team) {
                SessionKeyBuilder.getNickname(item.sessionId, item.fromAccount)
            } else {
                ""
            }
            nicknameText.text = nick
        }

        // 显示时间
        val listAdapter = getAdapter()
        // The time header appears only when the adapter's showMap contains this message's uuid;
        // with any other adapter type the time view keeps whatever visibility it had.
        if (listAdapter is MessageListAdapter)
        {
            val isShowTime = listAdapter.showMap.contains(item.uuid)
            timeText.visibility = if (isShowTime) View.VISIBLE else View.GONE
            if (isShowTime)
            {
                val messageTime = Date(item.time)
                val currentDate = Date()

                // Midnight of the current day in the default time zone is the base for the
                // relative labels below.
                val todayCalendar = Calendar.getInstance()
                todayCalendar[Calendar.HOUR_OF_DAY] = 0
                todayCalendar[Calendar.MINUTE] = 0
                todayCalendar[Calendar.SECOND] = 0
                todayCalendar[Calendar.MILLISECOND] = 0
                val startToday = todayCalendar.time
                // Yesterday and the day before are found by subtracting 86,400,000 ms per day, so
                // with today starting at 00:00 a message at 23:00 on the previous day is before
                // today's start but not before yesterday's start.
                val startYesterday = Date(startToday.time - 24 * 60 * 60 * 1000)
                val startTheDayBeforeYesterday = Date(startYesterday.time - 24 * 60 * 60 * 1000)

                // Labels are tried newest first: anything from midnight today on is today, then
                // yesterday, then the day before; older messages fall to the week or full-date
                // check.
                val dateStr: String = when {
                    !messageTime.before(startToday) -> "今天"
                    !messageTime.before(startYesterday) -> "昨天"
                    !messageTime.before(startTheDayBeforeYesterday) -> "前天"
                    else -> {
                        val messageCalendar = Calendar.getInstance()
                        messageCalendar.time = messageTime
                        val currentDatecashCalendar = Calendar.getInstance()
                        currentDatecashCalendar.time = currentDate

                        // yearDiff is message year minus current year, so a message from last year
                        // gives -1.
                        val yearDiff = messageCalendar[Calendar.YEAR] - currentDatecashCalendar[Calendar.YEAR]
                        // Week numbers are compared only when the years match, or when they differ
                        // by exactly one and the message month is December (index 11).
                        val isSameWeek = if (yearDiff == 0) {
                            messageCalendar[Calendar.WEEK_OF_YEAR] == currentDatecashCalendar[Calendar.WEEK_OF_YEAR]
                        } else if (1 == yearDiff && 11 == messageCalendar[Calendar.MONTH]) {
                            messageCalendar[Calendar.WEEK_OF_YEAR] == currentDatecashCalendar[Calendar.WEEK_OF_YEAR]
                        } else {
                            -1 == yearDiff && 11 == messageCalendar[Calendar.MONTH] && messageCalendar[Calendar.WEEK_OF_YEAR] == currentDatecashCalendar[Calendar.WEEK_OF_YEAR]
                        }

                        if (isSameWeek) {
                            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting
                            // 1 indexes this Sunday-first array; a Tuesday message gives 3 - 1 =
                            // 2.
                            val dayOfWeekNames = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
                            val calendar = Calendar.getInstance()
                            calendar.time = messageTime
                            dayOfWeekNames[calendar[Calendar.DAY_OF_WEEK] - 1]
                        } else {
                            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                            dateFormat.format(messageTime)
                        }
                    }
                }

                // The clock part is always 24-hour HH:mm and is appended after a space, so a
                // message from yesterday at 9:05 shows the yesterday label followed by 09:05.
                val timeStampStr = SimpleDateFormat("HH:mm", Locale.getDefault()).format(messageTime)
                val fullDateStr = "$dateStr $timeStampStr"

                timeText.text = fullDateStr
            }
        }


        // layout bubble
        val index = if (isInbound(item)) 0 else 1
        // The content goes to index 0 of contentLayout for inbound and index 1 for outbound; if a
        // recycled holder has it at the other index, it is removed and re-added so its side
        // matches the direction.
        val indexView = contentLayout.getChildAt(index)
        if (indexView !== messageContentLayout) {
            contentLayout.removeView(messageContentLayout)
            contentLayout.addView(messageContentLayout, index)
        }

        // System items are only centered and never get a bubble background, while inbound and
        // outbound rows get the left or right bubble unless isBubbleEnabled is false.
        if (isSystemItem()) {
            // center the content layout
            setGravity(Gravity.CENTER, contentLayout)
        } else if (isInbound(item)) {
            setGravity(Gravity.START, contentLayout)
            // When bubbles are disabled the background is not touched here, so it keeps whatever
            // the holder had before.
            if (isBubbleEnabled()) {
                messageContentLayout.setBackgroundResource(R.drawable.chat_left_bubble)
            }

        } else {
            setGravity(Gravity.END, contentLayout)
            if (isBubbleEnabled()) {
                messageContentLayout.setBackgroundResource(R.drawable.chat_right_bubble)
            }
        }

        // status
        val status: MsgStatusEnum? = item.status
        // The alert icon doubles as the retry or download control handled in onChildClick, and is
        // shown only for failed messages.
        alertIcon.visibility = if (status === MsgStatusEnum.fail) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // interact
        if (isSystemItem() || !isInbound(item)) {
            // The interact icon is offered only on inbound, non-system rows, and only when the
            // subclass's isShowInteract returns true.
            interactIcon.visibility = View.GONE
        } else {
            val isInteract = isShowInteract(item)
            interactIcon.visibility = if (isInteract) View.VISIBLE else View.GONE
        }
        // The club title is hidden by default and made visible only when every lookup below
        // succeeds.
        clubTitleText.visibility = View.GONE
        if (!isSystemItem() && isInbound(item)) {
            //处理俱乐部身份
            val clubType =if (item.sessionType == SessionTypeEnum.Team) ClubCache.toClubId(item.sessionId)else ""
            // Only team sessions whose club id from ClubCache starts with club, and whose sender
            // account is not null, are checked for a member title.
            if (clubType.startsWith("club")&&item.fromAccount!=null){

               // The member's extension map may carry titleId; a missing map, missing key or
               // non-integer value leaves the title hidden.
               val clubMember = ClubCache.getTeamMember(item.sessionId,item.fromAccount)
                if (clubMember!=null){
                    //检测扩展字段中是否存在titleId
                    val extension = clubMember.extension
                    if (extension!=null&&extension.keys.contains("titleId")){
                        // Any parse failure maps to -1, which the next check treats as having no
                        // title.
                        val titleId = try {
                            extension["titleId"].toString().toInt()
                        }catch (e: Exception){
                            e.printStackTrace()
                            -1
                        }
                        if (titleId != -1){
                            //有头衔的情况获取头衔
                            val title = TeamTitleStore.get(titleId,item.sessionId)
                           // TeamTitleStore is keyed by title id and session, so the same title id
                           // may resolve differently in another group.
                           if (title != null){
                               //初始化控件
                               val background = GradientDrawable().apply {
                                   // 设置圆角半径
                                   this.cornerRadius = DensityUtils.dp2px(3).toFloat()
                                   // 设置背景颜色
                                   try {
                                       // The title's color string goes through Color.parseColor;
                                       // an invalid value makes it throw and gray is used instead.
                                       this.setColor(Color.parseColor(title.color))
                                   } catch (e: Exception) {
                                       // 如果颜色解析失败，使用默认颜色
                                       this.setColor(Color.GRAY)
                                   }

                               }

                               // The badge gets a rounded background with a 3dp corner radius and
                               // the title's text.
                               clubTitleText.text = title.title
                               clubTitleText.background = background
                               clubTitleText.visibility = View.VISIBLE
                           }
                        }
                    }
                }

            }
        }

        // extensible logic
        onAfterBind(helper, item)


    }

    /**
     * Article messages render without the chat bubble; every other provider gets the left or right
     * bubble in convert.
     */
    open fun isBubbleEnabled(): Boolean = this !is ArticleMessageProvider



    /**
     * System items ignore all child clicks, including content taps.
     */
    final override fun onChildClick(helper: BaseViewHolder, view: View, data: IMMessage, position: Int) {
        if (isSystemItem()) {
            return
        }
        // Content taps are passed to the subclass hook; every other branch needs the
        // MessageListAdapter listener and does nothing without one.
        when (view.id) {
            R.id.message_content -> onContentClick(helper, data)
            R.id.avatar_left,
            R.id.avatar_right -> {
                // Tapping either avatar passes the message to the session proxy's onMessageSent,
                // with every link in the chain null-checked.
                val callback = (getAdapter() as? MessageListAdapter)?.statusListener
                callback?.panel?.session?.proxy?.onMessageSent(data)
            }
            // The alert icon acts by direction and status: outbound failed messages are resent.
            R.id.message_alert -> {
                val callback = (getAdapter() as? MessageListAdapter)?.statusListener
                if (callback != null) {
                    // For outbound messages that have not failed, a file attachment with neither a
                    // local path nor a thumbnail path is downloaded with the thumbnail flag set to
                    // true, while any other attachment type is resent.
                    if (data.direct===MsgDirectionEnum.Out) {
                        // 発送に失敗してたら、retry.
                        if (data.status==MsgStatusEnum.fail) {
                            MessageListPanel.resendMessage(callback.panel, data)
                        } else {
                            //添付ファイルはダウンロードされていなければ、添付ダウンロードを行う
                            val attachment = data.attachment
                            // A file attachment that already has a path or thumbnail path triggers
                            // nothing on tap.
                            if (attachment is FileAttachment) {
                                // 下载缩略图
                                if (TextUtils.isEmpty(attachment.path) && TextUtils.isEmpty(attachment.thumbPath)) {
                                    NIMClient.getService(MsgService::class.java).downloadAttachment(data, true)
                                }
                            } else {
                                // Inbound messages always request the attachment download again,
                                // whatever their status.
                                MessageListPanel.resendMessage(callback.panel, data)
                            }
                        }
                    } else {
                        // download again
                        NIMClient.getService(MsgService::class.java).downloadAttachment(data, true)
                    }
                }
            }
            // The club member lookup uses the panel's session id, not the message's own session
            // id.
            R.id.message_interact -> {
                val callback = (getAdapter() as? MessageListAdapter)?.statusListener
                if (callback != null) {

                    val clubMember = ClubCache.getTeamMember(callback.panel.session.sessionId, data.fromAccount)
                    val fromUid  = try {
                        data.fromAccount.toInt()
                    }catch (_:Exception){
                        0
                    }
                    // A sender account that is not a number, or is 0, ends the tap without a toast
                    // or proxy call.
                    if (fromUid==0)
                    {
                        return
                    }
                    val groupId = callback.panel.session.groupId
                    val chatProxy = callback.panel.session.proxy
                    // A sender missing from the club member cache gets a toast and then
                    // onAitSelected, while a member still in the cache gets onAitCancelled; both
                    // pass the local user id, or 0 when no user info is stored.
                    if (clubMember==null)
                    {
                        //有可能用户退出俱乐部了
                        Toast.makeText(callback.panel.session.activity,"该用户已退出群聊哦~",Toast.LENGTH_SHORT).show()
                        chatProxy.onAitSelected(
                            Session.userInfo?.userId?:0,
                            fromUid,
                            groupId
                        )
                    }else{
                        chatProxy.onAitCancelled(
                            Session.userInfo?.userId?:0,
                            fromUid,
                            groupId
                        )
                    }

                }
            }
        }
    }

    /**
     * Returns true for every non-system item, so long-presses on the content and left avatar are
     * always reported as consumed, even when no action ran.
     */
    final override fun onChildLongClick(helper: BaseViewHolder, view: View, data: IMMessage, position: Int): Boolean {
        if (isSystemItem()) {
            return false
        }
        when (view.id) {
            // The subclass gets the first chance; only when onContentLongClick returns false is
            // the default option list built and handed to the session proxy.
            R.id.message_content -> if (!onContentLongClick(helper, data)) {
                val callback = (getAdapter() as? MessageListAdapter)?.statusListener
                if (callback != null) {
                    // Option strings are added in display order: copy when offered, then recall
                    // when offered, then delete, which is always last.
                    val mutableList = mutableListOf<String>()
                    //判断点击的是不是文本消息
                    if (data.msgType== MsgTypeEnum.text){
                        // Text messages always offer copy and delete, and add recall only when
                        // outbound and not failed.
                        if (data.status== MsgStatusEnum.fail){
                            mutableList.add("复制消息")
                            mutableList.add("删除消息")
                        }else if (data.direct== MsgDirectionEnum.Out){
                            mutableList.add("复制消息")
                            mutableList.add("撤回消息")
                            mutableList.add("删除消息")
                        }else{
                            mutableList.add("复制消息")
                            mutableList.add("删除消息")
                        }
                    }else{
                        //其他消息
                        if (data.status== MsgStatusEnum.fail){
                            mutableList.add("删除消息")
                        }else if (data.direct== MsgDirectionEnum.Out){
                            //礼物和包裹消息不能撤回
                            if (data.msgType== MsgTypeEnum.custom){
                                // Outbound custom messages with a BaseAttachment of type
                                // GiftRedPacket or SendVipRedMessage can only be deleted; other
                                // custom attachments and non-custom messages can also be recalled.
                                val customMessage =data.attachment
                                if (customMessage!=null&&customMessage is BaseAttachment){

                                    when(customMessage.type){
                                        AttachmentType.GiftRedPacket,AttachmentType.SendVipRedMessage-> mutableList.add("删除消息")
                                        else -> {
                                            mutableList.add("撤回消息")
                                            mutableList.add("删除消息")
                                        }
                                    }
                                }else{
                                    mutableList.add("撤回消息")
                                    mutableList.add("删除消息")
                                }

                            }else{
                                mutableList.add("撤回消息")
                                mutableList.add("删除消息")
                            }
                        }else {
                            // Inbound non-text messages offer only delete.
                            mutableList.add("删除消息")
                        }
                    }

                    // The proxy receives the option list and the pressed message together.
                    callback.panel.session.proxy.insertMessages(
                        mutableList as List<String?>,
                        data
                    )
                }
            }
            // Long-pressing an inbound avatar in a team session shows a mention hint with the
            // sender's account and group nickname; in other session types nothing happens, though
            // true is still returned.
            R.id.avatar_left -> {
                if (data.sessionType== SessionTypeEnum.Team){
                    //拿到消息执行@
                    val callback = (getAdapter() as? MessageListAdapter)?.statusListener
                    callback?.panel?.let {
                        it.session.proxy.showAitHint(data.fromAccount,SessionKeyBuilder.getNickname(it.session.sessionId,data.fromAccount))
                    }
                }
            }
        }
        return true
    }

    /**
     * Returns false here, so the interact icon stays hidden unless a subclass overrides this.
     */
    open fun isShowInteract(data: IMMessage): Boolean {
        return false
    }


    /**
     * Identifies system rows by provider type; convert and both click handlers use it to center
     * content, hide avatar, nickname, interact icon and club title, and ignore input.
     */
    open fun isSystemItem(): Boolean {
        return this is SystemMessageProvider
    }

    /**
     * Controls avatars independently of isSystemItem, though both look at SystemMessageProvider by
     * default.
     */
    open fun showAvatar(): Boolean {
        return this !is SystemMessageProvider
    }

    /**
     * 布局id
     */
    abstract fun getContentLayoutId(): Int

    /**
     * 绑定消息内容
     * @param helper 实际需要操作的ViewHolder
     * @param data 包含数据的需要显示的对象
     */
    abstract fun bindContent(helper : BaseViewHolder, data: IMMessage)
    /**
     * Runs last in convert, after all shared views are set, so an override can change any of them.
     */
    open fun onAfterBind(holder: BaseViewHolder, data: IMMessage) {}

    open fun onContentClick(holder: BaseViewHolder, data: IMMessage) {}

    /**
     * Return true to consume the long-press and skip the default option menu.
     */
    open fun onContentLongClick(holder: BaseViewHolder, data: IMMessage): Boolean {
        return false
    }

    companion object {
        
        /**
         * A message counts as inbound only when its direction is In; any other value, including
         * null, is treated as outbound.
         */
        @JvmStatic
        fun isInbound(data: IMMessage): Boolean {
            return data.direct == MsgDirectionEnum.In
        }

        @JvmStatic
        fun setGravity(gravity: Int, view: View) {
            // The cast requires the view's layout params to be FrameLayout.LayoutParams, so the
            // view must sit directly inside a FrameLayout or a ClassCastException is thrown.
            val lp = view.layoutParams as FrameLayout.LayoutParams
            lp.gravity = gravity
        }
    }
}
