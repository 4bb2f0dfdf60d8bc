/*
 * Shows one star post with its photos, text, like and comment counts. The post comes from a
 * parcelable intent extra; if that is absent, it is fetched by id once the screen is resumed; with
 * neither, the screen closes. bindPost fills the views, builds a photo pager and wires the like,
 * comment, share and more buttons to the view model. Results come back through two observers: a
 * fetch result rebinds the post, and a successful delete puts a refresh flag into resultIntent
 * before closing. Every exit goes through finish, which returns RESULT_OK with that intent.
 */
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
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import converters.date.Result2 as ApiResult
import app.database.util.setStatusBarDarkMode
import app.dialog2.ReportDialog
import app.dialog2.ShareDialogFragment
import app.event.Event
import app.signing.RequestSigner
import app.signing.resolveImageUrl
import app.toast.ToastUtils.showToast
import app.ui.PhotoContainerView
import app.ui.binding.StarPostDetailBinding
import coil.Coil
import coil.load
import coil.request.ImageRequest
import coil.target.Target
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.QianyanResponse
import com.zhy.qianyan.core.data.model.StarPost
import com.zhy.qianyan.core.data.model.StarPostResponse
import com.zhy.qianyan.ui.base.util.CommonUtils
import com.zhy.qianyan.utils.share.ShareWebsite
import com.luck.picture.lib.photoview.PhotoView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Router(scheme = "qianyan", host = "app", path = "/app/star_post")
class StarPostDetailActivity : Hilt_StarPostDetailActivity() {

    lateinit var binding: StarPostDetailBinding

    val viewModel: StarPostDetailViewModel by viewModels()

    /**
     * Null when the caller passed no post, which sends onCreate to the fetch-by-id path.
     */
    private val starPost by lazy {
        intent.getParcelableExtra<StarPost>("star_post")
    }

    /**
     * Used only when the post has no images of its own.
     */
    private val cover by lazy {
        intent.getStringExtra("star_cover")
    }

    /**
     * 0 is the default and means no id was given.
     */
    val postId by lazy {
        CommonUtils.getIntParam(intent, "star_post_id", 0)
    }

    /**
     * Empty unless a delete succeeds, which adds "refresh"; callers can only tell outcomes apart
     * by that extra.
     */
    private val resultIntent = Intent()

