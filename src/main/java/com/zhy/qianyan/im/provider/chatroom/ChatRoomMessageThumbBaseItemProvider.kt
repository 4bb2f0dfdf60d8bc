/*
 * Binds a chat-room image message to its item view: it picks a GIF view or a thumbnail view, loads
 * the best local image it can find, and requests a download when neither a thumbnail nor the file
 * is on disk. inflateContentView fetches the five views from the holder first, so
 * loadThumbnailImage and refreshStatus may only run after it. refreshStatus then sets the alert
 * icon and the progress overlay from the message's send and attachment states. It reads the
 * current percentage from the list adapter.
 */
package com.zhy.qianyan.im.provider.chatroom

import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.zhy.qianyan.R
import com.zhy.qianyan.im.adapter.ChatRoomMessageListAdapter
import com.zhy.qianyan.utils.ImageUtil
import com.zhy.qianyan.utils.ScreenUtils
import com.zhy.qianyan.utils.StringUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.MsgThumbImageView
import com.zhy.qianyan.view.RoundCornerImageView

abstract class ChatRoomMessageThumbBaseItemProvider : ChatRoomMessageBaseItemProvider() {

    /**
     * Shows non-GIF images and the default placeholder; it is hidden whenever the GIF view is
     * shown.
     */
    private lateinit var thumbnail: MsgThumbImageView // 图片消息缩略图

    /**
     * Shows GIF images, which are loaded through Glide instead of the thumbnail view.
     */
    private lateinit var thumbnailGif: RoundCornerImageView // 图片消息缩略图

    private lateinit var progressBar: ProgressBar // 附件上传下载的进度

    private lateinit var progressCover: View // 附件上传下载的进度遮罩

    private lateinit var progressLabel: TextView // 附件上传下载的进度文本


    /**
     * The views are fetched before any loading because every later call touches these lateinit
     * fields.
     */
    override fun inflateContentView() {
        thumbnail = holder.getView(R.id.message_item_thumb_thumbnail)
        thumbnailGif = holder.getView(R.id.message_item_thumb_thumbnail_gif)
        progressBar = holder.getView(R.id.message_item_thumb_progress_bar)
        progressCover = holder.getView(R.id.message_item_thumb_progress_cover)
        progressLabel = holder.getView(R.id.message_item_thumb_progress_text)

        when (message.msgType) {
            MsgTypeEnum.image -> {
                val imageAttachment = message.attachment as ImageAttachment
                // On the GIF branch, the local path is used first and the remote url only when the
                // path is null; no download is requested here.
                if (ImageUtil.isGif(imageAttachment.extension)) {
                    thumbnailGif.visibility = View.VISIBLE
                    thumbnail.visibility = View.GONE
                    val path = imageAttachment.path
                    val url = path ?: imageAttachment.url
                    GlideImageLoader.loadImage(thumbnailGif, url)
                } else {
                    thumbnailGif.visibility = View.GONE
                    thumbnail.visibility = View.VISIBLE
                    //判断图片的下载状态
                    val path = imageAttachment.path
                    val thumb = imageAttachment.thumbPath
                    // The order of preference is thumbPath, then the full path, then the default
                    // drawable; empty strings count as missing.
                    if (thumb != null && thumb.isNotEmpty()) {
                        loadThumbnailImage(thumb)
                    } else if (path != null && path.isNotEmpty()) {
                        loadThumbnailImage(path)
                    } else {
                        loadThumbnailImage(null)

                        // Only the transferred and def states start a download; any other state,
                        // such as transferring or fail, keeps the default image without a new
                        // request.
                        if (message.attachStatus == AttachStatusEnum.transferred || message.attachStatus == AttachStatusEnum.def) {
                            // 下载附件或缩略图
                            val boundUuid = message.uuid
                            // The uuid is captured before the async call so the callback can tell
                            // whether the recycled item now shows another message.
                            downloadAttachment(object : RequestCallback<Void?> {
                                override fun onSuccess(v: Void?) {
                                    // After the download thumbPath is checked, and the item must still
                                    // show this message. If it is still empty, the default image stays.
                                    if (!imageAttachment.thumbPath.isNullOrEmpty() && message.uuid == boundUuid) {
                                        loadThumbnailImage(imageAttachment.thumbPath)
                                    }
                                    // Status is refreshed even when no thumbnail arrived, so the
                                    // alert icon and the progress overlay reflect the finished
                                    // download.
                                    refreshStatus()
                                }

                                override fun onFailed(code: Int) {

                                }

                                override fun onException(exception: Throwable?) {
                                }
                            })
                        }
                    }
                }
            }
            else -> {}
        }

        // Runs for every message type, after any image load started above.
        refreshStatus()
    }

    /**
     * 根据消息状态刷新界面
     */
    private fun refreshStatus() {

        val attachment = message.attachment as FileAttachment
        // The alert icon is changed only when neither a local file nor a thumbnail exists;
        // otherwise it keeps whatever visibility it already had.
        if (TextUtils.isEmpty(attachment.path) && TextUtils.isEmpty(attachment.thumbPath)) {
            if (message.attachStatus == AttachStatusEnum.fail || message.status == MsgStatusEnum.fail) {
                alertIv.visibility = View.VISIBLE
            } else {
                alertIv.visibility = View.GONE
            }
        }

        // 图片发送中或接收中，显示进度条
        if (message.status == MsgStatusEnum.sending || (isReceivedMessage && message.attachStatus == AttachStatusEnum.transferring)) {
            progressCover.visibility = View.VISIBLE
            progressBar.visibility = View.VISIBLE
            progressLabel.visibility = View.VISIBLE
            // Progress is looked up in the adapter for this message; when getAdapter returns null,
            // the label shows the percent string for 0f.
            progressLabel.text = StringUtil.getPercentString(getAdapter()?.let {
                (it as ChatRoomMessageListAdapter).getProgress(message)
            } ?: 0f)
        } else {
            progressCover.visibility = View.GONE
            progressBar.visibility = View.GONE
            progressLabel.visibility = View.GONE
        }
    }


    /**
     * 加载图片缩略图
     *
     * @param path 图片path
     */
    private fun loadThumbnailImage(path: String?) {
        // A null path selects the placeholder; both branches pass the same bubble mask.
        if (path != null) {
            // 非GIF显示
            thumbnail.loadAsPath(path, getImageMaxEdge(), getImageMaxEdge(), maskBg())
        } else {
            // 显示默认
            thumbnail.loadAsResource(R.drawable.nim_image_default, maskBg())
        }
    }

    /**
     * 图片最大边长，按屏幕宽度比例计算
     */
    private fun getImageMaxEdge(): Int {
        // Example: a 1080-px-wide screen gives 0.515625 × 1080 = 556.875, truncated to 556, which
        // is used as both the width and the height limit.
        return (0.515625 * ScreenUtils.getScreenWidth()).toInt()
    }


    /**
     * 图片最小边长，按屏幕高度比例计算
     */
    private fun getImageMinEdge(): Int {
        // Example: a 1920-px-tall screen gives 0.2375 × 1920 = 456.
        return (0.2375 * ScreenUtils.getScreenHeight()).toInt()
    }

    /**
     * 气泡背景
     */
    private fun maskBg(): Int {
        // The same drawable masks both the placeholder and the real image, so both take the bubble
        // shape.
        return R.drawable.nim_message_item_round_bg
    }

}
