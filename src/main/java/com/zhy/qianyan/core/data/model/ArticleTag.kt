/*
 * Pairs a tag id, read from JSON as "tag_id", with its name, and makes the pair a Parcelable. The
 * id is written before the name, and ArticleTagCreator reads them back in that order.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ArticleTag(
    @SerializedName("tag_id")
    val tagId: Int,
    val name: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(tagId)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleTag> = ArticleTagCreator()
    }

    class ArticleTagCreator : Parcelable.Creator<ArticleTag> {
        override fun createFromParcel(parcel: Parcel): ArticleTag {
            // A null name in the parcel throws here because of !!.
            return ArticleTag(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ArticleTag?> {
            return arrayOfNulls(size)
        }
    }
}
