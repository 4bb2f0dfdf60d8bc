/*
 * Adapts a byte array model into a ByteBuffer that wraps the same array without copying it.
 */
package app.model.loaders

import app.image.request.ImageRequestContext
import java.nio.ByteBuffer

class ByteArrayBufferLoader : ModelLoader<ByteArray, ByteBuffer> {

    override fun load(model: ByteArray, options: ImageRequestContext): ByteBuffer {
        return ByteBuffer.wrap(model)
    }
}
