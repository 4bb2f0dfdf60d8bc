package com.zhy.qianyan.core.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * The skin of a goods item; nothing of it is read, so nothing is parcelled.
 */
@Keep
class Skin : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Skin> {
        override fun createFromParcel(parcel: Parcel) = Skin()

        override fun newArray(size: Int): Array<Skin?> = arrayOfNulls(size)
    }
}
