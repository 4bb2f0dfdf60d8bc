/*
 * Holds one diary tag read from JSON by Gson and lets it travel between Android components as a
 * Parcelable. writeToParcel writes id, tag name, font and bg, and the creator reads them back in
 * the same order.
 */
package com.zhy.qianyan.core.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 日记标签
 */

@Keep
data class DiaryTag(
    val id: Int,
    @SerializedName("tag_name") val tagName: String,
    val font: String,
    val bg: String
) : Parcelable {
    override fun describeContents() = 0
    /**
     * The write order here must match the read order in createFromParcel, or fields come back
     * swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.tagName)
        dest.writeString(this.font)
        dest.writeString(this.bg)
    }

    class DiaryTagParcelCreator : Parcelable.Creator<DiaryTag> {
        /**
         * Each !! throws if the parcel yields a null string.
         */
        override fun createFromParcel(parcel: Parcel) = DiaryTag(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<DiaryTag?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiaryTag> = DiaryTagParcelCreator()
    }
}