    override fun finish() {
        // Runs on every exit, including the back button and a failed fetch, so the result code is
        // always RESULT_OK.
        setResult(Activity.RESULT_OK, resultIntent)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StarPostDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarDarkMode(true, true)

        // Give the placeholder view the height of the system status bar
        val statusBar = binding.statusBar
        val layoutParams = statusBar.layoutParams
        val resources = statusBar.context.resources
        layoutParams.height = resources.getDimensionPixelSize(
            resources.getIdentifier("status_bar_height", "dimen", "android")
        )
        statusBar.layoutParams = layoutParams

        // Both observers are registered before binding or fetching starts, so the first result is
        // delivered to them.
        viewModel.actionState.observe(this, ::observeDeleteResult)
        viewModel.postState.observe(this, ::observeFetchResult)

        binding.backButton.setOnClickListener {
            finish()
        }

        // The parcel takes precedence over the id, and the id takes precedence over closing.
        if (starPost != null) {
            bindPost(starPost!!)
        } else if (postId != 0) {
            // The fetch waits until the activity is resumed and is suspended while it is paused.
            lifecycleScope.launchWhenResumed {
                viewModel.getStarPostDetail(postId)
            }
        } else {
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

    /**
     * Warms at most two images, the previous and the next one; for example, index 0 of 3 warms
     * only index 1, and index 2 of 3 warms only index 1.
     */
    fun preloadNeighborImage(images: List<String>, currentIndex: Int) {
        val neighborImages = mutableListOf<String>()
        if (currentIndex - 1 >= 0) {
            neighborImages.add(images[currentIndex - 1])
        }
        if (currentIndex + 1 < images.size) {
            neighborImages.add(images[currentIndex + 1])
        }
        neighborImages.forEach {
            Coil.imageLoader(this).enqueue(
                ImageRequest.Builder(this).data(resolveImageUrl(it))
                    .target(ImageLoadListener()).build()
            )
        }
    }

    /**
     * Can run again when a fetch result arrives, so it resets the pager and its listener, and
     * rebinds the click listeners to capture the new post instance.
     */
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
        // When there are no images, the pager is left untouched and only the cover is shown, if
        // one was passed.
        if (images.isEmpty()) {
            val cover = cover
            if (cover != null) {
                binding.coverImage.visibility = View.VISIBLE
                binding.coverImage.load(resolveImageUrl(cover))
            }
        } else {
            // One container is built for every image up front; each inflates the photo layout into
            // itself and keeps its photo view and progress bar.
            val photoViews = images.map {
                PhotoContainerView(this, null, 0).apply {
                    layoutInflater.inflate(R.layout.layout_photo, this)
                    photoView = findViewById<PhotoView>(R.id.photo_view)
                    progressBar = findViewById<ProgressBar>(R.id.progress_bar)
                }
            }
            // On rebind, the current page is kept if it is still in range; viewing index 2 when
            // the post now has 2 images falls back to 0.
            val start = binding.pager.currentItem.takeIf { it < images.size } ?: 0
            // Without this, each rebind would add another listener on top of the old ones.
            binding.pager.clearOnPageChangeListeners()
            binding.pager.adapter = PhotoPagerAdapter(photoViews)
            binding.pager.currentItem = start
            // Only the current page loads at once. Other pages load when they are selected.
            photoViews[start].setImageUrl(resolveImageUrl(images[start]), null)
            // The indicator is 1-based, so the first of three pages reads "1/3".
            binding.pageIndicatorText.text = "${start + 1}/${images.size}"
            binding.pager.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // The adapter's count equals images.size, so position is always in range and i
                    // equals position.
                    val i = position % images.size
                    binding.pageIndicatorText.text = "${i + 1}/${images.size}"
                    // The image for a page is loaded only when that page is selected; its
                    // neighbours are already warmed in the image cache.
                    photoViews[position].setImageUrl(resolveImageUrl(images[position]), null)
                    preloadNeighborImage(images, position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            preloadNeighborImage(images, start)
        }

        binding.likeButton.setOnClickListener {
            // The choice between like and cancel is based on myLike as it was when the post was
            // bound.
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
            // The share link points to this post by id; it uses the first image, or none if the
            // post has no images.
            val website = ShareWebsite(
                title = starPost.user.nickname,
                description = starPost.content,
                url = "qianyan://app/star_post?id=${starPost.id}",
                imageUrl = starPost.images.firstOrNull()?.imageUrl
            )
            ShareDialogFragment.newInstance(website, null)
                .show(supportFragmentManager, "")
        }

        binding.moreIcon.setOnClickListener {
            val input = AlertDialog.Builder(this)
            // The owner of the post gets only a delete option, and everyone else gets only a
            // report option.
            if (starPost.isMyself(RequestSigner.currentAccount?.toUser())) {
                input.setItems(
                    arrayOf("删除帖子")
                ) { d, w ->
                    viewModel.deleteStarPost(starPost)
                }.create().show()
            } else {
                input.setItems(
                    arrayOf("举报帖子")
                ) { d, w ->
                    ReportDialog().apply {
                        // The post id is passed to the report dialog as a string.
                        arguments = bundleOf("obj_id" to starPost.id.toString(), "obj_type" to 7, "is_defender" to false, "operate" to 0)
                    }.show(supportFragmentManager, "ReportDialogFragment")
                }.create().show()
            }
        }
    }

    private fun observeFetchResult(state: PostDetailState) {
        // The post as fetched, or as a like or comment changed it.
        state.postDetail?.getContentIfNotHandled()?.let {
            // The event content is cast to StarPostResponse, and its result is the post that gets
            // bound.
            bindPost((it as StarPostResponse).result)
        }
        // A failed fetch closes the screen; each event is handled once.
        state.postDetailError?.getContentIfNotHandled()?.let {
            showToast(this, (it as ApiResult.Error<*>).errorMessage)
            finish()
        }
    }

    /**
     * Consumes each delete result once; on success the refresh flag is set before finish, so it
     * reaches the caller.
     */
    private fun observeDeleteResult(state: Event<ApiResult<QianyanResponse>>) {
        state.getContentIfNotHandled()?.let { uiState ->
            when (uiState) {
                is ApiResult.Success -> {
                    showToast(this, "删除成功")
                    resultIntent.putExtra("refresh", true)
                    finish()
                }
                is ApiResult.Error -> {
                    showToast(this, uiState.errorMessage)
                }
            }
        }
    }

    /**
     * The pages are the prebuilt views themselves, matched by identity; instantiateItem adds the
     * same instance back each time it is needed, and destroyItem removes it.
     */
    class PhotoPagerAdapter(private val images: List<View>) : PagerAdapter() {

        override fun getCount() = images.size

        override fun isViewFromObject(view: View, any: Any) = view === any

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(images[position])
            return images[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            container.removeView(images[position])
        }
    }
}
