/*
 * Holds one scrap sheet as parsed by Gson from server JSON, and passes it between Android
 * components as a Parcelable. A Parcel carries no field names, so writeToParcel and
 * ScrapCreator.createFromParcel must handle the fields in exactly the same order. Nested User,
 * Image and ScrapBook objects are written in place by their own writeToParcel and read back
 * through their CREATORs. The Android framework looks up the CREATOR field in the companion to
 * rebuild instances.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList
import java.util.Date

@Keep
data class Scrap(
    @SerializedName("sheet_id") val sheetId: Int,
    @SerializedName("book_id") val bookId: Int,
    @SerializedName("user_id") val userId: Int,
    val user: User,
    @SerializedName("model_id") val modelId: Int,
    @SerializedName("paper_count") val paperCount: Int,
    @SerializedName("sheet_sort") val sheetSort: Int,
    val status: Int,
    val name: String,
    @SerializedName("zip_url") val zipUrl: String,
    @SerializedName("shotcuts")
    val shortcuts: List<Image>,
    @SerializedName("create_time") val createTime: Date,
    val book: ScrapBook,
    @SerializedName("my_favorite") var myFavorite: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sheetId)
        dest.writeInt(bookId)
        dest.writeInt(userId)
        user.writeToParcel(dest, flags)
        dest.writeInt(modelId)
        dest.writeInt(paperCount)
        dest.writeInt(sheetSort)
        dest.writeInt(status)
        dest.writeString(name)
        dest.writeString(zipUrl)
        // list size first, then each image
        dest.writeInt(shortcuts.size)
        for (image in shortcuts) {
            image.writeToParcel(dest, flags)
        }
        // Date is written as a Serializable, so the creator must read it with readSerializable and
        // cast it back to Date.
        dest.writeSerializable(createTime)
        book.writeToParcel(dest, flags)
        dest.writeInt(myFavorite)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Scrap> = ScrapCreator()
    }

    class ScrapCreator : Parcelable.Creator<Scrap> {
        /**
         * Arguments are read in the same order that writeToParcel writes them; the !! on both
         * strings throws if a null string comes back.
         */
        override fun createFromParcel(parcel: Parcel) = Scrap(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            User.CREATOR.createFromParcel(parcel),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt().let { size ->
                ArrayList<Image>(size).apply {
                    // Reads exactly the count written before the images, so a count of 0 yields an
                    // empty list.
                    repeat(size) { add(Image.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readSerializable() as Date,
            ScrapBook.CREATOR.createFromParcel(parcel),
            parcel.readInt()
        )


        override fun newArray(size: Int): Array<Scrap?> = arrayOfNulls(size)
    }
}
