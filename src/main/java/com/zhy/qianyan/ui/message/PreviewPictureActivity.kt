/*
 * Shows the image messages of a chat session in a pager with a progress bar, and can save the
 * current picture to the gallery. onCreate builds the view binding by hand, reads the tapped
 * message from the intent, registers a status listener and queries every image message of the
 * session, passing the list to MessageListLoader. Paging goes through scrollToPage. It aborts the
 * previous attachment download, points currentView and mMessage at the new page, and either shows
 * the downloaded picture or a thumbnail while it starts a download. The status listener finishes
 * that work for mMessage, and onDestroy unregisters it.
 */
package com.zhy.qianyan.ui.message

import app.message.PermissionResultCallback
import app.message.PictureLoadTask
import app.message.PreviewPictureListener
import app.message.PreviewPagerAdapter
import app.message.PreviewPageChangeListener
import app.ui.binding.ProgressPagerBinding
import download.ImageDownloader
import app.image.ImageUtils
import app.chat.MessageHelper
import im.QueryFailureHandler
import app.chat.listener.MessageStatusListener
import loader.MessageListLoader
import app.chat.manager.ServiceLocator
import app.flags.BitmapUtils
import app.flags.ImageUtils as GalleryUtils
import com.netease.nimlib.sdk.RequestCallbackWrapper
import app.toast.ToastUtils
import views.ViewLookup
import com.zhy.qianyan.R
import widget.PhotoView

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.didi.drouter.annotation.Router
import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

import dagger.hilt.android.AndroidEntryPoint

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Router(scheme = "qianyan", host = "app", path = "/app/preview_picture")
@AndroidEntryPoint
class PreviewPictureActivity : Hilt_PreviewPictureActivity() {
    private lateinit var mBinding: ProgressPagerBinding
    /**
     * The message on screen: it starts as the intent's message, and each scrollToPage replaces it,
     * so the status listener follows paging.
     */
    lateinit var mMessage: IMMessage
    /**
     * The pending attachment download for the current page, kept only so the next page change can
     * abort it.
     */
    private var downloadFuture: AbortableFuture<Void>? = null
    /**
     * The PhotoView of the current page; it stays null until scrollToPage first runs.
     */
    var currentView: PhotoView? = null
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Holds IMMessage entries typed as Any, so scrollToPage casts each item back to IMMessage.
     */
    val pictures = ArrayList<Any>()
    var currentPosition : Int = DEFAULT_PAGE
    var pageChanged: Boolean = false

    private val messageListener: MessageStatusListener = object : MessageStatusListener() {
        override fun onMessageStatusChanged(message: IMMessage) {
            // Updates for any message other than the one on screen are ignored, as are updates
            // that arrive after destruction.
            if (mMessage.isTheSame(message) && !isDestroyed) {
                if (isDownloaded(message)) {
                    showLoaded(message)
                } else if (message.attachStatus === AttachStatusEnum.fail) {
                    mBinding.progressBar.visibility = View.GONE
                    currentView?.background =
                        ContextCompat.getDrawable(this@PreviewPictureActivity, R.color.hintTextColor)
                }
            }
        }
    }

