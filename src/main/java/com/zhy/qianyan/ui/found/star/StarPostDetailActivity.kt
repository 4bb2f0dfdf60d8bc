package com.zhy.qianyan.ui.found.star

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import converters.date.Result2 as ApiResult
import app.client.main.databinding.StarPostDetailBinding
import app.client.main.ui.common.utils.int
import app.client.main.ui.common.utils.setupStatusBar
import app.client.main.ui.common.utils.showToast
import coil.Coil
import coil.load
import coil.request.ImageRequest
import coil.target.Target
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.StarPost
import com.zhy.qianyan.view.PhotoViewWrapper

@Router(scheme = "qianyan", host = "app", path = "/app/star_post")
class StarPostDetailActivity : Hilt_StarPostDetailActivity() {

    lateinit var binding: StarPostDetailBinding

    val viewModel: StarPostDetailViewModel by viewModels()

    private val starPost by lazy {
        intent.getParcelableExtra<StarPost>("star_post")
    }

    private val cover by lazy {
        intent.getStringExtra("star_cover")
    }

    val postId by lazy {
        intent.int("star_post_id", 0)
    }

    /**
     * Always returned with RESULT_OK; the "refresh" extra is only added after a successful delete.
     */
    private val resultIntent = Intent()

    override fun finish() {
        setResult(Activity.RESULT_OK, resultIntent)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StarPostDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupStatusBar(this, true, true)

        // Give the placeholder view the height of the system status bar
        val statusBar = binding.statusBar
        val layoutParams = statusBar.layoutParams
        val resources = statusBar.context.resources
        layoutParams.height = resources.getDimensionPixelSize(
            resources.getIdentifier("status_bar_height", "dimen", "android")
        )
        statusBar.layoutParams = layoutParams

        viewModel.postState.observe(this, ::observeDeleteResult)

        binding.backButton.setOnClickListener {
            finish()
        }

        // A post passed in the intent takes priority over fetching by id. An id of 0 is the
        // default and means no id was given.
        if (starPost != null) {
            bindPost(starPost!!)
        } else if (postId != 0) {
            // The fetch waits until the screen is resumed. Its result arrives through detailState.
            lifecycleScope.launchWhenResumed {
                viewModel.getStarPostDetail(postId)
            }
            viewModel.detailState.observe(this, ::observeFetchResult)
        } else {
            // With neither a post nor an id there is nothing to show, so the screen closes. The
            // return skips any further setup.
            showToast(this, "明星帖子不存在")
            finish()
            return
        }
    }

    // Empty target: the request only warms the image cache
    class ImageLoadListener : Target {
        override fun onStart(placeholder: Drawable?) {
        }

        override fun onError(error: Drawable?) {
        }

        override fun onSuccess(result: Drawable) {
        }
    }

    fun preloadNeighborImage(images: List<String>, currentIndex: Int) {
        val neighborImages = mutableListOf<String>()
        if (currentIndex - 1 >= 0) {
            neighborImages.add(images[currentIndex - 1])
        } else if (currentIndex + 1 < images.size - 1) {
            neighborImages.add(images[currentIndex + 1])
        }
        neighborImages.forEach {
            Coil.imageLoader(this).enqueue(
                ImageRequest.Builder(this).data(it)
                    .target(ImageLoadListener()).build()
            )
        }
    }

