/*
 * Rewrites a name-based android.resource URI into its numeric-id form, returning null for any URI
 * not shaped as this scheme, a non-blank package authority and exactly two path segments.
 */
package app.model.loaders

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import app.image.request.ImageRequestContext

/**
 * Loads [ContentResolver.SCHEME_ANDROID_RESOURCE] [Uri]s.
 *
 */
class AndroidResourceUriLoader : ModelLoader<Uri, Uri?> {

    override fun load(model: Uri, options: ImageRequestContext): Uri? {
        val uri = model
        return when {
            uri.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE -> null
            uri.authority.isNullOrBlank() -> null
            uri.pathSegments.size != 2 -> null
            else -> {
                val context = options.context
                val authority = uri.authority.orEmpty()
                val resources = context.packageManager.getResourcesForApplication(authority)
                val resType = uri.pathSegments[0]
                val resName = uri.pathSegments[1]
                // An unknown type or name throws IllegalStateException here rather than yielding
                // null.
                val resId = resources.getIdentifier(resName, resType, authority).also {
                    check((it != Resources.ID_NULL)) { "Invalid ${ContentResolver.SCHEME_ANDROID_RESOURCE} URI: $uri" }
                }
                Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$resId")
            }
        }
    }

}
