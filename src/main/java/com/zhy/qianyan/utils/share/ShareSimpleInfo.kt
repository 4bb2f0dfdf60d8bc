/*
 * Carries a compact share record (id, text, cover, type, price, creator) and flattens it into a
 * Parcel field by field.
 */
package com.zhy.qianyan.utils.share

import android.os.Parcel
import android.os.Parcelable

data class ShareSimpleInfo(
    val id: Int,
    val content: String,
    val cover: String,
    val type: Int,
    val price: Int,
    val creator: Int
) : Parcelable {

    /**
     * Four-argument form for callers with no price or creator; both default to 0.
     */
    constructor(id: Int, content: String, cover: String, type: Int) : this(
        id,
        content,
        cover,
        type,
        0,
        0
    )

    companion object CREATOR : Parcelable.Creator<ShareSimpleInfo> {
        // Fields must be read in exactly the order writeToParcel writes them; the !! on both
        // strings throws if a null arrives in their slots.
        override fun createFromParcel(parcel: Parcel): ShareSimpleInfo =
            ShareSimpleInfo(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )


        override fun newArray(size: Int): Array<ShareSimpleInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(content)
        dest.writeString(cover)
        dest.writeInt(type)
        dest.writeInt(price)
        dest.writeInt(creator)
    }
}
