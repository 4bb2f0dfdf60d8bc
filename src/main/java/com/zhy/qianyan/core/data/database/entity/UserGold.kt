/*
 * Carries five nullable integers and makes them Parcelable by hand. writeToParcel writes each
 * field in declaration order as a 0 flag for null, or a 1 flag followed by the value. CREATOR
 * reads the same flag-then-value pairs in the same order, so both sides must change together.
 */
package com.zhy.qianyan.core.data.database.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UserGold(
    var status: Int? = null,
    val balance: Int? = null,
    val candyBalance: Int? = null,
    val newBalance: Int? = null,
    val rewardBalance: Int? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 flag stands alone for null; status 5 writes 1 and then 5.
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // status is a var, so the compiler cannot smart-cast it after the null check, which is
            // why !! is needed here and not for the val fields.
            dest.writeInt(status!!)
        }
        if (balance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(balance)
        }

        if (candyBalance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(candyBalance)
        }

        if (newBalance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(newBalance)
        }
        if (rewardBalance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rewardBalance)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserGold> = object : Parcelable.Creator<UserGold> {
            override fun createFromParcel(parcel: Parcel): UserGold {
                // Each argument reads a flag and reads a value only when the flag is nonzero;
                // arguments are evaluated left to right, matching the write order.
                return UserGold(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<UserGold?> {
                return arrayOfNulls(size)
            }
        }
    }
}
