/*
 * Maps a Uri to a local File when it has no scheme or the file scheme and a path starting with a
 * slash, returning null otherwise.
 */
package app.model.loaders

import android.content.ContentResolver
import android.net.Uri
import app.image.request.ImageRequestContext
import collectionutil.CollectionUtils
import requestutil.ViewRequestManagerUtil
import textutil.StringSearchHelper
import java.io.File

class UriToFileLoader : ModelLoader<Uri, File?> {

    override fun load(model: Uri, options: ImageRequestContext): File? {
        val uri = model
        if (ViewRequestManagerUtil.isExcludedUri(uri)) {
            return null
        }
        if (uri.scheme != null && uri.scheme != ContentResolver.SCHEME_FILE) {
            return null
        }

        val path = uri.path
        if (StringSearchHelper.startsWithChar(path.orEmpty(), '/') && (CollectionUtils.firstOrNull(uri.pathSegments) != null)) {
            // With the file scheme the decoded path becomes the File; with no scheme the whole URI
            // string is used, e.g. /sdcard/a.png gives File("/sdcard/a.png").
            return when {
                uri.scheme == ContentResolver.SCHEME_FILE -> {
                    uri.path?.let(::File)
                }
                else -> File(uri.toString())
            }
        } else {
            return null
        }
    }
}
