/*
 * Describes a brush resource with an int id and four string fields. It is parcelled as the int
 * followed by the strings in declaration order. createFromParcel must read in the same order that
 * writeToParcel writes, and its !! assertions throw if any string was written as null.
 */
package com.zhy.qianyan.core.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ScrapBrushResource(
    val id: Int,
    val name: String,
    val zip: String,
    val icon: String,
    val color: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ScrapBrushResource> {
        override fun createFromParcel(parcel: Parcel) = ScrapBrushResource(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<ScrapBrushResource?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(zip)
        dest.writeString(icon)
        dest.writeString(color)
    }
}
