package image

import android.widget.ImageView
import coil.ImageLoader
import coil.request.ImageRequest

/** Finishes the request into target, with its placeholder and error images, on the given loader. */
fun loadUrl(builder: ImageRequest.Builder, target: ImageView, placeholder: Int, error: Int, imageLoader: ImageLoader) {
    imageLoader.enqueue(builder.target(target).placeholder(placeholder).error(error).build())
}
