/*
 * Shows one emoticon image full screen from a URL passed in the launching intent, with a looping
 * loading animation until the image is ready, and lets the user save it to the gallery, report it,
 * or collect it. The base class drives the lifecycle: initView reads the intent extras first, so
 * initData and setListener can use url, sourceId and eid. Saving runs only after the storage
 * permission result arrives, then downloads through GlideDownloadImageTask and copies the file
 * into the camera folder. Collecting goes through ChatRepository and reports the server's answer
 * in a toast.
 */
package com.zhy.qianyan.im.activity

import android.Manifest
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Environment
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseActivityKt
import com.zhy.qianyan.bean.BaseApiBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.http.ResponseException
import com.zhy.qianyan.net.repository.ChatRepository
import com.zhy.qianyan.utils.FileUtil
import com.zhy.qianyan.utils.IOLib
import com.zhy.qianyan.utils.MobClickAgentUtil
import com.zhy.qianyan.utils.PermissionUtil
import com.zhy.qianyan.utils.PhoneUtils
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.image.FileListener
import com.zhy.qianyan.utils.image.GlideDownloadImageTask
import com.zhy.qianyan.view.QYReportDialog

import io.reactivex.functions.Consumer


import java.io.File

class PreviewEmoticonActivity : BaseActivityKt() {
    private var url: String = ""
    /**
     * Id of the user the emoticon came from; 0 when the extra is absent, and 0 or -1 hide the
     * collect/report controls.
     */
    private var sourceId: Int = 0
    /**
     * Emoticon id, sent both to the report dialog and to the collect request.
     */
    var eid: Int = 0
    private var animDrawable: AnimationDrawable? = null

    override fun initView() {
        // Missing extras fall back to 0 for the ids below, which initData treats as "no source
        // user".
        url = intent.getStringExtra("url")
        sourceId = intent.getIntExtra("source_id", 0)
        eid = intent.getIntExtra("eid", 0)
        MobClickAgentUtil.onEvent(this, "754", "聊天室-热图消息")
    }

    override fun initData() {
        ivLoading.visibility = View.VISIBLE
        // Collect/report are hidden when there is no source user or the emoticon is the user's own
        if (sourceId == 0 || sourceId == -1) {
            collectAndReport.visibility = View.GONE
        } else {
            val userInfo = UserInfo.getUserInfo()
            if (sourceId == userInfo.userId) {
                collectAndReport.visibility = View.GONE
            }
        }
        // The loading view's background must be an AnimationDrawable or this cast throws.
        animDrawable = ivLoading.background as AnimationDrawable
        animDrawable?.start()
        Glide.with(this@PreviewEmoticonActivity)
                .load(url)
                .addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>, isFirstResource: Boolean): Boolean {
                        animDrawable?.stop()
                        // Returning false leaves Glide to handle the failure on ivEmoticon; the
                        // loading view stays visible with its animation stopped.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: com.bumptech.glide.request.target.Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        animDrawable?.stop()
                        if (ivLoading != null) {
                            ivLoading.visibility = View.GONE
                        }
                        // False lets Glide still place the drawable into ivEmoticon.
                        return false
                    }

                })
                .into(ivEmoticon)

        // A tap anywhere on the image closes the preview.
        ivEmoticon.setOnClickListener {
            finish()
        }
    }

    override fun setListener() {
        ivSave.setOnClickListener {
            // requestEach emits one result per permission, so with both granted the consumer runs
            // twice but only the write result triggers save, giving one save per tap. The read
            // result is ignored either way.
            RxPermissions(this)
                    .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(Consumer<Permission> { permission ->
                        if (permission.granted) {
                            if (permission.name == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                                save()
                            }
                        } else {
                            // A denial without the rationale flag means the system will no longer
                            // ask, so the user is sent a dialog explaining how to grant it
                            // instead.
                            if (!permission.shouldShowRequestPermissionRationale && permission.name == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                                PermissionUtil.showRequestPermissionFailedDialogForRead(this)
                            }
                        }
                    })
        }
        report.setOnClickListener {
            // Repeated taps in quick succession are dropped so only one dialog opens.
            if (PhoneUtils.isFastClick()) return@setOnClickListener
            MobClickAgentUtil.onEvent(this, "754", "表情详情页-举报")
            QYReportDialog(this, 8, eid).show()
        }
        collect.setOnClickListener {
            if (PhoneUtils.isFastClick()) return@setOnClickListener
            MobClickAgentUtil.onEvent(this, "754", "表情详情页-收藏")
            ChatRepository.getInstance().collectEmoticon(eid, object : OnRepositoryCallback<BaseApiBean> {
                override fun onSuccess(response: BaseApiBean?) {
                    // Only return_code 1 counts as collected; any other code, or a null response,
                    // shows the server's return_msg.
                    if (response != null && response.return_code == 1) {
                        ToastUtil.showShort(this@PreviewEmoticonActivity, "收藏成功")
                        MobClickAgentUtil.onEvent(this@PreviewEmoticonActivity, "754", "表情详情页-收藏成功")
                    } else {
                        ToastUtil.showShort(this@PreviewEmoticonActivity, response?.return_msg)
                    }
                }

                override fun onFailure(throwable: Throwable?) {
                    // Failures other than ResponseException end without any message to the user.
                    if (throwable is ResponseException) {
                        ToastUtil.showShort(this@PreviewEmoticonActivity, throwable.statusMessage)
                    }
                }
            })
        }
    }

    fun save() {
        // The loading dialog is closed in both callbacks, success and onFile.
        showDialogLoading()
        MobClickAgentUtil.onEvent(this, "754", "表情详情页-下载")
        GlideDownloadImageTask(this, object : FileListener {

            override fun onSuccess(copyFile: File) {
                var savePath = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator
                val fileDir = File(savePath)
                if (!fileDir.exists()) {
                    // mkdir creates only the last folder, so it relies on the DCIM folder already
                    // existing.
                    fileDir.mkdir()
                }
                // The last path segment's tail from its "." becomes the extension, e.g. "a/b.gif" gives
                // ".gif"; a segment without "." gives no extension.
                val fileName = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
                savePath = if (fileName.contains(".")) fileName.substring(fileName.lastIndexOf(".")) else ""
                // A random UUID name keeps repeated saves of the same emoticon from overwriting
                // each other.
                val file = File(fileDir, IOLib.UUID() + savePath)
                hideDialogLoading()
                FileUtil.saveFile(copyFile, file.absolutePath)
                // Tells the system gallery about the new file so it shows up in the album.
                FileUtil.remindAlbumRefresh(this@PreviewEmoticonActivity, file.absolutePath)
                MobClickAgentUtil.onEvent(this@PreviewEmoticonActivity, "754", "表情详情页-下载成功")
            }

            // Called when the download does not produce a file, which is shown as a save failure.
            override fun onFile() {
                ToastUtil.showShort(this@PreviewEmoticonActivity, "保存失败，无权限或存储空间不足")
                hideDialogLoading()
            }
        }).execute(url)
    }
    override fun getLayoutId(): Int {
        return R.layout.preview_emoticon_layout
    }

    // the layout's views, looked up by their ids
    private val ivLoading: ImageView get() = findViewById(R.id.ivLoading)
    private val ivEmoticon: ImageView get() = findViewById(R.id.ivEmoticon)
    /**
     * Each of these getters calls findViewById again on every access rather than caching the view.
     */
    private val ivSave: View get() = findViewById(R.id.ivSave)
    private val report: View get() = findViewById(R.id.report)
    private val collect: View get() = findViewById(R.id.collect)
    private val collectAndReport: View get() = findViewById(R.id.collectAndReport)
}
