package com.zhy.qianyan.ui.found.star

import com.zhy.qianyan.core.data.model.ImageUrl
import com.zhy.qianyan.media.SelectorLauncher

/**
 * A tap on the post editor's pictures: the add tile opens the album for the pictures still
 * allowed (six in all); those picked go before it, and it goes once there are six.
 */
class PhotoListBlock(
    private val imageUrls: MutableList<ImageUrl>,
    private val activity: StarPostEditActivity
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        if (imageUrls[position].imgUrl != "10000") return
        SelectorLauncher.openSelector(activity, 6 - position, true) { paths ->
            imageUrls.addAll(position, paths.map { ImageUrl(it) })
            if (imageUrls.size > 6) imageUrls.removeAt(imageUrls.lastIndex)
            activity.imageAdapter.setData(imageUrls)
        }
    }
}
