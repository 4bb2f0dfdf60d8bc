/*
 * Loads images into an ImageView with a centre crop and, when the matching dimension resource is
 * above zero, rounded corners, and can fetch a square bitmap for a callback. The three load
 * overloads run the same steps and differ only in the request scope (Fragment or Context) and the
 * model (URL string or resource id). Each picks the small-video radius or the news radius, builds
 * the transformation list and starts one Glide request into the view. download skips both caches
 * and reports the bitmap, or null on failure, through the caller's lambda. No state is kept
 * between calls.
 */
package com.oblevel.sdk.glide

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

object GlideUtil {
    fun load(
        fragment: Fragment,
        string: String,
        @DrawableRes placeholderResId: Int,
        imageView: ImageView,
        isSmallVideo: Boolean = false
    ) {
        // The radius is read through the ImageView's own resources, not the fragment's, and
        // getDimensionPixelSize turns the dimension into whole pixels.
        val radius: Int = if (isSmallVideo) {
            imageView.context.resources.getDimensionPixelSize(R.dimen.oblevel_news_small_video_image_radius)
        } else {
            imageView.context.resources.getDimensionPixelSize(R.dimen.oblevel_news_image_radius)
        }
        // Glide's RoundedCorners takes only a positive radius, so a dimension of 0 falls back to
        // CenterCrop alone; cropping comes first so the corners are cut on the cropped image.
        val options: Array<BitmapTransformation> = if (radius > 0) {
            arrayOf(CenterCrop(), RoundedCorners(radius))
        } else {
            arrayOf(CenterCrop())
        }
        // The transform list applied last holds the crop followed by the corners, so both reach
        // the view together.
        Glide.with(fragment)
            .load(string)
            .centerCrop()
            .centerCrop()
            .placeholder(placeholderResId)
            .apply(RequestOptions().transform(*options))
            .into(imageView)
    }

    /**
     * Same steps as the String overload, with an integer resource id as the model.
     */
    fun load(
        fragment: Fragment,
        resourceId: Int,
        @DrawableRes placeholderResId: Int,
        imageView: ImageView,
        isSmallVideo: Boolean = false
    ) {
        val radius: Int = if (isSmallVideo) {
            imageView.context.resources.getDimensionPixelSize(R.dimen.oblevel_news_small_video_image_radius)
        } else {
            imageView.context.resources.getDimensionPixelSize(R.dimen.oblevel_news_image_radius)
        }
        val options: Array<BitmapTransformation> = if (radius > 0) {
            arrayOf(CenterCrop(), RoundedCorners(radius))
        } else {
            arrayOf(CenterCrop())
        }
        Glide.with(fragment)
            .load(resourceId)
            .centerCrop()
            .centerCrop()
            .placeholder(placeholderResId)
            .apply(RequestOptions().transform(*options))
            .into(imageView)
    }

    /**
     * Here resourceId is the placeholder, not the model, and the request follows the lifecycle
     * Glide derives from the Context.
     */
    fun load(
        context: Context,
        string: String,
        @DrawableRes resourceId: Int,
        imageView: ImageView,
        isSmallVideo: Boolean = false
    ) {
        val radius: Int = if (isSmallVideo) {
            imageView.context.resources.getDimensionPixelSize(R.dimen.oblevel_news_small_video_image_radius)
        } else {
            imageView.context.resources.getDimensionPixelSize(R.dimen.oblevel_news_image_radius)
        }
        val options: Array<BitmapTransformation> = if (radius > 0) {
            arrayOf(CenterCrop(), RoundedCorners(radius))
        } else {
            arrayOf(CenterCrop())
        }
        Glide.with(context)
            .load(string)
            .centerCrop()
            .placeholder(resourceId)
            .apply(RequestOptions().transform(*options))
            .into(imageView)
    }

    /**
     * Delivers the bitmap only through listener; the value returned by submit is not kept.
     */
    fun download(activity: Activity, imageUrl: String, size: Int, listener: (Bitmap?) -> Unit) {
        Glide.with(activity)
            .asBitmap()
            .load(imageUrl)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .override(size, size)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Failure reaches the caller as null, so listener has to handle a missing
                    // bitmap.
                    listener.invoke(null)
                    // Returning false leaves Glide to carry on with its normal handling of the
                    // result.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    listener.invoke(resource)
                    return false
                }

            })
            .submit(size, size)
    }
}
