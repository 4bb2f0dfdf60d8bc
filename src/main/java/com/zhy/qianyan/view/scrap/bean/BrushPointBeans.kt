/*
 * Holds one drawn stroke (a list of points plus its style, endpoints and material) and moves it
 * either through an Android Parcel or into a JSON object. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, since the parcel carries no keys.
 * toJson divides pixel values by the screen width over 750, so saved coordinates do not depend on
 * screen size; each point gets the same scale.
 */
package com.zhy.qianyan.view.scrap.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import org.json.JSONArray
import org.json.JSONObject

@Keep
data class BrushPointBeans(
    var list: List<BrushPointBean> = listOf(),
    var hide: Boolean = false,
    var type: String = "",
    var color: String = "",
    var dia: Float = 0f,
    var alpha: Int = 0,
    var startX: Float = 0f,
    var startY: Float = 0f,
    var endX: Float = 0f,
    var endY: Float = 0f,
    var material: MaterialDataBean = MaterialDataBean()
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // list is written as its size followed by each item
        dest.writeInt(list.size)
        for (item in list) {
            item.writeToParcel(dest, flags)
        }
        // Parcel has no boolean here, so hide goes as 1 or 0; createFromParcel treats any non-zero
        // value as true.
        dest.writeInt(if (hide) 1 else 0)
        dest.writeString(type)
        dest.writeString(color)
        dest.writeFloat(dia)
        dest.writeInt(alpha)
        dest.writeFloat(startX)
        dest.writeFloat(startY)
        dest.writeFloat(endX)
        dest.writeFloat(endY)
        material.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toJson(gson: Gson): JSONObject {
        // Example: on a 1080 px wide screen widthScale is 1.44, so a startX of 144f is saved as
        // "100".
        val widthScale = DeviceInfoUtils.getScreenWidthInPx() / 750f
        val brushJsonObject = JSONObject()
        val dots = JSONArray()
        list.forEach { dots.put(it.toJson(widthScale)) }
        try {
            brushJsonObject.put("dots", dots)
            brushJsonObject.put("type", type)
            brushJsonObject.put("material", JSONObject(gson.toJson(material)))
            // Only the "nitepen" and "tape" types add extra keys; any other type gets just dots,
            // type and material, and hide is never written.
            if (type == "nitepen") {
                brushJsonObject.put("color", color)
                brushJsonObject.put("dia", dia)
                brushJsonObject.put("alpha", alpha)
            } else if (type == "tape") {
                // Tape endpoints are truncated toward zero and stored as strings, not numbers.
                brushJsonObject.put("startX", (startX / widthScale).toInt().toString())
                brushJsonObject.put("startY", (startY / widthScale).toInt().toString())
                brushJsonObject.put("endX", (endX / widthScale).toInt().toString())
                brushJsonObject.put("endY", (endY / widthScale).toInt().toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return brushJsonObject
    }

    companion object CREATOR : Parcelable.Creator<BrushPointBeans> {
        override fun createFromParcel(parcel: Parcel): BrushPointBeans {
            // Reads in exactly the order writeToParcel wrote: size, points, then each scalar, then
            // material.
            val size = parcel.readInt()
            val list = ArrayList<BrushPointBean>(size)
            for (i in 0 until size) {
                list.add(BrushPointBean.CREATOR.createFromParcel(parcel))
            }
            return BrushPointBeans(
                list,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                MaterialDataBean.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BrushPointBeans?> {
            return arrayOfNulls(size)
        }

    }

}
