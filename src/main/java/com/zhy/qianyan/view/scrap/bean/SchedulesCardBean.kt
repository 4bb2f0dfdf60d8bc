/*
 * Carries one schedule entry's title and whether it is finished, and passes it between components
 * as a Parcelable. writeToParcel and the parcel constructor handle the two fields in the same
 * order.
 */
package com.zhy.qianyan.view.scrap.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SchedulesCardBean(
    var title: String = "",
    var finished: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // Stores finished as 1 or 0. The constructor reads any nonzero int back as true.
        parcel.writeInt(if (finished) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SchedulesCardBean> {
        override fun createFromParcel(parcel: Parcel): SchedulesCardBean {
            return SchedulesCardBean(parcel)
        }

        override fun newArray(size: Int): Array<SchedulesCardBean?> {
            return arrayOfNulls(size)
        }
    }
}
