/*
 * Unwraps a FieldHolder model by handing back its value as the loaded result.
 */
package app.model.loaders

import app.image.request.ImageRequestContext
import holder.FieldHolder

class FieldExtractorLoader: ModelLoader<FieldHolder<Any>, Any?> {
    override fun load(model: FieldHolder<Any>, options: ImageRequestContext): Any? {
        return model.value
    }
}
