/*
 * A parcelable point that writes x then y as floats; toJson divides both by a ratio.
 */
package com.zhy.qianyan.view.scrap.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import org.json.JSONObject

@Keep
data class BrushPointBean(
    var x: Float = 0f,
    var y: Float = 0f,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(x)
        parcel.writeFloat(y)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrushPointBean> {
        override fun createFromParcel(parcel: Parcel): BrushPointBean {
            // Kotlin evaluates arguments left to right, so the first float read becomes x, as
            // writeToParcel expects.
            return BrushPointBean(parcel.readFloat(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<BrushPointBean?> {
            return arrayOfNulls(size)
        }
    }

    fun toJson(ratio: Float): JSONObject {
        val o = JSONObject()
        try {
            // For example, x = 150f with ratio 1.5f gives "100". toInt truncates toward zero, so
            // -2.7 becomes "-2". A ratio of 0 produces Infinity or NaN, which toInt maps to the
            // Int limits or to 0.
            o.put("x", (x / ratio).toInt().toString())
            o.put("y", (y / ratio).toInt().toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return o
    }

}
