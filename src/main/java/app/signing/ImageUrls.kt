package app.signing

/**
 * The host that image paths are relative to: the CDN that AttachmentUploader's uploads land on
 * (its URL is this host plus the uploaded path unless the base config names another domain), and
 * that serves the region lists. The system property "qianyan.cdn.base_url" points it elsewhere:
 * runs and tests set it to the stand-in server on 127.0.0.1.
 */
@JvmField
val IMAGE_HOST: String = System.getProperty("qianyan.cdn.base_url") ?: "https://cdn.example:443/"

/** The CDN domain that the base config names (SaveCdnImgDomain keeps it); "" until it is known. */
@Volatile
var cdnImageDomain = ""

/** An image's URL: a full URL stays as it is, a path is taken on the image CDN, none is "". */
fun resolveImageUrl(url: String?): String = when {
    url.isNullOrEmpty() -> ""
    url.startsWith("http://") || url.startsWith("https://") -> url
    else -> cdnImageDomain.ifEmpty { IMAGE_HOST } + url.removePrefix("/")
}

fun resolveAlternateImageUrl(url: String?): String = resolveImageUrl(url)

fun signUrl(url: String?): String = resolveImageUrl(url)

/** The image at full size: the CDN serves no scaled copies, so the width is not sent. */
fun thumbnailUrl(width: Int, url: String?, style: String?): String = resolveImageUrl(url)

fun String?.getMiddleImage(): String = resolveImageUrl(this)

fun String?.getImageUrl(): String = resolveImageUrl(this)

fun avatarUrl(url: String?): String = resolveImageUrl(url)
