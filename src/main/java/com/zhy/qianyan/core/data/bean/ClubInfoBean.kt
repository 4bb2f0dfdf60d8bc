/*
 * Carries a club's details and flattens them into an Android Parcel so they can be passed between
 * components. writeToParcel and CREATOR.createFromParcel must handle the same fields in the same
 * order, since a Parcel has no field names; adding or moving a field means changing both.
 */
package com.zhy.qianyan.core.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ClubInfoBean(
    val groupId: Int,
    val name: String,
    val icon: String,
    val tagId: Int,
    val declaration: String,
    val clubNameEditCount: Int,
    val joinType: Int,
    val clubId: Int? = null,
    val subTag: String? = null,
    val notice: String? = null,
    val leaveFlag: Int? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ClubInfoBean> {
        /**
         * Required strings are unwrapped with !!, so a parcel holding null for name, icon or
         * declaration throws here.
         */
        override fun createFromParcel(parcel: Parcel): ClubInfoBean {
            // Nullable ints are stored as a presence flag followed by the value
            return ClubInfoBean(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        /**
         * arrayOfNulls gives an array of null slots for the framework to fill.
         */
        override fun newArray(size: Int): Array<ClubInfoBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(groupId)
        dest.writeString(name)
        dest.writeString(icon)
        dest.writeInt(tagId)
        dest.writeString(declaration)
        dest.writeInt(clubNameEditCount)
        dest.writeInt(joinType)
        // Example: clubId 7 writes 1 then 7, while null writes only 0, which createFromParcel
        // turns back into null.
        if (clubId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(clubId)
        }
        dest.writeString(subTag)
        dest.writeString(notice)
        if (leaveFlag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(leaveFlag)
        }
    }
}
