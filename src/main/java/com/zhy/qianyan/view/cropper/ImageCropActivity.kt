/*
 * Screen for cropping an image file named by the "image_path" intent extra. onCreate inflates the
 * layout, checks that each required child view exists and wraps them in an ImageCropBinding. It
 * then validates the path, starts loading the image on the crop view's executor, fills a
 * horizontal list of crop types, and wires the close, flip, rotate and ratio buttons. When
 * cropModeState is non-null, the list is hidden and that mode is set on the crop view instead.
 */
package com.zhy.qianyan.view.cropper

import app.article.collection.ActivityActionClickListener
import app.article.collection.ActivityObjectFactory
import app.crop.ActivityImageLoadListener
import app.crop.ArgumentProvider
import app.crop.CropFlipClickListener
import app.crop.CropModeChangeListener
import app.crop.CropType
import app.crop.CropTypeAdapter
import app.crop.ExtraValueSupplier
import app.crop.ImageLoadTask
import app.crop.MultiActionClickListener
import app.ui.binding.ImageCropBinding
import views.ViewLookup
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.base.BaseActivity
import java.io.File
import app.flags.ReminderToasts

@Router(scheme = "qianyan", host = "app", path = "/app/image_crop")
class ImageCropActivity : BaseActivity() {
    val TAG = "ImageCropActivity"
    /**
     * Lazily built items of the crop-type list; cast to MutableList<CropType> when handed to the
     * adapter.
     */
    private val ratioList by lazy(ActivityObjectFactory(1))
    lateinit var mBinding: ImageCropBinding
    private var imagePath: String = ""
    @JvmField val cropModeExtra = lazy(ArgumentProvider(0, this))

    /**
     * Null means no fixed mode; otherwise it is cast to CropImageView.CropMode and applied at the
     * end of onCreate.
     */
    private val cropModeState by lazy(ExtraValueSupplier(0, this))

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the root must be a ConstraintLayout, or the cast below
        // throws.
        val view = layoutInflater.inflate(2131492954, null, false)

        // Every view of the layout is required; a missing one is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Only the presence of this ConstraintLayout is checked; the binding does not keep it.
        if ((ViewLookup.findChildViewById(2131296532, view) as? ConstraintLayout) == null) missingView(2131296532)
        val closeButton = (ViewLookup.findChildViewById(2131296568, view) as? LinearLayout) ?: missingView(2131296568)
        val cropView = (ViewLookup.findChildViewById(2131296780, view) as? CropImageView) ?: missingView(2131296780)
        val ratioButton = (ViewLookup.findChildViewById(2131296848, view) as? LinearLayout) ?: missingView(2131296848)
        val flipButton = (ViewLookup.findChildViewById(2131297383, view) as? LinearLayout) ?: missingView(2131297383)
        val cropTypeList = (ViewLookup.findChildViewById(2131297749, view) as? RecyclerView) ?: missingView(2131297749)
        val rotateButton = (ViewLookup.findChildViewById(2131297808, view) as? LinearLayout) ?: missingView(2131297808)
        val root = view as ConstraintLayout
        mBinding = ImageCropBinding(root, closeButton, cropView, ratioButton, flipButton, cropTypeList, rotateButton)
        setContentView(root)

        // Without the extra, or when the file is missing, the activity finishes and returns before
        // any loading or listeners are set up.
        if (intent.hasExtra("image_path")) {
            imagePath = intent.getStringExtra("image_path") ?: ""
            if (!File(imagePath).exists()) {
                ReminderToasts.showShortToast(R.string.file_not_exists)
                finish()
                return
            }
        } else {
            finish()
            return
        }
        val uri = Uri.fromFile(File(imagePath))
        val loadListener = ActivityImageLoadListener(this)
        // Loads the source image in the background
        mBinding.cropImageView.apply {
            // Callback and source are assigned before the load task is submitted to the view's
            // executor.
            loadCallback = loadListener
            sourceUri = uri
            if (uri == null) {
                notifyError(loadListener)
                throw IllegalStateException("Source Uri must not be null.")
            }
            executor.submit(ImageLoadTask(this))
        }
        val adapter = CropTypeAdapter(ratioList as MutableList<CropType>)
        // Shown only when cropModeState is null, so a crop type can be picked from the list.
        mBinding.cropTypeList.visibility = if (cropModeState == null) View.VISIBLE else View.GONE
        mBinding.cropTypeList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.cropTypeList.adapter = adapter
        adapter.itemClickListener = CropModeChangeListener(this) as (View, Int, CropType) -> Unit
        // Closing finishes without setting a result.
        mBinding.closeButton.setOnClickListener { finish() }
        mBinding.flipButton.setOnClickListener(CropFlipClickListener(this, 0))
        mBinding.rotateButton.setOnClickListener(MultiActionClickListener(this, 0))
        mBinding.ratioButton.setOnClickListener(ActivityActionClickListener(this, 1))
        (cropModeState as CropImageView.CropMode?)?.let { mBinding.cropImageView.setCropMode(it) }
    }
}
