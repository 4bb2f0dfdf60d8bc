/*
 * Binds and plays voice-message rows in the chat list, and one provider instance serves every
 * audio row. bindContent sizes the bubble from the clip length, styles it by direction and decides
 * whether the row shows the running animation. It also moves the shared fields playStateImage,
 * message and animationDrawable between rows. onContentClick points those fields at the tapped row
 * and then downloads or plays the clip. The player reports start and stop through playListener,
 * whose callbacks animate whatever view the fields hold at that moment, so the fields must stay on
 * the playing row while it plays.
 */
package app.chat.holder

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.chat.audio.AudioDownloadCallback
import app.chat.audio.AudioPlayer
import app.chat.audio.AudioPlayer.AudioPlayCallback
import app.chat.audio.AudioPlayerManager
import app.chat.audio.PlayingAudioTag
import app.chat.provider.MessageItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.R
import java.io.File

/**
 * One provider instance serves every audio row, so the lateinit fields hold the row that plays, or
 * else the row bound or clicked last, and the play listener acts on those.
 */
class AudioMessageProvider : MessageItemProvider() {

    // 音频播放控制
    private lateinit var audioControl: AudioPlayerManager

    // 音频状态动画
    private lateinit var animationDrawable: AnimationDrawable

    // 播放状态图标
    private lateinit var playStateImage: ImageView

    // 播放消息
    private lateinit var message: IMMessage

    /**
     * Rows are routed to this provider by the audio message-type value.
     */
    override val itemViewType: Int get() {
        return MsgTypeEnum.audio.value
    }

    override fun getContentLayoutId(): Int {
        return R.layout.chat_item_audio
    }

