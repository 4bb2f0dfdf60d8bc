/*
 * Carries a scrap book's tag through JSON under Gson's tag_id key, and between screens through a
 * hand-written Parcelable.
 */
package com.zhy.qianyan.core.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The tag of a scrap book.
 */
@Keep
data class ScrapTag(
    @SerializedName("tag_id")
    val tagId: Int = 0,
    val tagName: String = "",
) : Parcelable {

    // Fields are written and read in declaration order.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(tagId)
        dest.writeString(tagName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ScrapTag> {
        /**
         * Arguments are read positionally into the constructor, int then string; the !! holds
         * because writeToParcel only ever writes the non-null tagName.
         */
        override fun createFromParcel(parcel: Parcel) = ScrapTag(
            parcel.readInt(),
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ScrapTag?> = arrayOfNulls(size)
    }
}
