/*
 * Shows a swipeable gallery of image URLs passed in through the launching Intent, opening at a
 * given index, with a save button that is shown only on request. parseIntent runs inside
 * getLayoutId, and initView depends on that having happened before it builds one
 * PhotoDetailFragment per URL in the pager. initData then adds two things: a page listener that
 * keeps mIndex and the "n/total" counter in step, and the save click. Saving asks for storage
 * permissions, downloads the current URL through GlideDownloadImageTask, copies the file into
 * DCIM/Camera under a random name and asks the gallery to refresh.
 */
package com.zhy.qianyan.view.photoview

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.viewpager.widget.ViewPager
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhy.qianyan.R
import com.zhy.qianyan.activity.BaseActivityKt
import com.zhy.qianyan.scrap.view.MyFragmentPagerAdapter
import com.zhy.qianyan.utils.FileUtil
import com.zhy.qianyan.utils.IOLib
import com.zhy.qianyan.utils.PermissionUtil
import com.zhy.qianyan.utils.ToastUtil
import com.zhy.qianyan.utils.image.FileListener
import com.zhy.qianyan.utils.image.GlideDownloadImageTask
import com.zhy.qianyan.view.HackyViewPager
import java.io.File

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
@SuppressLint("SetTextI18n")
class PhotoDetailActivity : BaseActivityKt() {

    /**
     * start() writes these same literal strings, because the companion object cannot read these
     * instance properties; the two sets must be kept identical.
     */
    private val KEY_URLS = "key_urls"
    private val KEY_INDEX = "key_index"
    private val KEY_SHOW_SAVE = "key_show_save"

    private var mUrls: ArrayList<String> = arrayListOf()
    private var mIndex: Int = 0
    private var mShowSave: Boolean = false

    companion object {
        fun start(context: Context, urls: List<String>, index: Int, showSave: Boolean) {
            context.startActivity(Intent(context, PhotoDetailActivity::class.java).apply {
                // The cast works only if the caller's list really is an ArrayList; any other List
                // implementation throws ClassCastException here.
                putStringArrayListExtra("key_urls", urls as ArrayList<String>)
                putExtra("key_index", index)
                putExtra("key_show_save", showSave)
            })
        }
    }

    override fun getLayoutId(): Int {
        // Reading the extras here fills mUrls, mIndex and mShowSave, which initView and initData
        // both read later.
        parseIntent()
        return R.layout.photo_detail_layout
    }

    override fun initView() {
        findViewById<ImageView>(R.id.ivSave).visibility = if (mShowSave) View.VISIBLE else View.GONE
        // The counter starts at 1: index 0 out of 5 URLs shows "1/5".
        findViewById<TextView>(R.id.tvNum).text = "${mIndex + 1}/${mUrls.size}"
        findViewById<HackyViewPager>(R.id.vpPhotoDetail).also {
            it.adapter = MyFragmentPagerAdapter(supportFragmentManager, mUrls.map { url ->
                PhotoDetailFragment().apply { setUrl(url) }
            })
        }
        // An index equal to or larger than the list size is not applied, so the pager stays on its
        // first page.
        if (mIndex < mUrls.size) {
            findViewById<HackyViewPager>(R.id.vpPhotoDetail).currentItem = mIndex
        }
    }

    override fun initData() {
        findViewById<HackyViewPager>(R.id.vpPhotoDetail).also {
            it.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                // The listener uses onPageScrolled, so the counter updates during a drag as well
                // as after it. Here position is the leftmost visible page, so dragging back from
                // page 3 toward page 2 already shows 2.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    mIndex = position
                    findViewById<TextView>(R.id.tvNum).text = "${mIndex + 1}/${mUrls.size}"
                }

                override fun onPageSelected(position: Int) {}

            })
        }
        findViewById<ImageView>(R.id.ivSave).setOnClickListener {
            // requestEach emits one result per permission, so this lambda runs twice. Only the
            // write-permission result triggers save or the dialog, which keeps the save from
            // running twice.
            RxPermissions(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe {
                if (it.granted) {
                    //允许权限，save
                    if (it.name == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                        save()
                    }
                } else if (!it.shouldShowRequestPermissionRationale && it.name == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                    PermissionUtil.showRequestPermissionFailedDialogForRead(this)
                }
            }
        }


    }

    private fun parseIntent() {
        // The !! throws if the activity was started without the URL list extra.
        mUrls = intent.getStringArrayListExtra(KEY_URLS)!!
        mIndex = intent.getIntExtra(KEY_INDEX, 0)
        mShowSave = intent.getBooleanExtra(KEY_SHOW_SAVE, false)
    }

    fun save() {
        showDialogLoading()
        GlideDownloadImageTask(this, object : FileListener {
            override fun onSuccess(file: File) {
                // The target is <external storage>/DCIM/Camera/. mkdir creates only the last
                // folder, so DCIM must already exist.
                val downloadFilePath: String = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator
                val downloadFileDir = File(downloadFilePath)
                if (!downloadFileDir.exists()) {
                    downloadFileDir.mkdir()
                }
                // Extension runs from the last "." of the last path segment to its end: ".../a.jpg" gives ".jpg".
                val segment = Uri.parse(mUrls[mIndex]).lastPathSegment ?: ""
                // A last segment with no dot gives an empty extension, so the file is named by the
                // UUID alone.
                val type = if (segment.contains(".")) segment.substring(segment.lastIndexOf(".")) else ""
                val downloadFile = File(downloadFileDir, "${IOLib.UUID()}$type")
                // The loading dialog is hidden before the copy and the gallery refresh run.
                hideDialogLoading()
                FileUtil.saveFile(file, downloadFile.absolutePath)
                FileUtil.remindAlbumRefresh(this@PhotoDetailActivity, downloadFile.absolutePath)
            }

            override fun onFile() {
                ToastUtil.showShort(this@PhotoDetailActivity, "保存失败，无权限或存储空间不足")
                hideDialogLoading()
            }

        }).execute(mUrls[mIndex])
    }
}
