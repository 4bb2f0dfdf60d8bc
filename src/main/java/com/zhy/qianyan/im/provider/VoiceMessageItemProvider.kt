/*
 * Binds audio chat messages into rows and drives the voice icon animation for the clip that is
 * playing. On bind, inflateContentView sizes the icon by clip length, lays the row out by
 * direction, and animates it only if the audio control's current clip is this message. A click
 * resets whichever row is animating, then either requests the download of an incoming clip that
 * has not arrived or marks it read and asks the audio control to play it after a delay. The
 * listener starts the animation once the control is ready and resets the row when playback ends.
 * playingImg, playingAnimation and playingReceived carry that row between these calls.
 */
package com.zhy.qianyan.im.provider

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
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
import com.zhy.qianyan.im.audio.MessageAudioControl
import com.zhy.qianyan.im.util.audioplayer.BaseAudioControl
import com.zhy.qianyan.im.util.audioplayer.Playable
import com.zhy.qianyan.utils.LogUtil

/**
 * img, message and animationDrawable are single fields shared by every row this provider binds, so
 * they always refer to the last bound, clicked or started item.
 */
class VoiceMessageItemProvider : MessageBaseItemProvider() {

    private val TAG by lazy { this.javaClass.simpleName }

    /**
     * Assigned on every bind, so onItemClick and the listener rely on at least one row having been
     * bound first.
     */
    private lateinit var audioControl: MessageAudioControl
    private lateinit var img: ImageView
    private lateinit var animationDrawable: AnimationDrawable
    /**
     * The one row that shows the animation, with its drawable and direction, so stopPlaying can
     * restore the right icon after img and message have moved on to other rows.
     */
    private var playingImg: ImageView? = null
    private var playingAnimation: AnimationDrawable? = null
    private var playingReceived = false

    /**
     * Matching the audio message type routes only audio messages here, which the AudioAttachment
     * cast in layoutByDirection relies on.
     */
    override val itemViewType: Int get() = MsgTypeEnum.audio.value

    override fun getContentLayoutId(): Int = R.layout.im_item_msg_voice

    override fun isShowBubble(): Boolean = false

    override fun inflateContentView() {
        audioControl = MessageAudioControl.getInstance(context)
        img = holder.getView(R.id.rc_img)
        // The uuid tag lets onAudioControllerReady find this message's row again after recycling.
        img.tag = message.uuid
        layoutByDirection(holder)//设置语音播放格式
        controlPlaying()
        //处理控件状态
    }

    override fun onItemClick(helper: BaseViewHolder, data: IMMessage) {
        LogUtil.d(TAG, "停止上一个语音的播放:${message.uuid}")
        // Resets the row whose clip is playing, with its own direction's icon.
        stopPlaying()
        img = helper.getView(R.id.rc_img)
        message = data
        // An incoming clip can only play once its attachment is transferred. Only the fail and def
        // states start a download, so a click while a transfer is running does nothing.
        if (data.direct == MsgDirectionEnum.In && data.attachStatus != AttachStatusEnum.transferred) {
            //消息接收且下载失败或者待下载
            if (data.attachStatus == AttachStatusEnum.fail || data.attachStatus == AttachStatusEnum.def) {
                // The false flag asks for the full audio file rather than a thumbnail.
                NIMClient.getService(MsgService::class.java).downloadAttachment(data, false)
            }
        } else {
            //消息发送或消息接收且下载完毕
            //下载完毕，如果未读，隐藏未读标识
            if (data.status != MsgStatusEnum.read) {
                // Playback counts as listening, so the message is marked read and the unread dot
                // hidden before playing starts.
                data.status = MsgStatusEnum.read
                helper.setGone(R.id.rc_voice_unread, true)
            }
            // onPlayListener is passed here, so its ready and end callbacks drive the animation
            // for this clip.
            audioControl.startPlayAudioDelay(CLICK_TO_PLAY_AUDIO_DELAY, data, onPlayListener)
            LogUtil.d(TAG, "开始下一个语音的播放:${message.uuid}")
        }
    }

    private val CLICK_TO_PLAY_AUDIO_DELAY: Long = 500

    private val onPlayListener: BaseAudioControl.AudioControlListener = object : BaseAudioControl.AudioControlListener {
        // Ends through stopPlaying, which resets the remembered row rather than whatever img
        // points to now.
        override fun onEndPlay(playable: Playable?) {
            stopPlaying()
        }

        // Progress is not shown. The animation keeps running until onEndPlay.
        override fun updatePlayingProgress(playable: Playable?, curPosition: Long) {

        }

        override fun onAudioControllerReady(playable: Playable?) {
            // Rows bound during the play delay take img and message, so the playing message's own
            // row is found by the uuid that binding tags its img with; one out of view is animated
            // when it is bound again.
            val playing = audioControl.playingAudio ?: return
            img = getAdapter()?.recyclerViewOrNull?.findViewWithTag<ImageView>(playing.uuid) ?: return
            message = playing
            play()
        }
    }


