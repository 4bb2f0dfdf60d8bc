/*
 * Describes a web page to share, with title, description, URL, optional images and optional object
 * and report ids, and serialises it as a Parcelable whose reader mirrors its writer.
 */
package com.zhy.qianyan.utils.share

import android.os.Parcel
import android.os.Parcelable

data class ShareWebsite(
    val type: Int = 0,
    val title: String,
    val description: String,
    val url: String,
    val imageUrl: String?,
    val imageLocalUrl: String? = null,
    val shareObjId: Int? = null,
    val shareReportType: Int? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ShareWebsite> {
        /**
         * Mirrors writeToParcel: four required fields read with !!, then two nullable strings,
         * then each optional Int as a flag followed by its value only when the flag is non-zero.
         */
        override fun createFromParcel(parcel: Parcel): ShareWebsite {
            return ShareWebsite(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ShareWebsite?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(url)
        dest.writeString(imageUrl)
        dest.writeString(imageLocalUrl)
        // A leading 0/1 marks whether the nullable value follows
        if (shareObjId == null) dest.writeInt(0)
        else {
            // Example: shareObjId 42 writes 1 then 42, while null writes just 0, which keeps the
            // reader aligned.
            dest.writeInt(1)
            dest.writeInt(shareObjId)
        }
        if (shareReportType == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(shareReportType)
        }
    }
}
