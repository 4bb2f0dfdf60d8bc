/*
 * Keys files by path, optionally with last-modified time appended so that an edited file gets a
 * new key.
 */
package app.cache.key

import coil.request.Options
import java.io.File

internal class FileCacheKeyer(private val includeModifiedTime: Boolean) : CacheKeyer<File> {

  override fun key(data: File, options: Options): String {
    return if (includeModifiedTime) {
      "${data.path}:${data.lastModified()}"
    } else {
      data.path
    }
  }
}
