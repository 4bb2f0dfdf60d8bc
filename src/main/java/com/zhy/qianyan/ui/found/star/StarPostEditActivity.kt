/*
 * Screen for writing a star post. It reads an optional starting text, photo URLs, a star id and a
 * post id from the intent, then shows the text in an editor and the photos in a grid. One mutable
 * imageUrls list is handed to the adapter, to both image listeners and to the result observer. The
 * text watcher is kept in a field so onDestroy can detach it.
 */
package com.zhy.qianyan.ui.found.star

import android.os.Bundle
import android.text.TextWatcher

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import app.ui.binding.ActivityStarPostEditBinding
import com.zhy.qianyan.ui.base.util.CommonUtils
import com.zhy.qianyan.ui.found.star.adapter.ImagePhotoAdapter

import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ImageUrl

import dagger.hilt.android.AndroidEntryPoint

@Router(host = "app", path = "/app/star_post_edit", scheme = "qianyan")
@AndroidEntryPoint
class StarPostEditActivity : Hilt_StarPostEditActivity() {
  lateinit var mBinding: ActivityStarPostEditBinding
  val viewModel by viewModels<StarEditPostViewModel>()
  /**
   * Null when the intent has no such extra; the forEach in onCreate then adds nothing.
   */
  private val photoUrls by lazy {
    intent.getStringArrayExtra("star_photo")
  }
  /**
   * Falls back to 0 when the intent does not carry the id.
   */
  val starId by lazy {
    CommonUtils.getIntParam(intent, "star_id", 0)
  }
  private val contentText by lazy {
    intent.getStringExtra("star_content")
  }
  val postId by lazy {
    CommonUtils.getIntParam(intent, "star_post_id", 0)
  }
  val imageAdapter by lazy { ImagePhotoAdapter(ArrayList()) }
  private var contentWatcher: TextWatcher? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mBinding = ActivityStarPostEditBinding.inflate(layoutInflater)
    setContentView(mBinding.root)
    setTitleResId(R.string.pub_like_post)
    showMenuText(R.string.publish)
    setOnMenuClickListener(NavigationClickListener(this))
    // Stored so the same instance can be removed in onDestroy.
    contentWatcher = ContentTextWatcher(this)
    mBinding.content.addTextChangedListener(contentWatcher)
    // Three photos per row.
    mBinding.photoList.layoutManager = GridLayoutManager(baseContext, 3)
    val imageUrls = mutableListOf<ImageUrl>()
    photoUrls?.forEach {
      imageUrls.add(ImageUrl(it))
    }
    contentText?.let { mBinding.content.setText(it) }
    // placeholder entry appended while fewer than 6 photos are selected
    if (imageUrls.size < 6) {
      // With 2 URLs from the intent the list holds 3 entries; with 6 or more, nothing is added.
      imageUrls.add(ImageUrl("10000"))
    }
    imageAdapter.setData(imageUrls)
    mBinding.photoList.adapter = imageAdapter
    // The same imageUrls list goes to both listeners and to the observer below.
    imageAdapter.setOnImageClickListener(PhotoListBlock(imageUrls, this))
    imageAdapter.setOnImageRemoveClickListener(PhotoRemoveBlock(this, imageUrls))
    // Bound to this activity's lifecycle, so the observer stops receiving once the activity is
    // destroyed.
    viewModel.editPostState.observe(
      this,
      EditPostResultObserver(this, imageUrls)
    )
  }

  override fun onDestroy() {
    super.onDestroy()
    contentWatcher?.let { mBinding.content.removeTextChangedListener(it) }
  }

  companion object {
    const val INITIAL_VALUE = 0
  }
}