    private fun layoutByDirection(holder: BaseViewHolder) {
        val audioAttachment: AudioAttachment = message.attachment as AudioAttachment
        val mMinEmojiSize: Int =
            context.resources.displayMetrics.density.times(70).plus(0.5f).toInt()
        // Integer division turns the length into whole seconds, so a 9,800 clip becomes 9.
        val duration = audioAttachment.duration / 1000
        val mMaxEmojiSize: Int =
            context.resources.displayMetrics.density.times(204).plus(0.5f).toInt()
        // Worked example at density 2: min is 140, max is 408, and (408 - 140) / 120 is 2 after
        // integer division. A 10 s clip is then 140 + 20 = 160 wide.
        val mCurEmojiSize: Int =
            mMinEmojiSize + (mMaxEmojiSize - mMinEmojiSize) / 120 * duration.toInt()
        img.layoutParams.width = mCurEmojiSize
        // Sent clips show their length on the left label and never show the unread dot.
        if (!isReceivedMessage) {
            val audioReceiveText: String = String.format("%s\"", duration)
            holder.setText(R.id.rc_left, audioReceiveText)
            holder.setTextColorRes(R.id.rc_left, R.color.rc_send_text_color)
            holder.setVisible(R.id.rc_left, true)
            holder.setGone(R.id.rc_right, true)
            holder.setGone(R.id.rc_voice_unread, true)
            holder.setBackgroundResource(R.id.rllayout, R.drawable.chat_right_bubble)
            animationDrawable =
                context.resources.getDrawable(R.drawable.rc_an_voice_sent) as AnimationDrawable
            img.scaleType = ImageView.ScaleType.FIT_END
        } else {
            val audioReceiveText: String = String.format("%s\"", duration)
            holder.setText(R.id.rc_right, audioReceiveText)
            holder.setTextColorRes(R.id.rc_right, R.color.rc_revice_text_color)
            holder.setVisible(R.id.rc_right, true)
            holder.setGone(R.id.rc_left, true)
            // The dot is shown only for a downloaded clip that has not been read yet. This matches
            // the rule onItemClick uses before it marks the message read.
            if (message.status != MsgStatusEnum.read &&
                message.attachStatus == AttachStatusEnum.transferred
            ) {
                holder.setVisible(R.id.rc_voice_unread, true)
            } else {
                holder.setGone(R.id.rc_voice_unread, true)
            }
            holder.setBackgroundResource(R.id.rllayout, R.drawable.chat_left_bubble)
            animationDrawable =
                context.resources.getDrawable(R.drawable.rc_an_voice_receive) as AnimationDrawable
            img.scaleType = ImageView.ScaleType.FIT_START
        }
    }

    private fun controlPlaying() {
        // Runs on every bind, because a recycled view may have been showing another clip's
        // animation.
        if (!isMessagePlaying(audioControl, message)) {
            // The listener stays attached so the end of playback still resets the playing row;
            // a recycled view that showed it no longer does.
            if (img === playingImg) {
                playingImg = null
            }
            // Resets only the view being bound, to the icon for its own direction.
            stop()
        } else {
            audioControl.changeAudioControlListener(onPlayListener)
            play()
        }
    }

    private fun play() {
        // Loads a new drawable for the direction of the current message before starting it.
        if (isReceivedMessage) {
            animationDrawable =
                context.resources.getDrawable(R.drawable.rc_an_voice_receive) as AnimationDrawable
            img.scaleType = ImageView.ScaleType.FIT_START
        } else {
            animationDrawable =
                context.resources.getDrawable(R.drawable.rc_an_voice_sent) as AnimationDrawable
            img.scaleType = ImageView.ScaleType.FIT_END
        }
        img.setImageDrawable(animationDrawable)
        animationDrawable.start()
        // Remembers this row so that a later click or the end of playback can undo the animation.
        playingImg = img
        playingAnimation = animationDrawable
        playingReceived = isReceivedMessage
    }

    private fun stopPlaying() {
        // No remembered row means nothing is animating, so the reset is skipped.
        val view = playingImg ?: return
        playingAnimation?.stop()
        view.setImageDrawable(context.resources.getDrawable(
            if (playingReceived) R.drawable.rc_ic_voice_receive else R.drawable.rc_ic_voice_sent))
        playingImg = null
        playingAnimation = null
    }

    /**
     * Unlike stopPlaying, this acts on img and the direction of the bound message, not on the
     * remembered row.
     */
    private fun stop() {
        animationDrawable.stop()
        if (isReceivedMessage) {
            img.setImageDrawable(context.resources.getDrawable(R.drawable.rc_ic_voice_receive))
        } else {
            img.setImageDrawable(context.resources.getDrawable(R.drawable.rc_ic_voice_sent))
        }
    }


    private fun isMessagePlaying(
        audioControl: MessageAudioControl,
        message: IMMessage
    ): Boolean {
        // A row counts as playing only when the audio control has a current clip and isTheSame
        // reports that clip as this message.
        return if (audioControl.playingAudio == null) {
            false
        } else {
            audioControl.playingAudio.isTheSame(message)
        }
    }


}
