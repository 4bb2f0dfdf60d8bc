/*
 * Holds an image to share, by remote URL and local path, and moves it between Android components
 * as a Parcelable.
 */
package com.zhy.qianyan.utils.share

import android.os.Parcel
import android.os.Parcelable

data class ShareImage(
    val imageUrl: String?,
    val imageLocalUrl: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ShareImage> {
        /**
         * Reads both strings in the order writeToParcel wrote them; either may be null.
         */
        override fun createFromParcel(parcel: Parcel) = ShareImage(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<ShareImage>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeString(imageLocalUrl)
    }
}
