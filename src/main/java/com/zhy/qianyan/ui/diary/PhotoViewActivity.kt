/*
 * Full-screen image viewer reached by the "/app/photo_view" route. It builds one page per URL in
 * the "images" extra, opens at the "index" extra and keeps a "n/total" counter. It loads each
 * page's image on the first showing and on every later selection. Permission checks run through a
 * rationale dialog before a request launcher. saveImage downloads the current picture off the main
 * thread and adds it to the gallery.
 */
package com.zhy.qianyan.ui.diary

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import java.io.File
import download.ImageDownloader
import app.toast.ToastUtils
import app.flags.ImageUtils
import android.os.Environment
import com.zhy.qianyan.ui.base.BaseActivity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.database.util.setStatusBarDarkMode
import app.diary.ActionClickListener
import app.diary.ClickActionListener2
import app.diary.PermissionResultHandler
import app.diary.PhotoViewFinisher
import app.dialog2.AlertDialogBuilder
import app.paging2.PermissionRationale
import app.paging2.PermissionRequestTask
import app.ui.PhotoContainerView
import app.ui.binding.PhotoViewBinding
import com.didi.drouter.annotation.Router
import com.luck.picture.lib.photoview.PhotoView
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint

@Router(
    scheme = "qianyan",
    host = "app",
    path = "/app/photo_view"
)
@AndroidEntryPoint
class PhotoViewActivity : Hilt_PhotoViewActivity() {

    companion object {
        const val ZERO = 0
    }

    private lateinit var binding: PhotoViewBinding

    @JvmField
    var currentPosition = ZERO

    @JvmField
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PermissionResultHandler(this)
    )

    @JvmField
    val picturesLazy: Lazy<List<String>> = lazy { intent.getStringArrayListExtra("images") ?: arrayListOf() }

    private val initialIndex: Int by lazy { intent.getIntExtra("index", ZERO) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhotoViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarDarkMode(false, true)
        binding.statusBar.run {
            val params = layoutParams
            val resources = context.resources
            // Sizes the status-bar placeholder to the system's own status bar height, so content
            // starts below it.
            params.height = resources.getDimensionPixelSize(
                resources.getIdentifier("status_bar_height", "dimen", "android")
            )
            layoutParams = params
        }
        binding.menuButton.setOnClickListener(ActionClickListener(0, this))
        binding.backButton.setOnClickListener(ClickActionListener2(0, this))
        // Tracks the shown page; the page-change listener keeps it current.
        currentPosition = initialIndex

        val urls = picturesLazy.value
        val position = initialIndex
        // With no URLs the pager stays empty and the counter is left untouched.
        if (urls.isNotEmpty()) {
            // 创建ViewPager适配器
            val adapter = PhotoPagerAdapter(
                urls.map {
                    // All pages are built up front, one per URL, each inflating the photo layout
                    // and keeping its photo view and progress bar.
                    PhotoContainerView(this, null, 0).apply {
                        LayoutInflater.from(this@PhotoViewActivity).inflate(R.layout.layout_photo, this)
                        photoView = findViewById<PhotoView>(R.id.photo_view)
                        progressBar = findViewById<ProgressBar>(R.id.progress_bar)
                    }
                } as ArrayList<PhotoContainerView>
            )
            binding.viewPager.apply {
                this.adapter = adapter
                // The index extra is used unchecked for the pager and for pages, so it must lie
                // between 0 and urls.size - 1.
                setCurrentItem(position)
                (adapter.pages[position]).setImageUrl(
                    urls[position],
                    { PhotoViewFinisher(this@PhotoViewActivity).invoke() }
                )
            }

            // One-based for display: index 2 of 5 images shows "3/5".
            binding.counter.text = "${position + 1}/${urls.size}"

            // Each selected page loads its image and moves the counter.
            binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    currentPosition = position
                    // Sets the URL again on every selection, including pages seen before.
                    adapter.pages[position].setImageUrl(urls[position], { PhotoViewFinisher(this@PhotoViewActivity).invoke() })
                    binding.counter.text = "${position + 1}/${urls.size}"
                }
            })
        }
    }

    /**
     * Hands [callback] an empty array when every permission is held, else shows the rationale
     * dialog whose confirm hands it the ones still missing.
     */
    fun requestPermissionsWithRationale(callback: (Array<out String>) -> Unit, permissions: Array<String>) {
        // Keeps only the permissions not yet granted, so the dialog lists just those.
        val ungranted = permissions.filter {
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()
        if (ungranted.isEmpty()) {
            callback(emptyArray())
        } else {
            AlertDialogBuilder(this).apply {
                setMessage(PermissionRationale.buildPermissionMessage(ungranted))
                setTitle(R.string.Permission)
                setPositiveText(R.string.OK)
                // Confirming hands the missing permissions and the callback to the request task.
                positiveListener = PermissionRequestTask(callback, ungranted)
            }.show()
        }
    }

    /** Downloads [picture] into the pictures folder and adds it to the gallery. */
    suspend fun saveImage(picture: String) {
        val dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path ?: ""
        // Names the file after the last path segment of the URL: ".../a/b.jpg" is saved as "b.jpg"
        // in the pictures folder.
        val path = dir + File.separator + picture.substringAfterLast('/')
        // Runs the download on the IO dispatcher, then resumes on the caller's context for the
        // toasts.
        val saved = withContext(Dispatchers.IO) { ImageDownloader.download(picture, path) }
        // Reports success only when the download succeeded and the gallery insert returned a
        // non-null result.
        if (saved && ImageUtils.saveImageToGallery(this, File(path)) != null) {
            ToastUtils.showToast(this, "保存成功")
        } else {
            ToastUtils.showToast(this, "保存失败")
        }
    }

    class PhotoPagerAdapter(internal val pages: ArrayList<PhotoContainerView>) :
        PagerAdapter() {
        override fun isViewFromObject(view: View, any: Any): Boolean {
            // Each page's view is its own key object, so a view matches only the object it was
            // returned as.
            return view == any
        }

        override fun getCount(): Int = pages.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Adds the prebuilt view instead of inflating one; the list keeps every page alive.
            container.addView(pages[position])
            return pages[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            // Detaches the view only; it stays in pages and is added again when the pager returns
            // to it.
            container.removeView(pages[position])
        }
    }
}
