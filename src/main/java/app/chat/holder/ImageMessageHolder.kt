/*
 * Binds image messages. Static images show a thumbnail from the best local source, or a
 * placeholder while a download is requested. GIFs are loaded with Coil from the local file or the
 * remote url. Both paths end in updateProgress, which toggles the upload/download overlay and the
 * alert icon using the adapter's per-message progress map.
 */
package app.chat.holder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.chat.provider.MessageItemProvider
import app.chat2.MessageListAdapter
import app.ui.adapter2.ImageLoadHelper
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zhy.qianyan.view.MsgThumbImageView
import com.zhy.qianyan.R
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import java.util.Locale

abstract class ImageMessageHolder : MessageItemProvider() {
    /**
     * These view references are overwritten on every bind, so the helper methods act on the row
     * bound most recently; the download callback re-reads them from its own holder before using
     * them.
     */
    private lateinit var thumbnail: MsgThumbImageView
    private lateinit var thumbnailGif: ImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var progressCover: View
    private lateinit var progressLabel: TextView

    override fun bindContent(holder: BaseViewHolder, data: IMMessage) {
        thumbnail = holder.getView(R.id.img_thumbnail)
        thumbnailGif = holder.getView(R.id.img_thumbnail_gif)
        progressBar = holder.getView(R.id.upload_spinner)
        progressCover = holder.getView(R.id.upload_cover)
        progressLabel = holder.getView(R.id.upload_progress_label)

        if (data.msgType == MsgTypeEnum.image) {
            val msgAttachment = data.attachment as ImageAttachment
            val extension: String? = msgAttachment.extension
            // A null or empty extension, or any extension other than gif (ignoring case), takes
            // the static thumbnail path.
            if (extension == null || TextUtils.isEmpty(extension) || !extension.lowercase(Locale.ROOT).equals("gif")) {
                thumbnailGif.visibility = View.GONE
                thumbnail.visibility = View.VISIBLE
                var fileUrl = msgAttachment.path // 先显示原图
                var thumbPath: String? = msgAttachment.thumbPath
                // Source order: the local thumbnail, then the local original file, and otherwise a
                // placeholder plus a download request.
                if (!thumbPath.isNullOrEmpty()) {
                    // 显示缩略图
                    loadThumbnail(thumbPath)
                } else if (fileUrl != null && fileUrl.isNotEmpty()) {
                    // 显示原图模式
                    loadThumbnail(fileUrl)
                } else {
                    loadThumbnail(null)
                    // 下载缩略图
                    if (data.attachStatus == AttachStatusEnum.transferred || data.attachStatus === AttachStatusEnum.def) {
                        val callback: RequestCallback<Void?> = object : RequestCallback<Void?> {
                            override fun onSuccess(param: Void?) {
                                thumbnail = holder.getView(R.id.img_thumbnail)
                                progressBar = holder.getView(R.id.upload_spinner)
                                progressCover = holder.getView(R.id.upload_cover)
                                progressLabel = holder.getView(R.id.upload_progress_label)
                                thumbPath = msgAttachment.thumbPath
                                // After the download the thumbnail is reloaded only if a path now
                                // exists, and the progress overlay is refreshed either way.
                                if (!thumbPath.isNullOrEmpty()) {
                                    loadThumbnail(msgAttachment.thumbPath)
                                }
                                updateProgress(data)
                            }

                            // Failures are ignored, so the placeholder stays.
                            override fun onFailed(code: Int) {}
                            override fun onException(exception: Throwable) {}
                        }
                        if (data.attachment != null && data.attachment is FileAttachment) {
                            NIMClient.getService(MsgService::class.java)
                                .downloadAttachment(data, true).setCallback(callback)
                        }
                    }
                }
            } else {
                thumbnailGif.visibility = View.VISIBLE
                thumbnail.visibility = View.GONE

                // GIFs prefer the local file and fall back to the remote url when there is no
                // path.
                var fileUrl = msgAttachment.path
                if (fileUrl == null) {
                    fileUrl = msgAttachment.url
                }

                val imageLoader = Coil.imageLoader(thumbnailGif.context)
                val request = ImageRequest.Builder(thumbnailGif.context).data(fileUrl)
                ImageLoadHelper.loadImage(request, thumbnailGif, 2131231676, 2131231676, imageLoader)
                updateProgress(data)
                // Returns early because progress was just updated; without the return the shared
                // call below would run a second time.
                return
            }
        }

        // Reached for non-GIF images and for messages that are not of image type.
        updateProgress(data)
    }

    /**
     * Static thumbnails are requested as a square scaled from the screen width. For example, a
     * 1080 px screen gives 1080 × 0.515625 = 556.875, which is truncated to 556 px per side. A
     * null path shows the default image instead.
     */
    private fun loadThumbnail(path: String?) {
        if (path != null) {
            thumbnail.loadAsPath(
                path, (DeviceInfoUtils.screenWidthInPx * 0.515625).toInt(),
                (DeviceInfoUtils.screenWidthInPx * 0.515625).toInt(), 0
            )
        } else {
            thumbnail.loadAsResource(R.drawable.ic_default_image, 0)
        }
    }

    private fun updateProgress(data: IMMessage) {
        val msgAttachment = data.attachment as FileAttachment
        // The alert icon is only changed when neither a local file nor a thumbnail exists; it then
        // shows if either the attachment or the message failed.
        if (TextUtils.isEmpty(msgAttachment.path) && TextUtils.isEmpty(msgAttachment.thumbPath)) {
            alertIcon.visibility =
                if (data.attachStatus != AttachStatusEnum.fail && data.status != MsgStatusEnum.fail) View.GONE else View.VISIBLE
        }
        // The overlay appears while the message is sending, or while an inbound attachment is
        // transferring; otherwise all three progress views are hidden.
        if (data.status == MsgStatusEnum.sending || isInbound(data) && data.attachStatus === AttachStatusEnum.transferring) {
            progressCover.visibility = View.VISIBLE
            progressBar.visibility = View.VISIBLE
            progressLabel.visibility = View.VISIBLE
            // With no adapter attached, the label reads 0%.
            if (getAdapter() == null) {
                progressLabel.text = String.format(
                    Locale.US, "%d%%", (0 * 100).toInt()
                )
            } else {
                // Progress comes from the adapter's map, keyed by message uuid, as a fraction;
                // 0.42 becomes "42%", and a missing entry shows "0%".
                val progressHashMap: HashMap<String, Float> =
                    (getAdapter() as MessageListAdapter).progress.value
                val progress = progressHashMap[data.uuid]
                progressLabel.text = String.format(
                    Locale.US,
                    "%d%%",
                    ((if (progress != null)
                        progress
                    else
                        0f) * 100).toInt()
                )
            }
        } else {
            progressCover.visibility = View.GONE
            progressBar.visibility = View.GONE
            progressLabel.visibility = View.GONE
        }
    }
}
