package com.zhy.qianyan.ui.found.star

import com.zhy.qianyan.core.data.model.ImageUrl

/**
 * A picture's remove button in the post editor: the picture goes, and the add tile comes back when
 * it was gone.
 */
class PhotoRemoveBlock(
    private val activity: StarPostEditActivity,
    private val imageUrls: MutableList<ImageUrl>
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        imageUrls.removeAt(position)
        if (imageUrls.none { it.imgUrl == "10000" }) imageUrls.add(ImageUrl("10000"))
        activity.imageAdapter.setData(imageUrls)
    }
}
