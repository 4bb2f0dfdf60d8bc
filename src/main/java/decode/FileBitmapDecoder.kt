/*
 * Decodes the image file at the given path through BitmapFactory using the caller's options;
 * returns null if decoding fails.
 */
package decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.image.BitmapDecoder

/**
 *
 * 使用File解析Bitmap
 *
 **/
object FileBitmapDecoder : BitmapDecoder<String>(){
    public override fun decode(data: String, options: BitmapFactory.Options?): Bitmap? {
        return BitmapFactory.decodeFile(data,options)
    }
}
