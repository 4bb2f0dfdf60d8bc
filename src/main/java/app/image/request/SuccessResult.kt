package app.image.request

import android.graphics.drawable.Drawable
import app.image.data.ImageDataSource
import coil.memory.MemoryCache

/** A return value for an image request that completed successfully. */
class SuccessResult(
    /** The output drawable. */
    val drawable: Drawable,
    /** The request that created this result. */
    override val request: ImageRequest,
    /** The data source that the image was loaded from. */
    @get:JvmName("dataSource")
    val dataSource: ImageDataSource,
    /** The key that was used to store the drawable in the memory cache. */
    val memoryCacheKey: MemoryCache.Key?,
    /** The key of the image in the disk cache. */
    val diskCacheKey: String?,
    /** `true` if the image was sampled. */
    @get:JvmName("isSampled")
    val isSampled: Boolean,
    /** `true` if the drawable was retrieved from the placeholder cache. */
    @get:JvmName("isPlaceholderCached")
    val isPlaceholderCached: Boolean
) : ImageResult() {

    /**
     * dataSource is compared by reference, and the other fields with equals. The hash code below
     * stays consistent with this.
     */
    override fun equals(other: Any?) = this === other || (
        other is SuccessResult &&
            drawable == other.drawable &&
            request == other.request &&
            dataSource === other.dataSource &&
            memoryCacheKey == other.memoryCacheKey &&
            diskCacheKey == other.diskCacheKey &&
            isSampled == other.isSampled &&
            isPlaceholderCached == other.isPlaceholderCached
        )

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + dataSource.hashCode()
        // A null key adds 0 to the hash, so a null memory key and a null disk key each contribute
        // 0.
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        // 1231 and 1237 are the values java.lang.Boolean.hashCode returns for true and false.
        result = 31 * result + if (isSampled) 1231 else 1237
        result = 31 * result + if (isPlaceholderCached) 1231 else 1237
        return result
    }
}
