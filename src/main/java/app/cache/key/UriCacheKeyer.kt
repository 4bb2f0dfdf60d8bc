/*
 * Builds cache keys from URIs; android.resource URIs get the night-mode bits of the current
 * configuration appended, so day and night versions of one resource are cached apart.
 */
package app.cache.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.Options

internal class UriCacheKeyer : CacheKeyer<Uri> {

  override fun key(data: Uri, options: Options): String {
    if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
      val nightMode = options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
      return "$data-$nightMode"
    }

    return data.toString()
  }
}
