/*
 * Parses any string into a Uri without validating it, so every non-null input produces a result.
 */
package app.model.loaders

import android.net.Uri
import app.image.request.ImageRequestContext

/**
 * Loads [String]s as [Uri]s.
 */
class StringUriLoader : ModelLoader<String, Uri?> {
    override fun load(model: String, options: ImageRequestContext): Uri? {
        return Uri.parse(model)
    }
}
