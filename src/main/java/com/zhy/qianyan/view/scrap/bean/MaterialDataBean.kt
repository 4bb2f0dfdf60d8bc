/*
 * Holds one material item's fields, filled by Gson (which maps the JSON key sub_type to subType)
 * and passed between Android components as a Parcelable. A Parcel stores values without names, so
 * the parcel constructor and writeToParcel must keep the same field order. CREATOR rebuilds each
 * instance by calling that constructor.
 */
package com.zhy.qianyan.view.scrap.bean

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
@Keep
data class MaterialDataBean(
    val id: String = "",
    val category: String = "",
    val name: String = "",
    val title: String = "",
    val width: String = "",
    val height: String = "",
    val type: String = "",
    val repeat: String = "",
    val edge: String = "",
    @field:SerializedName("sub_type") val subType: String = "",
    val counts: Int = 0,
    val icons: List<String> = listOf(),
    val color: String = "",
    val header: String = "",
    val direction: String = "",
    val speed: Int = 0,
    val num: Int = 0,
    val content: String = "",
) : Parcelable {
    /**
     * Reads the values back in declaration order. Each !! throws NullPointerException if a string
     * or the icon list comes back null, so every one of these fields must be non-null when
     * written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
    )

    /**
     * Writes in exactly the order the parcel constructor reads. Any field that is added, removed
     * or moved must be changed on both sides, or every later value shifts and is read as the wrong
     * type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(category)
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeString(width)
        parcel.writeString(height)
        parcel.writeString(type)
        parcel.writeString(repeat)
        parcel.writeString(edge)
        parcel.writeString(subType)
        parcel.writeInt(counts)
        // The icons are written as a string list so that createStringArrayList in the constructor
        // can rebuild them.
        parcel.writeStringList(icons)
        parcel.writeString(color)
        parcel.writeString(header)
        parcel.writeString(direction)
        parcel.writeInt(speed)
        parcel.writeInt(num)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        // Returns 0 because the parcel holds no special objects such as file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MaterialDataBean> {
        override fun createFromParcel(parcel: Parcel): MaterialDataBean {
            return MaterialDataBean(parcel)
        }

        override fun newArray(size: Int): Array<MaterialDataBean?> {
            return arrayOfNulls(size)
        }
    }
}
