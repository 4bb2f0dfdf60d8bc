/*
 * Holds one placed element (a photo, a text or a sticker) with its position, rotation, size and
 * nested card and material data. toJson builds a JSONObject from it, dividing pixel values by a
 * screen-width ratio. writeToParcel and CREATOR carry it through a Parcel by writing and reading
 * the same fields in one fixed order.
 */
package com.zhy.qianyan.view.scrap.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.Gson
import com.zhy.qianyan.core.utils.DeviceInfoUtils

import org.json.JSONObject

@Keep
data class StickerBean(
    var type: String = "",
    var text: String = "",
    var photoPath: String = "",
    var textColor: String = "#000000",
    var fontId: String = "",
    var xRate: Float = 0f,
    var yRate: Float = 0f,
    var degree: Float = 0f,
    var height: Float = 0f,
    var width: Float = 0f,
    var mirror: Int = 0,
    var alignment: Int = 0,
    var date: Int = 0,
    var path: String = "",
    var card: CardBean = CardBean(),
    var subType: String = "",
    var material: MaterialDataBean = MaterialDataBean(),
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Always adds type and sub_type, then keys chosen by type: photos adds photo_path, texts adds
     * alignment, text_color, fontId and text, stickers adds mirror, and any other type adds none.
     * date and path are never written. If a step throws, the exception is printed and the object
     * comes back with only the keys added before it.
     */
    fun toJson(gson: Gson): JSONObject{
        val json = JSONObject()
        try {
            // scales screen pixels to a 750-unit-wide layout
            val baseRate = DeviceInfoUtils.getScreenWidthInPx() / 750.toFloat()
            json.put("type", this.type)
            json.put("sub_type", this.subType)
            when(this.type){
                "photos" -> {
                    json.put("photo_path", this.photoPath)
                }
                "texts" -> {
                    json.put("alignment", this.alignment)
                    json.put("text_color", this.textColor)
                    json.put("fontId", this.fontId)
                    json.put("text", this.text)
                }
                "stickers" -> {
                    json.put("mirror", this.mirror)
                }
            }
            // Values are divided by baseRate, truncated to Int and stored as strings. For example,
            // a 1080 px screen gives baseRate 1.44, so an xRate of 150 becomes 104.17 and is
            // written as "104".
            json.put("x", (this.xRate / baseRate).toInt().toString())
            json.put("y", (this.yRate / baseRate).toInt().toString())
            // degree is not scaled and keeps its fraction, for example "12.5".
            json.put("degree", this.degree.toString())
            json.put("height", (this.height / baseRate).toInt().toString())
            json.put("width", (this.width / baseRate).toInt().toString())
            // Gson output is reparsed into a JSONObject so card and material nest as objects, not
            // quoted strings.
            json.put("material", JSONObject(gson.toJson(this.material)))
            json.put("card", JSONObject(gson.toJson(this.card)))
        }catch (e: Exception){
            e.printStackTrace()
        }
        return json
    }

    /**
     * This order must match createFromParcel exactly, with card between path and subType and
     * material last. Nested beans write into the same Parcel, so a new field must be added on both
     * sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(text)
        parcel.writeString(photoPath)
        parcel.writeString(textColor)
        parcel.writeString(fontId)
        parcel.writeFloat(xRate)
        parcel.writeFloat(yRate)
        parcel.writeFloat(degree)
        parcel.writeFloat(height)
        parcel.writeFloat(width)
        parcel.writeInt(mirror)
        parcel.writeInt(alignment)
        parcel.writeInt(date)
        parcel.writeString(path)
        card.writeToParcel(parcel, flags)
        parcel.writeString(subType)
        material.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<StickerBean> {
        /**
         * Reads back by position and passes arguments in constructor order, so both must follow
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): StickerBean {
            return StickerBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                CardBean.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                MaterialDataBean.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<StickerBean?> {
            return arrayOfNulls(size)
        }
    }
}
