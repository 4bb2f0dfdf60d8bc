/*
 * Holds the skin a user wears in the world chat, parsed by Gson from its plain field names. It is
 * passed between components through a hand-written Parcelable whose write and read follow the
 * constructor's order.
 */
package com.zhy.qianyan.core.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * The skin a user wears in the world chat; the account keeps it in worldSkin_ columns.
 */
@Keep
data class WorldSkin(
    val skinId: Int = 0,
    val url: String? = null,
    var goodsId: Int = 0,
    val skinName: String? = null,
    val previewImg: String? = null,
    val useId: Int = 0,
    val createTime: String? = null,
    val modifyTime: String? = null,
) : Parcelable {

    // Fields are written and read in declaration order.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(skinId)
        dest.writeString(url)
        dest.writeInt(goodsId)
        dest.writeString(skinName)
        dest.writeString(previewImg)
        dest.writeInt(useId)
        dest.writeString(createTime)
        dest.writeString(modifyTime)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WorldSkin> {
        /**
         * Reads positionally into the constructor. Every String field is nullable, so readString()
         * is taken as is with no !!, and a null written for url or the times comes back as null.
         */
        override fun createFromParcel(parcel: Parcel) = WorldSkin(
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<WorldSkin?> = arrayOfNulls(size)
    }
}
