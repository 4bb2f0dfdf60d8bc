/*
 * Shows a diary's images by picking a container from the image count, making it visible and
 * loading one image into each ImageView child of that container. A click on child i calls the
 * callback with i, so the caller learns which image was tapped.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zhy.qianyan.R
import com.zhy.qianyan.diary.bean.DiaryBean
import com.zhy.qianyan.utils.image.GlideImageLoader

class DiaryDetailImagesView(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {

    private val mParentView = LayoutInflater.from(context).inflate(R.layout.view_diary_detail_images, this)

    fun setData(
        images: List<DiaryBean.ImgsBean>,
        body: ((Int) -> Unit)
    ) {
        // With no images, no container is looked up or shown.
        if(images.isEmpty()) return
        initView(images, body)
    }

    private fun initView(data: List<DiaryBean.ImgsBean>, body: ((Int) -> Unit)) {
        getLayout(data.size).run {
            (0 until childCount).forEach { i ->
                val img = getChildAt(i) as ImageView

                img.setOnClickListener { body(i) }

                GlideImageLoader.loadImage(img, data[i].img_url)
            }
        }
    }

    private fun getLayout(size: Int): ViewGroup {
        // 布局中按图片数量命名的容器：layout1、layout2 ...
        val layoutId = resources.getIdentifier("layout" + size, "id", context.packageName)
        return mParentView.findViewById<ViewGroup>(layoutId)
            .apply {
                visibility = View.VISIBLE
            }
    }
}
