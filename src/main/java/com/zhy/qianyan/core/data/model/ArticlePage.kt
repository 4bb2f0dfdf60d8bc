/*
 * Holds one page of an article chapter, parsed from JSON under Gson's serialized names, and lets
 * Android pass it between components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and ArticlePageCreator reads them back in that same order, so the two lists must change
 * together.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date

@Keep
data class ArticlePage(
    @SerializedName("chapter_id")
    val chapterId: String,
    @SerializedName("user_id")
    val userId: Int,
    val content: String,
    @SerializedName("img_url")
    val imgUrl: String,
    @SerializedName("img_preview")
    val imgPreview: String,
    val nickname: String,
    val template: Int,
    @SerializedName("create_time")
    val createTime: Date,
    @SerializedName("modify_time")
    val modifyTime: Date,
    @SerializedName("p")
    val page: String,

    @SerializedName("bg_url")
    val bgUrl: String,
    val status: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(chapterId)
        dest.writeInt(userId)
        dest.writeString(content)
        dest.writeString(imgUrl)
        dest.writeString(imgPreview)
        dest.writeString(nickname)
        dest.writeInt(template)
        // Both Date fields go through Java serialization rather than being written as long
        // timestamps.
        dest.writeSerializable(createTime)
        dest.writeSerializable(modifyTime)
        dest.writeString(page)
        dest.writeString(bgUrl)
        dest.writeInt(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticlePage> = ArticlePageCreator()
    }

    class ArticlePageCreator : Parcelable.Creator<ArticlePage> {
        /**
         * Each string read uses !!, so a null string in the parcel throws a NullPointerException.
         * The Date casts also throw if the serialized value is not a Date.
         */
        override fun createFromParcel(parcel: Parcel): ArticlePage {
            return ArticlePage(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ArticlePage?> {
            return arrayOfNulls(size)
        }
    }
}
