package app.crop

import android.graphics.Bitmap
import android.graphics.RectF
import app.flags.BitmapUtils
import com.zhy.qianyan.view.cropper.CropImageView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Crops what is drawn on screen and saves it, allowing the caller to specify a rect to be used for cropping
 *
 * @param saveTo  file to save the bitmap to
 * @param src     the CropImageView to crop from
 * @param cropRect Rect to be used for cropping, or null to use the view's crop rect
 * @param useCustom whether to scale the result to the view's output size
 *
 * @return whether the file exists after saving
 */
internal suspend fun cropStartCoroutine(saveTo: File, src: CropImageView, cropRect: RectF?, useCustom: Boolean): Boolean {
    // Stays null if the view has no drawing cache; that case is handled below.
    var sourceBitmap: Bitmap?
    src.showOverlay = false
    withContext(Dispatchers.Main){src.invalidate()} // Update display

    // The overlay is hidden before capture so the crop frame is not saved into the image. It is
    // shown again right after.
    src.isDrawingCacheEnabled = true
    sourceBitmap = src.drawingCache
    src.showOverlay = true
    withContext(Dispatchers.Main){src.invalidate()} // Update display
    // With no captured bitmap there is nothing to crop, so no file is written.
    if (sourceBitmap == null) {
        return false
    }
    // toInt() truncates the float rect, e.g. left 10.7 and width 100.9 become 10 and 100. A null
    // cropRect falls back to the view's rect, which must then be non-null.
    val cropBmp: Bitmap = cropRect?.let {
        Bitmap.createBitmap(sourceBitmap, cropRect.left.toInt(), cropRect.top.toInt(),
            cropRect.width().toInt(), cropRect.height().toInt(), null, false)

    } ?: Bitmap.createBitmap(sourceBitmap, src.cropRect!!.left.toInt(), src.cropRect!!.top.toInt(),
        src.cropRect!!.width().toInt(), src.cropRect!!.height().toInt(), null, false)

    // Scale the image to the required dimensions (if caller requested this)
    val ret = if (useCustom) Bitmap.createScaledBitmap(cropBmp, src.outputSize.x.toInt(), src.outputSize.y.toInt(), false) else cropBmp

    // Don't recycle sourceBitmap; it is owned by CropImageView
    if(saveTo.exists()) saveTo.delete()
    // Success is judged by the file existing, not by the save call's result.
    withContext(Dispatchers.IO) { BitmapUtils.saveBitmap(saveTo.absolutePath, ret) }
    // The old file was deleted first, so this reflects only the current save.
    return saveTo.exists()
}
