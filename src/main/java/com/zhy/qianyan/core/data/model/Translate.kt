/*
 * Hand-written Parcelable pair of a source string and a destination string.
 */
package com.zhy.qianyan.core.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Translate(val src: String, val dst: String) : Parcelable {
    /**
     * Writes src before dst, and createFromParcel must read them back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(src)
        dest.writeString(dst)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Translate> {
        override fun createFromParcel(parcel: Parcel): Translate {
            // Reads src and then dst, and the !! throws a NullPointerException if either string
            // comes back null.
            return Translate(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Translate?> {
            return arrayOfNulls(size)
        }
    }

}
