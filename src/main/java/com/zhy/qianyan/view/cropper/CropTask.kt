/*
 * Crops a snapshot of the view's on-screen drawing and writes it to a file. The result is whether
 * that file exists afterwards. The crop area is the given rect, or the view's cropRect when no
 * rect is given. Redraws are sent to the main dispatcher and the save runs on the IO dispatcher.
 */
package com.zhy.qianyan.view.cropper

import android.graphics.Bitmap
import android.graphics.RectF
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.BitmapUtil
import java.io.File

class CropTask(
    private val file: File?,
    private val view: CropImageView,
    private val rect: RectF?,
    private val scaleOutput: Boolean
) {
    /**
     * Returns false on a null file or a null drawing cache, and otherwise whatever file.exists()
     * reports after the save.
     */
    suspend fun execute(): Boolean {
        if (file == null) {
            return false
        }
        setBusy(view, false)
        withContext(Dispatchers.Main) {
            view.invalidate()
        }

        view.isDrawingCacheEnabled = true
        // The drawing cache holds the view's pixels, so the crop coordinates refer to view pixels.
        val bitmap = view.drawingCache

        setBusy(view, true)
        withContext(Dispatchers.Main) {
            view.invalidate()
        }

        if (bitmap == null) {
            return false
        }

        // Float edges are truncated, so a left edge of 10.7 becomes 10.
        var cropBitmap = if (rect == null) {
            Bitmap.createBitmap(
                bitmap, view.cropRect!!.left.toInt(), view.cropRect!!.top.toInt(),
                view.cropRect!!.width().toInt(), view.cropRect!!.height().toInt(), null, false
            )
        } else {
            Bitmap.createBitmap(
                bitmap, rect.left.toInt(), rect.top.toInt(),
                rect.width().toInt(), rect.height().toInt(), null, false
            )
        }

        if (scaleOutput) {
            // Filtering is off, so scaling uses no bilinear smoothing.
            cropBitmap = Bitmap.createScaledBitmap(
                cropBitmap,
                view.outputSize.x.toInt(),
                view.outputSize.y.toInt(),
                false
            )
        }

        // Deleting first means a failed save leaves no file, so the final check returns false.
        if (file.exists()) {
            file.delete()
        }

        withContext(Dispatchers.IO) {
            BitmapUtil.saveBitmap(cropBitmap, file.absolutePath)
        }

        return file.exists()
    }

}
