/*
 * Holds a comment with its author and optional nested replies, read from JSON through the Gson
 * field names and passed between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order and ParcelCreator reads them back in that same order. Replies are
 * written recursively as a presence flag, a size, then each reply, so the writer and the reader
 * must always change together.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date

@Keep
data class Comment(
    @SerializedName("comment_id") val commentId: Int,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("owner_id") val ownerId: Int,
    val content: String,
    @SerializedName("img") val image: String?,
    @SerializedName("create_time") val createTime: Date,
    val user: User,
    @SerializedName("recv_name") val receiveName: String,
    @SerializedName("recomments") var reComments: List<Comment>?,
    var count: Int,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(commentId)
        dest.writeInt(userId)
        dest.writeInt(ownerId)
        dest.writeString(content)
        dest.writeString(image)
        // The Date is written as a Serializable, so createFromParcel has to cast readSerializable
        // back to Date.
        dest.writeSerializable(createTime)
        // The user is written inline with no null marker, so it is read back with User.CREATOR at
        // this same position.
        user.writeToParcel(dest, flags)
        dest.writeString(receiveName)
        // A 0 or 1 flag marks whether replies exist. For example, two replies write 1, then 2,
        // then both replies, each with its own nested replies.
        if (reComments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(reComments!!.size)
            reComments!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Comment> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<Comment> {
        override fun createFromParcel(parcel: Parcel): Comment {
            val commentId = parcel.readInt()
            val userId = parcel.readInt()
            val ownerId = parcel.readInt()
            val content = parcel.readString()!!
            val img = parcel.readString()
            val createTime = parcel.readSerializable() as Date
            val user = User.CREATOR.createFromParcel(parcel)
            val recColvName = parcel.readString()!!
            val isRcNotNull = parcel.readInt()
            // A flag of 0 gives null, while an empty list was written as 1 then 0, so null and
            // empty stay distinct.
            val reComments = if (isRcNotNull == 0) {
                null
            } else {
                // reply count followed by each reply
                val size = parcel.readInt()
                val list = ArrayList<Comment>(size)
                repeat(size) {
                    list.add(Comment.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // count comes last, after all nested replies, so it is read only once the recursion
            // finishes.
            val count = parcel.readInt()

            return Comment(
                commentId,
                userId,
                ownerId,
                content,
                img,
                createTime,
                user,
                recColvName,
                reComments,
                count
            )
        }

        override fun newArray(i: Int): Array<Comment?> {
            return arrayOfNulls(i)
        }
    }
}