    /**
     * Runs on every (re)bind, including recycled views, so it must both paint the row and decide
     * whether the shared fields and listener follow this view.
     */
    override fun bindContent(helper: BaseViewHolder, data: IMMessage) {
        // 音频播放器
        audioControl = AudioPlayerManager.getInstance(context)

        // 播放状态图标
        val playStateImage: ImageView = helper.getView(R.id.playStateImage)
        playStateImage.tag = data.uuid

        // 对应的音频消息
        val message = data

        // Throws ClassCastException if the attachment is not an AudioAttachment; the view-type
        // routing above is what keeps other messages out.
        val msgAttachment = data.attachment as AudioAttachment

        // 以120秒为最大值，计算音频气泡的宽度
        val density = context.resources.displayMetrics.density
        // The + 0.5f rounds to the nearest pixel; at density 2.0 this gives 140 px minimum and 408
        // px maximum.
        val minBubbleWidth = (70 * density + 0.5f).toInt()
        val maxBubbleWidth = (204 * density + 0.5f).toInt()

        // 计算当前录音时长对应的气泡宽度
        val duration = msgAttachment.duration / 1000
        // The clip length is in whole seconds, and the division by 120 is integer, so at density
        // 2.0 the step is 268 / 120 = 2 px per second and a 30 s clip gets 2 * 30 + 140 = 200 px.
        val currentBubbleWidth = (maxBubbleWidth - minBubbleWidth) / 120 * duration.toInt() + minBubbleWidth

        // 设置音频气泡的宽度
        playStateImage.layoutParams.width = currentBubbleWidth

        // Chosen per direction here, but only loaded in the branch where this row takes over the
        // shared fields.
        val animRes: Int
        if (!isInbound(message)) {
            // 设置音频持续时长
            helper.setText(R.id.audioDuration, String.format("%s\"", duration))
                .setTextColorRes(R.id.audioDuration, R.color.white)

            // 控制显示时长，隐藏未读状态
            helper.setVisible(R.id.audioDuration, true)
                .setGone(R.id.audioReceiveDuration, true)
                .setGone(R.id.audioUnreadIcon, true)

            // 设置气泡背景
            helper.setBackgroundResource(R.id.audioBubble, R.drawable.chat_bubble_blue)
            animRes = R.drawable.chat_anim_audio_play_send

            // 发送方气泡在右侧，播放图标居右侧
            playStateImage.scaleType = ImageView.ScaleType.FIT_END
        } else {
            // 设置音频持续时长
            helper.setText(R.id.audioReceiveDuration, String.format("%s\"", duration))
                .setTextColorRes(R.id.audioReceiveDuration, R.color.black)

            // 显示接收方时长，隐藏发送方时长
            helper.setVisible(R.id.audioReceiveDuration, true).setGone(R.id.audioDuration, true)

            // 判断是否已读
            if (message.status != MsgStatusEnum.read) {
                // 控制未读图标是否显示（音频消息文件是否下载完）
                if (message.attachStatus == AttachStatusEnum.transferred) {
                    // The unread dot appears only once the file has been downloaded, so an
                    // undownloaded clip shows no dot until its transfer finishes.
                    helper.setVisible(R.id.audioUnreadIcon, true)
                } else {
                    helper.setGone(R.id.audioUnreadIcon, true)
                }
            } else {
                helper.setGone(R.id.audioUnreadIcon, true)
            }

            // 设置气泡背景
            helper.setBackgroundResource(R.id.audioBubble, R.drawable.chat_bubble_white)
            animRes = R.drawable.chat_anim_audio_play_receive

            // 接收方气泡在左侧，播放图标居左侧
            playStateImage.scaleType = ImageView.ScaleType.FIT_START
        }

        // 判断语音消息是否正在播放
        var playingMessage: IMMessage? = null
        // The local copy is read in place of the lateinit field for the checks that follow.
        val audioControl = audioControl
        // The playing message is recovered only when the player is active and its tag is a
        // PlayingAudioTag; otherwise playingMessage stays null and the row is treated as idle.
        if (audioControl.isActive && audioControl.playingTag is PlayingAudioTag) {
            playingMessage = (audioControl.playingTag as PlayingAudioTag).message as IMMessage
        }

        // 播放监听器
        val playListener: AudioPlayCallback = playListener

        // 设置已读、播放状态
        if (playingMessage != null && playingMessage.isTheSame(message)) {
            // These fields must be set before startPlayAnimation, which reads them to pick the
            // view and direction.
            this.playStateImage = playStateImage
            this.message = message
            // 绑定当前播放监听器
            audioControl.playCallback = playListener
            if (audioControl.isActive) {
                val onPlayListener = audioControl.audioPlayer.onPlayListener
                if (onPlayListener != null) {
                    (onPlayListener as AudioPlayer.PlayStateListener).callback = playListener
                }
            }
            // Restarts the animation on the recycled view so that a playing clip keeps animating
            // after scrolling.
            startPlayAnimation()
        } else if (audioControl.playCallback != playListener || this.playStateImage === playStateImage) {
            // Nothing of this provider plays, or this view showed the playing row: the fields move here.
            this.playStateImage = playStateImage
            this.message = message
            // 加载播放动画
            animationDrawable = ContextCompat.getDrawable(context, animRes) as AnimationDrawable
            // 当前消息未在播放，解除本监听器的绑定
            if (audioControl.playCallback != null && audioControl.playCallback == playListener) {
                // 注销监听，防止冲突
                audioControl.playCallback = null
                if (audioControl.isActive) {
                    val onPlayListener = audioControl.audioPlayer.onPlayListener
                    if (onPlayListener != null) {
                        (onPlayListener as AudioPlayer.PlayStateListener).callback = null
                    }
                }
            }
            // animationDrawable was assigned just above, so stop() has a loaded drawable; the view
            // then gets its static icon.
            stopPlayAnimation()
        } else {
            // Another row plays and keeps the fields, so that its stop resets it; this row shows the static icon.
            playStateImage.setImageDrawable(ContextCompat.getDrawable(context, if (isInbound(message)) R.mipmap.chat_send_play3 else R.mipmap.chat_receive_play3))
        }
    }

