/*
 * Models a scrap book received from the server as JSON, with Gson mapping the snake_case keys, and
 * lets it travel through an Android Parcel. writeToParcel flattens the fields in declaration order
 * and hands nested objects to their own writeToParcel. The CREATOR reads them back in exactly that
 * sequence. Nullable fields carry an int presence flag before their value, so the read side and
 * the write side must always be changed together.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
@Keep
data class ScrapBook(
    @SerializedName("book_id")
    val bookId: Int,
    @SerializedName("cover_id")
    val coverId: Int,
    val cover: Cover,
    @SerializedName("tag_id")
    val tagId: Int,
    @SerializedName("user_id")
    val userId: Int,
    val user: User,
    val name: String,
    @SerializedName("ifprivate")
    val isPrivate: Int,
    val status: Int,
    val like: NumObj,
    val comment: NumObj?,
    @SerializedName("view_num")
    var viewNum: Int?,
    @SerializedName("my_like")
    var myLike: Int,
    @SerializedName("sheet_count")
    val sheetCount: Int,
    @SerializedName("paper_count")
    val paperCount: Int,
    @SerializedName("limit_count")
    val limitCount: Int,
    @SerializedName("my_favorite")
    var myFavorite: Int?,
    val tag: ScrapTag,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ScrapBook> {
        /**
         * Reads by position, so each argument must match the write order in writeToParcel. name is
         * asserted with !!, so a parcel holding a null string at that spot throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = ScrapBook(
            parcel.readInt(),
            parcel.readInt(),
            Cover.CREATOR.createFromParcel(parcel),
            parcel.readInt(),
            parcel.readInt(),
            User.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            NumObj.createFromParcel(parcel),
            parcel.readInt().run { if (this == 0) null else NumObj.createFromParcel(parcel) },
            parcel.readInt().run { if (this == 0) null else parcel.readInt() },
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt().run { if (this == 0) null else parcel.readInt() },
            ScrapTag.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<ScrapBook?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(bookId)
        dest.writeInt(coverId)
        cover.writeToParcel(dest, flags)
        dest.writeInt(tagId)
        dest.writeInt(userId)
        user.writeToParcel(dest, flags)
        dest.writeString(name)
        dest.writeInt(isPrivate)
        dest.writeInt(status)
        like.writeToParcel(dest, flags)
        // Presence flag: null writes only 0, otherwise 1 followed by the NumObj, which matches the
        // readInt().run check in createFromParcel.
        comment.run { if (this == null) dest.writeInt(0) else {
            dest.writeInt(1)
            this.writeToParcel(dest, flags)
        }}
        // For example, viewNum = 12 writes the ints 1 then 12, while null writes only 0. The
        // reader consumes the second int only when the first is nonzero.
        viewNum.run { if (this == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(this)
        }}
        dest.writeInt(myLike)
        dest.writeInt(sheetCount)
        dest.writeInt(paperCount)
        dest.writeInt(limitCount)
        myFavorite.run { if (this == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(this)
        }}
        tag.writeToParcel(dest, flags)
    }
}
