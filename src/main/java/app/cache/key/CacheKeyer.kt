package app.cache.key

import coil.request.Options

/**
 * Equal keys make memory and disk caches reuse one entry.
 */
interface CacheKeyer<T : Any> {

  /** Convert [data] to a string key used for caching in memory and on disk. */
  fun key(data: T, options: Options): String
}