    override fun isBubbleEnabled(): Boolean {
        return false
    }

    /**
     * Runs stopPlayAnimation before the fields move, so the row that was previously held (playing
     * or last clicked) is reset first.
     */
    override fun onContentClick(helper: BaseViewHolder, data: IMMessage) {
        // 停止播放动画
        stopPlayAnimation()

        // 播放的语音消息
        playStateImage = helper.getView(R.id.playStateImage)
        message = data

        // An incoming clip that is not yet transferred is never played by this tap, only
        // downloaded.
        if (data.direct == MsgDirectionEnum.In && data.attachStatus != AttachStatusEnum.transferred) {
            // 下载音频消息
            if (data.attachStatus == AttachStatusEnum.fail || data.attachStatus == AttachStatusEnum.def) {
                // Only a failed or default-state attachment starts a download; for any other
                // status the tap does nothing.
                NIMClient.getService(MsgService::class.java).downloadAttachment(data, false)
            }
        } else {
            // 已读播放标记
            if (data.status != MsgStatusEnum.read) {
                // Only the dot is hidden here; the message status itself is not changed by this
                // method.
                helper.setGone(R.id.audioUnreadIcon, true)
            }

            // 文件不存在时先下载再播放，否则直接播放
            val audioControl = audioControl
            val msgAttachment = data.attachment as AudioAttachment
            // Even a transferred or outgoing clip may lack its local file; in that case it is
            // downloaded first, and AudioDownloadCallback receives the player, the message and the
            // listener.
            val file = File(msgAttachment.pathForSave)
            if (!file.exists()) {
                NIMClient.getService(MsgService::class.java)
                    .downloadAttachment(data, false)
                    .setCallback(AudioDownloadCallback(audioControl, data, playListener))
            } else {
                // playListener is passed so that the player's start and stop events drive the
                // animation on the fields set above.
                audioControl.play(data, playListener, 3, 500L)
            }
        }
    }

    /**
     * A fresh AnimationDrawable is loaded on each start, so the drawable from a previous row is
     * never restarted on this view.
     */
    private fun startPlayAnimation() {
        // 开始播放动画
        // 判断音频播放方向
        val animRes: Int
        if (isInbound(message)) {
            // 接收方播放图标居左侧
            playStateImage.scaleType = ImageView.ScaleType.FIT_START
            animRes = R.drawable.chat_anim_audio_play_receive
        } else {
            // 发送方播放图标居右侧
            playStateImage.scaleType = ImageView.ScaleType.FIT_END
            animRes = R.drawable.chat_anim_audio_play_send
        }
        animationDrawable = ContextCompat.getDrawable(context, animRes) as AnimationDrawable
        playStateImage.setImageDrawable(animationDrawable)
        animationDrawable.start()
    }

    /**
     * Inbound rows get chat_send_play3 and outbound rows get chat_receive_play3, the same pairing
     * used for the static icon in bindContent.
     */
    private fun stopPlayAnimation() {
        // 停止播放动画
        animationDrawable.stop()
        val stopPlayDrawable: Drawable?
        if (isInbound(message)) {
            stopPlayDrawable = ContextCompat.getDrawable(context, R.mipmap.chat_send_play3)
        } else {
            stopPlayDrawable = ContextCompat.getDrawable(context, R.mipmap.chat_receive_play3)
        }
        playStateImage.setImageDrawable(stopPlayDrawable)
    }

    // 音频播放状态监听器
    private val playListener: AudioPlayCallback = object : AudioPlayCallback {
        // The callbacks act on the current fields rather than on the row that started playback,
        // which is why bindContent keeps those fields on the playing row.
        override fun onPlayStart() {
            startPlayAnimation()
        }

        override fun onPlayStop() {
            stopPlayAnimation()
        }
    }
}
