/*
 * Renders audio messages in a chat room list and animates the row whose clip is playing. Binding
 * sizes and decorates the row by direction, tags its icon with the message uuid, and either
 * resumes the animation or shows a static icon. A click stops the current animation and then
 * starts a download or a delayed playback. The shared listener later finds the playing row by its
 * uuid tag to animate it, and resets it when playback ends. The fields img and message are
 * overwritten by each bind and click, so the animating row is tracked separately in playingImg,
 * playingAnimation and playingReceived.
 */
package com.zhy.qianyan.im.provider.chatroom

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.zhy.qianyan.R
import com.zhy.qianyan.im.audio.MessageAudioControl
import com.zhy.qianyan.im.util.audioplayer.BaseAudioControl
import com.zhy.qianyan.im.util.audioplayer.Playable
import com.zhy.qianyan.utils.LogUtil

class VoiceChatRoomMessageItemProvider : ChatRoomMessageBaseItemProvider() {
    private val TAG by lazy { javaClass.simpleName }
    /**
     * Delay in milliseconds between a click and the start of playback.
     */
    private val CLICK_TO_PLAY_AUDIO_DELAY = 500L
    /**
     * Assigned in layoutByDirection and play; stop reads it, so layoutByDirection must run before
     * stop in each bind.
     */
    private lateinit var animationDrawable: AnimationDrawable
    private lateinit var img: ImageView
    private lateinit var audioControl: MessageAudioControl
    /**
     * Tracks the row that is animating, separately from img and message, which later binds
     * overwrite; stopPlaying uses all three together.
     */
    private var playingImg: ImageView? = null
    private var playingAnimation: AnimationDrawable? = null
    private var playingReceived = false

    override fun getContentLayoutId() = R.layout.im_item_msg_voice
    override fun isShowBubble() = false
    override val itemViewType get() = MsgTypeEnum.audio.value

    override fun inflateContentView() {
        audioControl = MessageAudioControl.getInstance(context)
        img = holder.getView(R.id.rc_img)
        // onAudioControllerReady searches the list for this tag to find the row of the playing
        // message.
        img.tag = message.uuid
        layoutByDirection(holder)
        // Must come after layoutByDirection, because stop in controlPlaying reads the
        // animationDrawable that layoutByDirection assigns.
        controlPlaying()
    }

    override fun onItemClick(helper: BaseViewHolder, data: ChatRoomMessage) {
        LogUtil.d(TAG, "停止上一个语音的播放:${message.uuid}")
        // Resets the row whose clip is playing, with its own direction's icon.
        stopPlaying()

        // Points the shared img and message at the clicked row, since play and stop work on them.
        img = helper.getView(R.id.rc_img)
        message = data

        // 如果是接收的消息，但还未下载完成
        if (data.direct == MsgDirectionEnum.In && data.attachStatus != AttachStatusEnum.transferred) {
            // 语音正在下载，不响应点击
            // 语音下载失败或者未下载，开始下载
            if (data.attachStatus == AttachStatusEnum.fail || data.attachStatus == AttachStatusEnum.def) {
                // 下载语音的附件
                NIMClient.getService(MsgService::class.java).downloadAttachment(data, false)
            }
        } else {
            // 如果收到的是语音消息，设置未读为gone
            if (data.status != MsgStatusEnum.read) {
                // Hides the unread dot in the view and marks the message as read.
                data.status = MsgStatusEnum.read
                helper.setGone(R.id.rc_voice_unread, true)
            }
            // Playback starts after a 500 ms delay. Rows bound meanwhile take img and message, so
            // the listener then animates the playing message's own row.
            audioControl.startPlayAudioDelay(CLICK_TO_PLAY_AUDIO_DELAY, data, onPlayListener)
            LogUtil.d(TAG, "开始下一个语音的播放:${message.uuid}")
        }
    }

    private val onPlayListener = object : BaseAudioControl.AudioControlListener {
        override fun updatePlayingProgress(playable: Playable?, curPosition: Long) {

        }

        override fun onAudioControllerReady(playable: Playable?) {
            // The row is found by the uuid that binding tags its img with; one out of view is
            // animated when it is bound again.
            val playing = audioControl.playingAudio ?: return
            // The tag is compared with equals, so the row must have been bound with the same uuid
            // to be found.
            img = getAdapter()?.recyclerViewOrNull?.findViewWithTag<ImageView>(playing.uuid) ?: return
            // The cast throws if the playing audio is not a ChatRoomMessage.
            message = playing as ChatRoomMessage
            play()
        }

        override fun onEndPlay(playable: Playable?) {
            // Resets the row recorded by play, which may differ from the current img.
            stopPlaying()
        }
    }

