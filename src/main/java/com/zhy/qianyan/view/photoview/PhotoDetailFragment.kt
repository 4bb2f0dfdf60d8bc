/*
 * Displays one page of the photo gallery. The URL must be set with setUrl before the view is
 * built. While Glide loads that URL into the PhotoView, the ivLoading animation plays. On success
 * the animation stops and the loading image is hidden; on failure the animation stops but the
 * image stays visible.
 */
package com.zhy.qianyan.view.photoview

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zhy.qianyan.R
import com.zhy.qianyan.fragment.BaseFragmentKt

class PhotoDetailFragment : BaseFragmentKt() {

    /**
     * The URL is held only in this field, not in the fragment's arguments, so setUrl must come
     * before initView starts the load.
     */
    private var url = ""
    private var animDrawable: AnimationDrawable? = null


    fun setUrl(url: String) {
        this.url = url
    }

    override fun getLayoutId(): Int {
        return R.layout.photo_detail_item
    }

    override fun initView() {
        requireView().findViewById<ImageView>(R.id.ivLoading).visibility = View.VISIBLE
        // The cast expects the layout to give ivLoading an AnimationDrawable background; any other
        // background throws ClassCastException.
        animDrawable = requireView().findViewById<ImageView>(R.id.ivLoading).background as AnimationDrawable
        animDrawable?.start()
        Glide.with(this)
                .load(url)
                .addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        animDrawable?.stop()
                        // Returning false tells Glide the event was not handled, so its target
                        // still does its normal failure handling.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        animDrawable?.stop()
                        // The view can be null if the load finishes after the fragment's view has
                        // gone, so null-safe lookups are used here instead of requireView.
                        if (view?.findViewById<ImageView>(R.id.ivLoading) != null) {
                            view?.findViewById<ImageView>(R.id.ivLoading)?.visibility = View.GONE
                        }
                        return false
                    }
                }).into(requireView().findViewById<PhotoView>(R.id.mPhotoView))

    }
}
