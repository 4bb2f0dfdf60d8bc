/*
 * Holds a province's name and id as a value that Android can pass between components through a
 * Parcel, written and read back as two strings in the same order.
 */
package com.zhy.qianyan.ui.setting.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ProvinceBean(
    val name: String,
    val id: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<ProvinceBean> {
        /**
         * A null string read from the parcel throws at the !! check.
         */
        override fun createFromParcel(parcel: Parcel) = ProvinceBean(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ProvinceBean?> {
            return arrayOfNulls(size)
        }
    }
}
