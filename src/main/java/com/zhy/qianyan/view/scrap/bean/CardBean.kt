/*
 * Holds one card: a place with its coordinates, a title, a list of schedule cards and a date, and
 * passes it between components as an Android Parcelable. The writer and CREATOR use one fixed
 * field order with no keys, so any added field must go into both at the same position.
 */
package com.zhy.qianyan.view.scrap.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CardBean(
    var address: String = "",
    var detailAddress: String = "",
    var longitude: Double = 0.0,
    var latitude: Double = 0.0,
    @Transient
    var selected: Boolean = false,
    var title: String = "",
    var schedules: List<SchedulesCardBean> = listOf(),
    var date: Long = 0,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(detailAddress)
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeString(title)
        // schedules are written as their count followed by each item
        parcel.writeInt(schedules.size)
        for (item in schedules) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeLong(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardBean> {
        override fun createFromParcel(parcel: Parcel): CardBean {
            // Each value is read into a local in write order, so the schedules loop finishes
            // before date is read as the last long.
            val address = parcel.readString()!!
            val detailAddress = parcel.readString()!!
            val longitude = parcel.readDouble()
            val latitude = parcel.readDouble()
            val selected = parcel.readInt() != 0
            val title = parcel.readString()!!
            val size = parcel.readInt()
            val schedules = ArrayList<SchedulesCardBean>(size)
            for (i in 0 until size) {
                schedules.add(SchedulesCardBean.CREATOR.createFromParcel(parcel))
            }
            return CardBean(
                address,
                detailAddress,
                longitude,
                latitude,
                selected,
                title,
                schedules,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<CardBean?> {
            return arrayOfNulls(size)
        }
    }
}
