/*
 * Shows one emoticon image loaded from an intent URL, with buttons to close, share, report or save
 * it. onCreate builds the view binding by hand, copies the url, source_id and eid extras into
 * fields, hides report and save for some source ids, loads the image with Coil and attaches click
 * listeners that are given this activity. saveEmoticon reads the url field, so it only works after
 * onCreate has set it. It downloads the file off the main thread and then copies it into the
 * gallery. The view model's UI state drives the loading indicator and failure toasts.
 */
package com.zhy.qianyan.ui.message

import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.chat.sticker.ChatStickerViewModel
import app.download.EmoticonDownloader
import app.flags.ImageUtils
import app.intent.IntentExtras
import app.message.ClickActionListener
import app.message.ClickHandler
import app.message.PermissionResultCallback2
import app.message.ReportClickListener
import app.message.ShareClickListener2
import app.paths.getFileName
import app.signing.RequestSigner
import app.toast.ToastUtils
import app.ui.adapter2.ImageLoadHelper
import app.ui.binding.ActivityPreviewEmoticonBinding
import coil.Coil
import coil.request.ImageRequest
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

@Router(scheme = "qianyan", host = "app", path = "/app/preview_emoticon")
@AndroidEntryPoint
class PreviewEmoticonActivity : Hilt_PreviewEmoticonActivity() {

    companion object {
        /**
         * When sourceId equals this value, onCreate hides the report and save buttons.
         */
        const val defaultId = 0
    }

    lateinit var mBinding: ActivityPreviewEmoticonBinding

    val viewModel: ChatStickerViewModel by viewModels()

    /**
     * Set from the "url" extra in onCreate, or empty when the extra is absent; saveEmoticon
     * downloads from it.
     */
    var url: String = ""
    var sourceId: Int = 0
    var emoticonId: Int = 0

    /**
     * Registered while the activity is being constructed, because the Activity Result API requires
     * registration before the activity reaches STARTED.
     */
    val permissionLauncher = (registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PermissionResultCallback2(this) as ActivityResultCallback<Map<String, Boolean>>
    ))

    fun saveEmoticon() {
        // From Android Q, the app-specific external Pictures directory is used; if it is
        // unavailable the path is empty, so the filename begins with the separator.
        val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path ?: ""
        } else {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path
        }
        val filename = path + File.separator + getFileName(url)
        lifecycleScope.launch {
            // The download runs on the IO dispatcher; the code after it resumes on the main thread
            // of lifecycleScope, so the toasts are shown from the UI thread.
            val result = withContext(Dispatchers.IO) {
                EmoticonDownloader.download(url, filename)
            }
            if (result) {
                val f = File(filename)
                // A null return from the gallery copy is treated as a failure, the same as a
                // failed download.
                val imagePath = ImageUtils.saveImageToGallery(this@PreviewEmoticonActivity, f)
                if (imagePath != null) {
                    ToastUtils.showToast(this@PreviewEmoticonActivity, "保存成功")
                } else {
                    ToastUtils.showToast(this@PreviewEmoticonActivity, "保存失败")
                }
            } else {
                ToastUtils.showToast(this@PreviewEmoticonActivity, "保存失败")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the cast to ConstraintLayout below throws if the layout root
        // is a different type.
        val view = layoutInflater.inflate(2131492970, null, false)
        // Fails with the resource name of the first view missing from the layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each required view is looked up by ID, and the first one missing aborts onCreate with
        // its resource name.
        val closeButton = ViewBindings.findChildViewById<ImageView>(view, 2131296480)
            ?: throw missingView(2131296480)
        val saveButton = ViewBindings.findChildViewById<Button>(view, 2131296699)
            ?: throw missingView(2131296699)
        val emoticonImage = ViewBindings.findChildViewById<ImageView>(view, 2131296898)
            ?: throw missingView(2131296898)
        val reportButton = ViewBindings.findChildViewById<Button>(view, 2131297771)
            ?: throw missingView(2131297771)
        val shareButton = ViewBindings.findChildViewById<ImageView>(view, 2131297823)
            ?: throw missingView(2131297823)
        val root = view as ConstraintLayout
        mBinding = ActivityPreviewEmoticonBinding(root, closeButton, saveButton, emoticonImage, reportButton, shareButton)
        setContentView(root)
        // The extras are read after setContentView, and the listeners attached below depend on
        // these fields.
        url = intent.getStringExtra("url") ?: ""
        sourceId = IntentExtras.getInt(0, "source_id", intent)
        emoticonId = IntentExtras.getInt(0, "eid", intent)
        // With no current account this is 0, which also matches defaultId.
        val myUserId = RequestSigner.currentAccount?.userId ?: 0
        // No report/save actions for the user's own emoticons or ones without a source
        if (sourceId == defaultId || sourceId == -1 || sourceId == myUserId) {
            mBinding.reportButton.visibility = View.GONE
            mBinding.saveButton.visibility = View.GONE
        }
        mBinding.closeButton.setOnClickListener(ClickActionListener(this, 0))
        val imageView = mBinding.emoticonImage
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
        request.data(url)
        // The broken-image drawable is passed for both of the helper's fallback images.
        ImageLoadHelper.loadImage(
            request,
            imageView,
            R.drawable.ic_baseline_broken_image,
            R.drawable.ic_baseline_broken_image,
            imageLoader
        )
        mBinding.shareButton.setOnClickListener(ShareClickListener2(this, 0))
        mBinding.reportButton.setOnClickListener(ReportClickListener(0, this))
        mBinding.saveButton.setOnClickListener(ClickHandler(0, this))
        // The observer is bound to this activity's lifecycle, and a failure message is shown only
        // when getContentIfNotHandled returns non-null.
        viewModel.uiState.observe(this) { state ->
            if (state.showProgress) showLoading() else hideLoading()
            state.onCollectFail?.getContentIfNotHandled()?.let { ToastUtils.showToast(this, it) }
        }
    }
}
