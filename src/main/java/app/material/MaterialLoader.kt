package app.material

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import app.di.AppContext
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.zhy.qianyan.view.scrap.bean.MaterialDataBean
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Reads downloaded scrap materials: card frames (stretched by their edge insets) under scrap/card
 * and brush images under scrap/brush, both as <id>/<name>.png, scaled from the 750 px design width.
 */
object MaterialLoader {
    /** Time of the last sticker tap, shared by all stickers to tell a double tap. */
    @JvmField
    var lastClickTime = 0L

    /** "top,left,bottom,right" insets; blank or missing values are 0 and decimals are truncated. */
    @JvmStatic
    fun parseEdges(edge: String): IntArray {
        val parts = edge.split(",")
        return IntArray(4) { parts.getOrNull(it)?.trim()?.toFloatOrNull()?.toInt() ?: 0 }
    }

    @JvmStatic
    fun path(id: String, name: String): String =
        "${AppContext.instance.getExternalFilesDir("scrap/card")}/$id/$name.png"

    /** The card image as a nine-patch whose middle stretches; transparent when the file is absent. */
    @JvmStatic
    fun drawable(context: Context, path: String, edges: IntArray): Drawable {
        val bitmap = BitmapFactory.decodeFile(path) ?: return ColorDrawable(Color.TRANSPARENT)
        val chunk = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder())
        chunk.put(1).put(2).put(2).put(9)
        repeat(7) { chunk.putInt(0) }
        chunk.putInt(edges[1]).putInt(bitmap.width - edges[3]).putInt(edges[0]).putInt(bitmap.height - edges[2])
        repeat(9) { chunk.putInt(1) }
        return NinePatchDrawable(context.resources, bitmap, chunk.array(), Rect(), null)
    }

    /** The tape image of a brush material, scaled to the screen; null when it is not downloaded. */
    @JvmStatic
    fun loadBitmap(material: MaterialDataBean): Bitmap? =
        scaled("${material.id}/${material.name}.png", material)

    /** The lace images of a brush material in order, leaving out those not downloaded. */
    @JvmStatic
    fun loadBitmaps(material: MaterialDataBean): ArrayList<Bitmap> =
        material.icons.mapNotNullTo(ArrayList()) { scaled("${material.id}/$it", material) }

    private fun scaled(file: String, material: MaterialDataBean): Bitmap? {
        val bitmap = BitmapFactory.decodeFile("${AppContext.instance.getExternalFilesDir("scrap/brush")}/$file")
            ?: return null
        val ratio = DeviceInfoUtils.screenWidthInPx / 750f
        val width = material.width.toFloatOrNull()?.toInt() ?: return bitmap
        val height = material.height.toFloatOrNull()?.toInt() ?: return bitmap
        return Bitmap.createScaledBitmap(bitmap, (width * ratio).toInt().coerceAtLeast(1), (height * ratio).toInt().coerceAtLeast(1), true)
    }
}
