/*
 * Cover data that Gson can map and Android can pass through a Parcel, written and read by hand.
 */
package com.zhy.qianyan.core.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Cover(
    val id: Int,
    val icon: String,
    val img: String,
    val name: String
) : Parcelable {

    /**
     * Write order must match the read order in createFromParcel: id, icon, img, name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(icon)
        dest.writeString(img)
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Cover> = object : Parcelable.Creator<Cover> {
            override fun createFromParcel(parcel: Parcel) = Cover(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<Cover?> = arrayOfNulls(size)
        }
    }
}