    /**
     * This is registered as a field initializer because registerForActivityResult must be called
     * before the activity reaches STARTED.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            PermissionResultCallback(this@PreviewPictureActivity)
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_preview_picture, null, false)
        // missingId tracks which lookup is in progress, so the exception below names the view that
        // was not found.
        var missingId = R.id.progressBar
        val progressBar = ViewLookup.findChildView(missingId, view) as ProgressBar?
        if (progressBar != null) {
            missingId = R.id.viewPager
            val viewPager = ViewLookup.findChildView(missingId, view) as ViewPager?
            if (viewPager != null) {
                val root = view as ConstraintLayout
                mBinding = ProgressPagerBinding(root, progressBar, viewPager)
                setContentView(root)

                // The extra must be a Serializable IMMessage; anything else makes this cast throw.
                mMessage = intent.getSerializableExtra("message") as IMMessage
                // Registered with true here and removed with false in onDestroy, using the same
                // listener instance.
                ServiceLocator.getInstance().getCacheStore().setRevokeListener(messageListener, true)
                // An empty message of the same session with time 0 is the anchor for the query,
                // and Int.MAX_VALUE removes the count limit.
                val emptyMessage = MessageBuilder.createEmptyMessage(
                    mMessage.sessionId,
                    mMessage.sessionType,
                    0L
                )
                // Loads every image message of this session for paging.
                val onLoaded = MessageListLoader(this, 1)
                val onFailed = QueryFailureHandler()
                val future = MessageHelper.msgService
                    .queryMessageListByType(
                        MsgTypeEnum.image,
                        emptyMessage,
                        Int.MAX_VALUE
                    )
                future.setCallback(object : RequestCallbackWrapper<List<IMMessage>>() {
                    override fun onResult(code: Int, result: List<IMMessage>?, exception: Throwable?) {
                        // Only code 200 with a non-null list counts as success; every other case
                        // goes to QueryFailureHandler.
                        if (code == 200 && result != null) onLoaded(result) else onFailed(code, exception)
                    }
                })
                // This return skips the throw, which is reached only when either view lookup
                // returned null.
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceLocator.getInstance().getCacheStore().setRevokeListener(messageListener, false)
    }

    /**
     * Any failed check or step ends with the same failure toast. There is no partial-success path.
     */
    fun savePicture() {
        val attachment = mMessage.attachment
        if (attachment !is ImageAttachment) {
            ToastUtils.showToast(this, "保存失败")
            return
        }
        if (attachment.url == null) {
            ToastUtils.showToast(this, "保存失败")
            return
        }
        val externalFilesDir: String?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path ?: ""
        } else {
            externalFilesDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path
        }
        // For example, the directory "/x/Pictures", fileName "abc" and extension "jpg" give
        // "/x/Pictures/abc.jpg".
        val path = externalFilesDir + File.separator + attachment.fileName + "." + attachment.extension
        // A file name such as "../abc" resolves outside the directory and is rejected before any
        // download.
        if (!isInsideFolder(File(externalFilesDir + File.separator), File(path))) {
            ToastUtils.showToast(this, "保存失败")
            return
        }
        // lifecycleScope cancels the save if the activity is destroyed. The download runs on IO,
        // and the toasts run back on the main thread.
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                ImageDownloader.download(attachment.url, path)
            }
            if (result) {
                val file = File(path)
                // A null result from the gallery insert counts as failure even though the file was
                // downloaded.
                if (GalleryUtils.saveImageToGallery(this@PreviewPictureActivity, file) != null) {
                    ToastUtils.showToast(this@PreviewPictureActivity, "保存成功")
                } else {
                    ToastUtils.showToast(this@PreviewPictureActivity, "保存失败")
                }
            } else {
                ToastUtils.showToast(this@PreviewPictureActivity, "保存失败")
            }
        }
    }

    /**
     * Both paths are canonicalized and the base gets a trailing separator. Without it, "/a/Pics"
     * would wrongly match "/a/PicsOther/x". An IOException counts as outside.
     */
    private fun isInsideFolder(base: File, target: File): Boolean {
        return try {
            val basePath = base.canonicalPath
            val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            target.canonicalPath.startsWith(prefix)
        } catch (e: java.io.IOException) {
            false
        }
    }

    fun loadPicture(position: Int) = scrollToPage(this, position)

    /** Shows the session's pictures, opening at the one that was tapped. */
    fun showPictures(images: List<IMMessage>) {
        pictures.clear()
        pictures.addAll(images)
        // A message at the third position gives index 2. If the tapped message is not found, -1 is
        // raised to 0.
        currentPosition = images.indexOfFirst { it.isTheSame(mMessage) }.coerceAtLeast(0)
        // The adapter is set before currentItem, so the pager has pages to select.
        mBinding.viewPager.adapter = PreviewPagerAdapter(this)
        mBinding.viewPager.addOnPageChangeListener(PreviewPageChangeListener(this))
        mBinding.viewPager.currentItem = currentPosition
    }

    private fun showLoaded(message: IMMessage) {
        mBinding.progressBar.visibility = View.GONE
        // Posting to the main looper defers the load to a later loop turn, not the current call
        // stack.
        handler.post(PictureLoadTask(this@PreviewPictureActivity, message, 0))
    }

    companion object {
        const val DEFAULT_PAGE: Int = 0
        fun scrollToPage(activity: PreviewPictureActivity, position: Int) {
            // Aborting first ensures a download started for an earlier page does not keep running
            // once paging moves on.
            if (activity.downloadFuture != null) {
                activity.downloadFuture!!.abort()
                activity.downloadFuture = null
            }
            // This needs the adapter to have tagged each page view with its position.
            activity.currentView = activity.mBinding.viewPager.findViewWithTag<View>(position).findViewById(R.id.photoView)
            activity.mMessage = activity.pictures.get(position) as IMMessage
            if (isDownloaded(activity.mMessage)) {
                activity.showLoaded(activity.mMessage)
            } else {
                val progressBar = activity.mBinding.progressBar
                // The spinner shows only when there is no local full-size file yet.
                progressBar.visibility =
                    if (TextUtils.isEmpty((activity.mMessage.attachment as ImageAttachment).path)) View.VISIBLE else View.GONE
                val thumbPath = (activity.mMessage.attachment as ImageAttachment).thumbPath
                val path = (activity.mMessage.attachment as ImageAttachment).path
                var bitmap: Bitmap? = null
                // The thumbnail is preferred over the full path. Either is decoded sampled and
                // then rotated by its EXIF data.
                if (!TextUtils.isEmpty(thumbPath)) {
                    bitmap = ImageUtils.rotateByExif(
                        thumbPath,
                        BitmapUtils.decodeSampled(thumbPath, true)
                    )
                } else if (!TextUtils.isEmpty(path)) {
                    bitmap = ImageUtils.rotateByExif(
                        path,
                        BitmapUtils.decodeSampled(path, true)
                    )
                }
                if (bitmap != null) {
                    if (activity.currentView != null) {
                        activity.currentView!!.setImageBitmap(bitmap)
                    }
                } else {
                    if (activity.currentView != null) {
                        activity.currentView!!.background = ContextCompat.getDrawable(activity, R.color.defaultBackgroundColor)
                    }
                }
                val download =
                    MessageHelper.msgService.downloadAttachment(activity.mMessage, false)
                // The future is only stored, and this method does not wait for it.
                activity.downloadFuture = download
            }
            // The gesture listener is attached whether or not the picture was already downloaded.
            if (activity.currentView != null) {
                activity.currentView!!.setImageGestureListener(PreviewPictureListener(activity))
            }
        }

        private fun isDownloaded(message: IMMessage): Boolean {
            // Because of short-circuiting, the ImageAttachment cast runs only after the status and
            // image type checks have passed.
            return message.attachStatus === AttachStatusEnum.transferred && message.msgType === MsgTypeEnum.image && !TextUtils.isEmpty(
                (message.attachment as ImageAttachment).path
            )
        }
    }
}
