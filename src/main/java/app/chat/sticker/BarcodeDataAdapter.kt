/*
 * Exposes an untyped barcode object through the BarcodeData interface by casting it to zzq on
 * every property read, so a value of any other type throws ClassCastException on first access.
 * Most properties pass one field straight through, while boundingBox is derived from the point
 * array.
 */
package app.chat.sticker

import android.graphics.Point
import android.graphics.Rect
import app.barcode.BarcodeData
import com.google.android.gms.internal.mlkit_vision_barcode.zzq
import kotlin.math.max
import kotlin.math.min

class BarcodeDataAdapter(val barcode: Any) : BarcodeData {

    override val boundingBox: Rect?
        get() {
            val barcodeData = barcode as zzq
            val points = barcodeData.e
            if (points != null) {
                var left = Int.MAX_VALUE
                var top = Int.MAX_VALUE
                var right = Int.MIN_VALUE
                var bottom = Int.MIN_VALUE
                // Each point widens the box, so points (10,5) and (30,20) give Rect(10, 5, 30,
                // 20).
                points.forEach { point ->
                    left = min(left, point.x)
                    right = max(right, point.x)
                    top = min(top, point.y)
                    bottom = max(bottom, point.y)
                }

                return Rect(left, top, right, bottom)
            }
            return null
        }
    override val rawValue: String?
        get() = (barcode as zzq).b
    override val valueType: Int
        get() = (barcode as zzq).d
    override val payload: Array<Point>?
        get() = (barcode as zzq).e

    override val format: Int
        get() = (barcode as zzq).a
}
