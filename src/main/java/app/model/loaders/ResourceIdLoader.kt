/*
 * Converts an integer resource id into an android.resource URI under the app's own package name,
 * returning null when the id cannot be resolved.
 */
package app.model.loaders

import android.content.res.Resources
import android.net.Uri
import app.image.request.ImageRequestContext

/**
 * Loads [Int] resource ids as [Uri]s.
 *
 */
class ResourceIdLoader() : ModelLoader<Int, Uri?> {

    override fun load(model: Int, options: ImageRequestContext): Uri? {
        val context = options.context
        val resourceId = model
        // An id unknown to the app's resources makes getResourceEntryName throw, which the catch
        // below maps to null.
        return try {
            context.resources.let { resources ->
                when (resources.getResourceEntryName(resourceId)) {
                    null -> null
                    else -> Uri.parse("android.resource://${context.packageName}/$resourceId")
                }
            }
        } catch (e: Resources.NotFoundException) {
            null
        }
    }
}
