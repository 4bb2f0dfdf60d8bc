/*
 * Contract for turning a model of type T into a nullable V, given the request context.
 */
package app.model.loaders

import app.image.request.ImageRequestContext

interface ModelLoader<T, V> {

    fun load(model: T, options: ImageRequestContext): V?
}
