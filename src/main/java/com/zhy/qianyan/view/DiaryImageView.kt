/*
 * Lays out a diary's images in a grid picked by how many there are, and loads each one into an
 * ImageView with Coil. Each image reports its index to itemClick when tapped.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import coil.load
import com.zhy.qianyan.R
import java.io.File

class DiaryImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defaultStyleAttr: Int = 0
) : FrameLayout(context, attrs, defaultStyleAttr) {

    fun setImages(images: ArrayList<String>, itemClick: Function1<Int, Unit>){
        // An empty list inflates nothing.
        if (images.isEmpty()) return
        // Counts 1 to 5 each have their own layout, and 6 or more share the six-slot layout.
        when(images.size){
            1 ->{
                LayoutInflater.from(context).inflate(R.layout.item_itemdata_image_1, this)
            }
            2 ->{
                LayoutInflater.from(context).inflate(R.layout.item_itemdata_image_2, this)
            }
            3 ->{
                LayoutInflater.from(context).inflate(R.layout.item_itemdata_image_3, this)
            }
            4 ->{
                LayoutInflater.from(context).inflate(R.layout.item_itemdata_image_4, this)
            }
            5 ->{
                LayoutInflater.from(context).inflate(R.layout.item_itemdata_image_5, this)
            }
            else ->{
                LayoutInflater.from(context).inflate(R.layout.item_itemdata_image_6, this)

            }
        }
        val root = getChildAt(0) as ViewGroup
        // Capping at 6 keeps each index within the slots of the six-image layout.
        val _images = images.take(6)
        _images.forEachIndexed { index, pathString ->
            val img = root.getChildAt(index) as ImageView
            // Strings starting with "http" load as URLs and all others as local file paths.
            if (pathString.startsWith("http")) {
                img.load(pathString){
                    // Hardware bitmaps are off and RGB565 is allowed, and the same icon serves as
                    // both placeholder and error image.
                    allowHardware(false)
                    allowRgb565(true)
                    error(R.drawable.ic_baseline_image_24)
                    placeholder(R.drawable.ic_baseline_image_24)
                }
            } else {
                img.load(File(pathString)) {
                    allowHardware(false)
                    allowRgb565(true)
                    error(R.drawable.ic_baseline_image_24)
                    placeholder(R.drawable.ic_baseline_image_24)
                }
            }
            img.setOnClickListener { itemClick(index) }

        }
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