    fun bindPost(starPost: StarPost) {
        binding.pageIndicatorText.visibility = View.VISIBLE
        binding.moreIcon.visibility = View.VISIBLE
        binding.group.visibility = View.VISIBLE
        binding.avatarView.setUser(starPost.user, false)
        binding.contentText.text = starPost.content
        binding.commentNumText.text = starPost.commentNum.toString()
        binding.likeNumText.text = starPost.likeNum.toString()
        binding.likeIcon.setImageResource(if (starPost.myLike == 1) R.drawable.star_post_like_hightlight else R.drawable.star_post_like)

        val images = starPost.images.map { it.imageUrl }
        // With no images, the cover from the intent is shown if one was passed. Otherwise the
        // pager stays empty.
        if (images.isEmpty()) {
            val cover = cover
            if (cover != null) {
                binding.coverImage.visibility = View.VISIBLE
                binding.coverImage.load(cover)
            }
        } else {
            // One view is created per image up front. The adapter adds and removes these same
            // instances.
            val photoViews = images.map {
                PhotoViewWrapper(this)
            }
            binding.pager.adapter = PhotoPagerAdapter(photoViews)
            binding.pager.currentItem = 0
            // Only the first page loads at once. Other pages load when they are selected.
            photoViews[0].loadImage(images[0])
            binding.pageIndicatorText.text = "1/${images.size}"
            binding.pager.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // The page count equals images.size, so i equals position. The indicator is
                    // 1-based: position 2 of 5 reads "3/5".
                    val i = position % images.size
                    binding.pageIndicatorText.text = "${i + 1}/${images.size}"
                    photoViews[position].loadImage(images[position])
                    preloadNeighborImage(images, position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            preloadNeighborImage(images, 0)
        }

        binding.likeButton.setOnClickListener {
            // myLike 0 means not liked. Any other value cancels the like for the post captured at
            // bind time.
            if (starPost.myLike == 0) {
                viewModel.likeStarPost(starPost)
            } else {
                viewModel.cancelLikeStarPost(starPost)
            }
        }
        binding.commentButton.setOnClickListener {
            StarTopicCommentsSheetFragment(starPost)
                .show(supportFragmentManager, "")
        }

        binding.shareButton.setOnClickListener {
            ShareDialogFragment
                .newInstance(starPost.id, "/app/star_post", "qianyan://app/star_post?id=${starPost.id}", true)
                .show(supportFragmentManager, "")
        }

        binding.moreIcon.setOnClickListener {
            val input = AlertDialog.Builder(this)
            if (starPost.isMyself(UserManager.user)) {
                input.setItems(
                    arrayOf("删除帖子")
                ) { d, w ->
                    viewModel.deleteStarPost(starPost)
                }.create().show()
            } else {
                input.setItems(
                    arrayOf("举报帖子")
                ) { d, w ->
                    ReportDialogFragment(true, starPost.id) {
                        showToast(this, "举报成功")
                    }.show(supportFragmentManager, null)
                }.create().show()
            }
        }
    }

    private fun observeFetchResult(state: UiState<StarPostDetailUiState>) {
        // States without a result are ignored.
        state.result?.value?.let { uiState ->
            when (uiState) {
                is ApiResult.Success -> {
                    uiState.value.starPost?.let {
                        bindPost(it)
                    }
                }
                is ApiResult.Error -> {
                    // The detail state is reset before closing, so the same error is not handled
                    // again.
                    showToast(this, (uiState as? ApiResult.Error<Void>)?.message)
                    viewModel.detailState.value?.resetState()
                    finish()
                }
            }
        }
    }

    private fun observeDeleteResult(state: UiState<StarPostUiState>) {
        state.result?.value?.let { uiState ->
            when (uiState) {
                is ApiResult.Success -> {
                    showToast(this, "删除成功")
                    resultIntent.putExtra("refresh", true)
                    finish()
                }
                is ApiResult.Error -> {
                    showToast(this, (uiState as? ApiResult.Error<Void>)?.message)
                }
            }
            // The delete result is reset after either outcome. The fetch path resets only on
            // error.
            viewModel.postState.value?.resetState()
        }
    }

    class PhotoPagerAdapter(private val images: List<View>) : PagerAdapter() {

        override fun getCount() = images.size

        /**
         * instantiateItem returns the page view itself, so identity is the match.
         */
        override fun isViewFromObject(view: View, any: Any) = view === any

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(images[position])
            return images[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            // Removes the stored instance so it can be added again when the page comes back.
            container.removeView(images[position])
        }
    }
}
