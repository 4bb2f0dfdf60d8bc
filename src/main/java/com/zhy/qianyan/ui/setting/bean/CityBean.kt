/*
 * Holds a city's province, name and id as a value that Android can pass between components by
 * writing the three strings to a Parcel and reading them back in that order.
 */
package com.zhy.qianyan.ui.setting.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CityBean(
    val province: String,
    val name: String,
    val id: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(province)
        dest.writeString(name)
        dest.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<CityBean> {
        /**
         * Reads the fields in the order writeToParcel wrote them; a null string fails the !!
         * check.
         */
        override fun createFromParcel(parcel: Parcel) = CityBean(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<CityBean?> {
            return arrayOfNulls(size)
        }
    }
}
