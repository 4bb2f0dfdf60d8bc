/*
 * Shows a scrap material's background image from app-specific external storage. The constructor
 * inflates a layout and keeps its image view in a holder; loadMaterialImage builds the file path
 * from the bean, picks a scale type and hands the file to Coil's image loader.
 */
package com.zhy.qianyan.view.scrap

import coil.Coil
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.di.AppContext
import com.blankj.utilcode.util.FileUtils
import com.zhy.qianyan.R
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean
import databinding.ScrapImageHolder
import java.io.File
import androidx.viewbinding.ViewBindings
import coil.request.ImageRequest

class ScrapPaperView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    val holder: ScrapImageHolder

    init {
        // The view is inflated without being attached so it can be added explicitly; a missing
        // iv_bg child fails straight away with its resource name.
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_scrap_paper, this, false)
        addView(rootView)
        val imageView = ViewBindings.findChildViewById(rootView, R.id.iv_bg) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.iv_bg))
            )
        val homeView = rootView as FrameLayout
        holder = ScrapImageHolder(imageView)
    }

    fun loadMaterialImage(bean: MaterialDataBean) {
        val id = bean.id
        val code = bean.name
        val dirPath = AppContext.instance.getExternalFilesDir("scrap/background")
        val path = "$dirPath/$id/$code.png"

        // If the file is missing the method returns quietly, and whatever image was shown before
        // stays in place.
        val exist = FileUtils.isFileExists(path)
        if (!exist) {
            return
        }

        val edge = bean.edge
        val repeat = bean.repeat
        // Edge wins over repeat: with both set, FIT_XY stretches the image; with only repeat,
        // FIT_CENTER is used; with neither, CENTER_CROP.
        holder.image.scaleType = if (edge.isNotEmpty()) ImageView.ScaleType.FIT_XY
        else if (repeat.isNotEmpty()) ImageView.ScaleType.FIT_CENTER
        else ImageView.ScaleType.CENTER_CROP

        loadImage(holder.image, path)
    }

    private fun loadImage(iv: ImageView, path: String) {
        val imageLoader = Coil.imageLoader(iv.context)
        val request = ImageRequest.Builder(iv.context)
            .data(File(path))
            .target(iv)
            .allowHardware(false)
        imageLoader.enqueue(request.build())
    }
}