    private fun layoutByDirection(holder: BaseViewHolder) {
        val attachment = message.attachment as AudioAttachment

        val scale = context.resources.displayMetrics.density
        val min = (70 * scale + 0.5f).toInt()
        val max = (204 * scale + 0.5f).toInt()

        // Width grows by an integer step per second. For example, at density 2, min is 140 and max
        // is 408, and the step (408-140)/120 is 2. A 10 s clip therefore gets 140+20 = 160 px.
        val width = min + (max - min) / 120 * (attachment.duration / 1000).toInt()
        img.layoutParams.width = width
        if (!isReceivedMessage) {
            // Duration is in milliseconds and truncated to whole seconds, so 12500 ms shows as
            // 12".
            holder.setText(R.id.rc_left, String.format("%s\"", (attachment.duration / 1000)))
            holder.setTextColorRes(R.id.rc_left, R.color.rc_send_text_color)
            holder.setVisible(R.id.rc_left, true)
            holder.setGone(R.id.rc_right, true)
            // 如果是发送的语音消息，未读设置为gone
            holder.setGone(R.id.rc_voice_unread, true)
            holder.setBackgroundResource(R.id.rllayout, R.drawable.chat_right_bubble)
            // 设置语音播放的动画Icon
            animationDrawable = context.resources.getDrawable(R.drawable.rc_an_voice_sent) as AnimationDrawable
            img.scaleType = ImageView.ScaleType.FIT_END
        } else {
            holder.setText(R.id.rc_right, String.format("%s\"", (attachment.duration / 1000)))
            holder.setTextColorRes(R.id.rc_right, R.color.rc_revice_text_color)
            holder.setVisible(R.id.rc_right, true)
            holder.setGone(R.id.rc_left, true)
            // 收到的是语音消息，没听过的设置未读可见，否则为gone
            if ((message.status != MsgStatusEnum.read) && (message.attachStatus == AttachStatusEnum.transferred)) {
                holder.setVisible(R.id.rc_voice_unread, true)
            } else {
                holder.setGone(R.id.rc_voice_unread, true)
            }
            holder.setBackgroundResource(R.id.rllayout, R.drawable.chat_left_bubble)
            // 设置语音播放的动画Icon
            animationDrawable = context.resources.getDrawable(R.drawable.rc_an_voice_receive) as AnimationDrawable
            img.scaleType = ImageView.ScaleType.FIT_START
        }
    }


    private fun controlPlaying() {
        // 如果像素播放连续语音，播放到后面几个语音时，会被前面的语音动画显示刷新掉，但实际是正在播放的，所以此处还要做一次控制
        if (isMessagePlaying(audioControl, message)) {
            // Re-attaching routes later ready and end callbacks to this provider's listener, so
            // they update this row.
            audioControl.changeAudioControlListener(onPlayListener)
            play()
        } else {
            // 如果当前播放的audio不是自己,则默认设置为未播放状态
            // The listener stays attached so the end of playback still resets the playing row;
            // a recycled view that showed it no longer does.
            if (img === playingImg) {
                playingImg = null
            }
            stop()
        }
    }

    private fun play() {
        // The drawable is reloaded on every call, so each play starts from its first frame.
        if (isReceivedMessage) {
            // 增加播放语音的Icon
            animationDrawable = context.resources.getDrawable(R.drawable.rc_an_voice_receive) as AnimationDrawable
            img.scaleType = ImageView.ScaleType.FIT_START
        } else {
            animationDrawable = context.resources.getDrawable(R.drawable.rc_an_voice_sent) as AnimationDrawable
            img.scaleType = ImageView.ScaleType.FIT_END
        }
        img.setImageDrawable(animationDrawable)
        animationDrawable.start()
        playingImg = img
        playingAnimation = animationDrawable
        // Saved so stopPlaying can pick the static icon for the playing row's direction even after
        // message has moved to another row.
        playingReceived = isReceivedMessage
    }

    private fun stopPlaying() {
        // Nothing is recorded after a reset, so a second call, for example onEndPlay after a click
        // already reset the row, changes nothing.
        val view = playingImg ?: return
        playingAnimation?.stop()
        view.setImageDrawable(context.resources.getDrawable(
            if (playingReceived) R.drawable.rc_ic_voice_receive else R.drawable.rc_ic_voice_sent))
        playingImg = null
        playingAnimation = null
    }

    private fun stop() {
        // Resets only the row being bound and leaves the playingImg record untouched.
        animationDrawable.stop()
        if (isReceivedMessage) {
            img.setImageDrawable(context.resources.getDrawable(R.drawable.rc_ic_voice_receive))
        } else {
            img.setImageDrawable(context.resources.getDrawable(R.drawable.rc_ic_voice_sent))
        }
    }

    private fun isMessagePlaying(audioControl: MessageAudioControl, message: ChatRoomMessage): Boolean {
        // Checked on each bind, so a recycled row shows the animation only while its own message
        // is the playing one.
        return audioControl.playingAudio != null && audioControl.playingAudio.isTheSame(message)
    }
}
