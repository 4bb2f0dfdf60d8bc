package com.zhy.qianyan.ui.found.star

/**
 * The post editor's 发布: publishes the text with the picked pictures (the add tile left out).
 */
class NavigationClickListener(private val activity: StarPostEditActivity) : () -> Unit {
    override fun invoke() {
        val images = activity.imageAdapter.data.filter { it.imgUrl != "10000" }
        activity.viewModel.editPost(activity.starId, activity.postId, activity.mBinding.content.text.toString(), images)
    }
}
