package com.zhy.qianyan.core.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A count shown on a diary or scrap book: num, and totalNum of all kinds.
 */
@Keep
data class NumObj(
    var num: Int = 0,
    var totalNum: Int = 0,
) : Parcelable {

    // Fields are written and read in declaration order.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(num)
        dest.writeInt(totalNum)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NumObj> {
        override fun createFromParcel(parcel: Parcel) = NumObj(
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<NumObj?> = arrayOfNulls(size)
    }
}
