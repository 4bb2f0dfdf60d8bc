/*
 * Carries eleven version, download and message values and implements Parcelable by hand.
 * writeToParcel flattens them in a fixed order, and the CREATOR companion rebuilds an instance by
 * reading that same order back.
 */
package com.zhy.qianyan.core.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class UpdateSelfResponse(
    val channel: String,
    val content: String,
    val fileSize: Int,
    val hasNew: Boolean,
    val isForce: Boolean,
    val md5: String,
    val title: String,
    val url: String,
    val versionCode: Int,
    val versionName: String,
    val policy: Int
) : QianyanResponse(), Parcelable {
    /**
     * Parcels are read by position, so adding or moving a field here needs the same change in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(channel)
        dest.writeString(content)
        dest.writeInt(fileSize)
        // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (hasNew) 1 else 0)
        dest.writeInt(if (isForce) 1 else 0)
        dest.writeString(md5)
        dest.writeString(title)
        dest.writeString(url)
        dest.writeInt(versionCode)
        dest.writeString(versionName)
        dest.writeInt(policy)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateSelfResponse> {
        /**
         * Each readString is forced non-null with !!, so a null string in the parcel throws
         * instead of producing an object.
         */
        override fun createFromParcel(parcel: Parcel): UpdateSelfResponse {
            return UpdateSelfResponse(
                channel = parcel.readString()!!,
                content = parcel.readString()!!,
                fileSize = parcel.readInt(),
                hasNew = parcel.readInt() != 0,
                isForce = parcel.readInt() != 0,
                md5 = parcel.readString()!!,
                title = parcel.readString()!!,
                url = parcel.readString()!!,
                versionCode = parcel.readInt(),
                versionName = parcel.readString()!!,
                policy = parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as the Creator contract
         * requires.
         */
        override fun newArray(size: Int): Array<UpdateSelfResponse?> {
            return arrayOfNulls(size)
        }
    }
}
