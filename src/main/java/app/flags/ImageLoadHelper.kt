package app.flags

import android.net.Uri
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import java.io.File

/**
 * 图片加载统一封装
 */
object ImageLoadHelper {
    fun load(
        imageView: ImageView,                    // 直接传 ImageView
        url: String,                             // 图片URL
        builderConfig: ImageRequest.Builder.() -> Unit  // 配置扩展
    ) {

        val imageLoader = Coil.imageLoader(imageView.context)

        val isRealUrl = url.startsWith("http://") or url.startsWith("https://") or url.startsWith("content://")
        val isFileUrl = url.startsWith("file://")

        if (isRealUrl) {
            // 网络地址或 content URI
            val requestBuilder = ImageRequest.Builder(imageView.context).apply {
                data(url)
                target(imageView)
                // Runs after data and target, so a caller may replace either one, as the callback
                // variant of loadImage does with its own target.
                builderConfig()
            }
            val request = requestBuilder.build()
            imageLoader.enqueue(request)
        } else if (isFileUrl) {
            val uri = try {
                Uri.parse(url)
            } catch (e: Exception) {
                null
            }
            val requestBuilder = ImageRequest.Builder(imageView.context).apply {
                data(uri)
                target(imageView)
                builderConfig()
            }
            val request = requestBuilder.build()
            imageLoader.enqueue(request)
        } else {
            // 本地文件路径
            val file = File(url)
            val requestBuilder = ImageRequest.Builder(imageView.context).apply {
                data(file)
                target(imageView)
                builderConfig()
            }
            val request = requestBuilder.build()
            imageLoader.enqueue(request)
        }
    }

}
