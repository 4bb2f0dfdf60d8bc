/*
 * Decodes the whole byte array into a Bitmap through BitmapFactory using the caller's options;
 * returns null if decoding fails.
 */
package decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.image.BitmapDecoder

object ByteArrayBitmapDecoder : BitmapDecoder<ByteArray>() {
    public override fun decode(data: ByteArray, options: BitmapFactory.Options?): Bitmap? {
        return BitmapFactory.decodeByteArray(data, 0, data.size, options)
    }

}
