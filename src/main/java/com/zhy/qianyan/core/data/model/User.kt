/*
 * Models a user that Gson reads from the server's snake_case keys and that screens pass to one
 * another through a hand-written Parcelable. writeToParcel emits every constructor field in order,
 * and CREATOR.createFromParcel reads them back positionally into the constructor. The two lists
 * must stay aligned whenever a field is added, removed or moved. Types without a direct Parcel
 * writer are mapped: the Date as epoch milliseconds and the Boolean as an int.
 */
package com.zhy.qianyan.core.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A user as the lists, comments and clubs carry it. Every field has a default, so a reply
 * that leaves one out still parses; isChoose is the selection flag of the pick-friend lists.
 */
@Keep
data class User(
    @SerializedName("user_id")
    val userId: Int = 0,
    val nickname: String = "",
    val sex: Int = 0,
    val age: Int = 0,
    val birthday: String = "",
    val constellation: String = "",
    @SerializedName("addr")
    val address: String = "",
    @SerializedName("avtar")
    val avatar: String = "",
    val avatarFrame: String? = null,
    val sign: String = "",
    @SerializedName("lvl")
    val level: Int = 0,
    @SerializedName("slvl")
    val sLevel: Int = 0,
    @SerializedName("suffix_lvl")
    val suffixLevel: Int = 0,
    val ifGuard: Int = 0,
    val joinClub: Int = 0,
    @SerializedName("growup")
    val growUp: Int = 0,
    val vip: Int = 0,
    @SerializedName("create_time")
    val createTime: Date? = null,
    @SerializedName("act_time")
    val actTime: String = "",
    val status: Int = 0,
    val lightStatus: Int = 0,
    val authStatus: Int = 0,
    val ipAddress: String = "",
    val diaryNum: Int = 0,
    val allDiaryNum: Int = 0,
    val likeNum: Int = 0,
    val focusNum: Int = 0,
    @SerializedName("my_focus")
    var myFocus: Int = 0,
    @SerializedName("focus_me")
    var focusMe: Int = 0,
    var isChoose: Boolean = false,
    val clubName: String? = null,
) : Parcelable {

    // Fields are written and read in declaration order.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(userId)
        dest.writeString(nickname)
        dest.writeInt(sex)
        dest.writeInt(age)
        dest.writeString(birthday)
        dest.writeString(constellation)
        dest.writeString(address)
        dest.writeString(avatar)
        // avatarFrame may be null, and readString() returns it as null, which is why its read has
        // no !!.
        dest.writeString(avatarFrame)
        dest.writeString(sign)
        dest.writeInt(level)
        dest.writeInt(sLevel)
        dest.writeInt(suffixLevel)
        dest.writeInt(ifGuard)
        dest.writeInt(joinClub)
        dest.writeInt(growUp)
        dest.writeInt(vip)
        // A null createTime is written as -1L and createFromParcel turns -1L back into null; any
        // other value is the Date's epoch milliseconds, e.g. 1000L reads back as Date(1000).
        dest.writeLong(createTime?.time ?: -1L)
        dest.writeString(actTime)
        dest.writeInt(status)
        dest.writeInt(lightStatus)
        dest.writeInt(authStatus)
        dest.writeString(ipAddress)
        dest.writeInt(diaryNum)
        dest.writeInt(allDiaryNum)
        dest.writeInt(likeNum)
        dest.writeInt(focusNum)
        dest.writeInt(myFocus)
        dest.writeInt(focusMe)
        // The Boolean travels as an int: true writes 1, and the reader takes any non-zero int as
        // true.
        dest.writeInt(if (isChoose) 1 else 0)
        // clubName, the last and nullable field, closes the parcel; the reader's final plain
        // readString() takes it.
        dest.writeString(clubName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<User> {
        /**
         * Each argument is positional, so a read must sit at the same index as its write. The !!
         * reads are the fields that are non-null here. A wrong order would throw or swap values of
         * the same type.
         */
        override fun createFromParcel(parcel: Parcel) = User(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readLong().let { if (it == -1L) null else Date(it) },
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }
}
