/*
 * Holds an image URL and suffix parsed by Gson and implements Parcelable by hand, so writeToParcel
 * and ParcelCreator must keep the same field order.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Image(
    @SerializedName("img_url")
    val imageUrl: String,
    @SerializedName("img_suffix")
    val imageSuffix: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeString(imageSuffix)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up Parcelable
         * creators.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            // Reads the url and then the suffix; each assertion throws if the stored string is
            // null.
            return Image(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
