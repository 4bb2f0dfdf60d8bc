/*
 * Implements the picture selector's ImageEngine with loaders that all go through ImageLoadHelper,
 * each adding its own request settings: a thumbnail size, a GIF decoder, or a custom target. The
 * detail loaders check the decoded size with MediaUtils. A long picture is shown in a
 * SubsamplingScaleImageView and the ImageView is hidden; otherwise the ImageView shows it. The
 * factory hands out one shared instance. The two nested classes are standalone Coil targets, one
 * for rounded corners and one for the long-image switch.
 */
package app.flags

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.ui.listener.SeatImageLoader
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

class ImageLoaderEngine private constructor() : ImageEngine {
    companion object Factory {
        @Volatile
        private var instance: ImageLoaderEngine? = null

        fun getInstance(): ImageLoaderEngine {
            // Double-checked locking: the volatile field lets the fast path skip the lock, and the
            // second null check inside it stops two threads that both saw null from creating two
            // instances.
            return instance ?: synchronized(this) {
                instance ?: ImageLoaderEngine().also { instance = it }
            }
        }
    }

    // ===== 缩略图 =====
    override fun loadGridImage(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        // Center crop fills the thumbnail cell, and the request asks Coil for a 200 by 200 size,
        // so the decode stays small.
        imageView.scaleType= ImageView.ScaleType.CENTER_CROP
        ImageLoadHelper.load(
            imageView = imageView,
            url = url
        ) {
            // Thumbnails load small, over the same placeholder as the folder images.
            size(200, 200)
            placeholder(2131231884)
        }
    }

    /**
     * 加载图片列表图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        imageView.scaleType= ImageView.ScaleType.FIT_CENTER
        ImageLoadHelper.load(
            imageView = imageView,
            url = url
        ) {
            // SeatImageLoader receives this request builder and applies its own settings to it.
            SeatImageLoader(context, 1, imageView).invoke(this)
        }
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 承载ImageView
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        // An empty block keeps Coil's defaults and the ImageView target that ImageLoadHelper set.
        ImageLoadHelper.load(
            imageView = imageView,
            url = url
        ) {
        }
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 承载ImageView Gif
     */
    fun loadAsGifImage(context: Context, url: String, imageView: ImageView) {
        // ImageDecoderDecoder relies on the platform ImageDecoder from API 28; older devices fall
        // back to GifDecoder.
        ImageLoadHelper.load(
            imageView = imageView,
            url = url
        ) {
            // Animated frames need a GIF decoder.
            decoderFactory(
                if (android.os.Build.VERSION.SDK_INT >= 28) coil.decode.ImageDecoderDecoder.Factory()
                else coil.decode.GifDecoder.Factory()
            )
        }
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 承载ImageView,如果加载的是长图则显示长图视图，小图则显示小图视图
     * @param view      长图
     */
    fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        view: SubsamplingScaleImageView?
    ) {
        // Delegates with a null callback, so no loading indicator is signalled.
        loadImage(context, url, imageView, view, null)
    }


    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 承载ImageView
     * @param view      长图
     * @param callback  加入资源完成回调
     */
    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        view: SubsamplingScaleImageView?,
        callback: OnImageCompleteCallback?
    ) {
        ImageLoadHelper.load(
            imageView = imageView,
            url = url
        ) {
            // A long picture shows in the scaling view, any other in imageView.
            allowHardware(false)
            // Replaces the ImageView target that ImageLoadHelper set, so Coil never draws into
            // imageView; the success lambda picks the view instead. Hardware bitmaps are turned
            // off above so the result can be handed on as a plain bitmap. Example: a long image
            // with view null leaves imageView visible and sets the bitmap on it, because only a
            // non-null view may take its place.
            target(
                onStart = { callback?.onShowLoading() },
                onError = { callback?.onHideLoading() },
                onSuccess = { result ->
                    callback?.onHideLoading()
                    val bitmap = (result as BitmapDrawable).bitmap
                    val isLong = MediaUtils.isLongImg(bitmap.width, bitmap.height)
                    view?.visibility = if (isLong) View.VISIBLE else View.GONE
                    imageView.visibility = if (isLong && view != null) View.GONE else View.VISIBLE
                    if (isLong && view != null) {
                        // Zoom settings are applied before setImage, which starts at scale 0,
                        // centre (0,0), orientation 0.
                        view.setQuickScaleEnabled(true)
                        view.setZoomEnabled(true)
                        view.setDoubleTapZoomDuration(100)
                        view.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                        view.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)
                        view.setImage(ImageSource.cachedBitmap(bitmap), ImageViewState(0f, PointF(0f, 0f), 0))
                    } else {
                        imageView.setImageBitmap(bitmap)
                    }
                }
            )
        }
    }

    /**
     * Coil target that shows the result with rounded corners; start and error do nothing, so no
     * placeholder or error drawable reaches the view.
     */
    class RoundedBitmapTarget(private val context: Context, private val view: ImageView) : Target {

        override fun onSuccess(result: Drawable) {
            // 加载完成后以 8 的圆角显示
            val drawable = result as BitmapDrawable
            val rounded = RoundedBitmapDrawableFactory.create(context.resources, drawable.bitmap)
            // The radius is in pixels, so the rounding looks smaller on denser screens.
            rounded.cornerRadius = 8f
            view.setImageDrawable(rounded)
        }

        override fun onStart(placeholder: Drawable?) {}
        override fun onError(error: Drawable?) {}
    }

    // ===== 长图 =====
    class LongImageTarget(
        private val showLoadingCallback: OnImageCompleteCallback?,
        private val failedCallback: OnImageCompleteCallback?,
        private val readyCallback: OnImageCompleteCallback?,
        private val longImageView: SubsamplingScaleImageView?,
        private val imageView: ImageView
    ) : Target {
        /**
         * Each optional callback serves one event: show on start, hide on error, hide on success.
         * The long test uses the drawable's intrinsic size, and the long path casts it to
         * BitmapDrawable for the scaling view.
         */
        override fun onSuccess(result: Drawable) {
            // 加载完成：隐藏进度条，按图片比例选择长图或普通视图
            readyCallback?.onHideLoading()
            val x: Int = result.intrinsicWidth
            val y: Int = result.intrinsicHeight
            val longImage: Boolean = MediaUtils.isLongImg(x, y)
            longImageView?.visibility = if (longImage) View.VISIBLE else View.GONE
            imageView.visibility = if (longImage) View.GONE else View.VISIBLE
            if (longImage) {

                longImageView?.setQuickScaleEnabled(true)
                longImageView?.setZoomEnabled(true)
                longImageView?.setDoubleTapZoomDuration(100)
                longImageView?.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                longImageView?.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)
                longImageView?.setImage(ImageSource.cachedBitmap((result as BitmapDrawable).bitmap), ImageViewState(0f, PointF(0f, 0f), 0))
            } else {
                // 动态配置请求
                val imageLoader = Coil.imageLoader(imageView.context)

                // A normal image is not set directly; the drawable already in memory goes through
                // a second Coil request that targets imageView.
                val request = imageView.let {
                    ImageRequest.Builder(it.context).apply {
                        data(result)
                        target(it)
                    }
                }.build()

                imageLoader.enqueue(request)
            }
        }

        override fun onStart(placeholder: Drawable?) {
            // 开始加载：显示进度条
            showLoadingCallback?.onShowLoading()
        }

        override fun onError(error: Drawable?) {
            // 加载失败时：隐藏进度条
            failedCallback?.onHideLoading()
        }
    }
}
