/*
 * Parcelable id and name pair that Gson fills from the type_id and type_name keys.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Type(
    @SerializedName("type_id") val id: Int,
    @SerializedName("type_name") val name: String
) : Parcelable {
    /**
     * Writes the int id first and then the name, and createFromParcel reads them in the same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Type> {
        override fun createFromParcel(parcel: Parcel): Type {
            // The !! on readString throws a NullPointerException if the stored name is null.
            return Type(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Type?> {
            return arrayOfNulls(size)
        }
    }
}
