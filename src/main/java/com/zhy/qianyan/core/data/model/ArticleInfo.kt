/*
 * ArticleInfo holds one article record: Gson fills it from JSON, with @SerializedName mapping the
 * snake_case keys, and Android can pass it between components as a Parcelable. writeToParcel
 * writes every field in a fixed order. ArticleInfoCreator.createFromParcel reads them back in that
 * same order as positional constructor arguments, and CREATOR exposes the creator to the
 * framework. The nested User and ArticlePage objects are written by their own writeToParcel and
 * read back through their own CREATORs, so the write and read sequences must be changed together.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ArticleInfo(
    @SerializedName("coll_id") val collId: Int,
    @SerializedName("user_id") val userId: Int,
    val name: String,
    @SerializedName("icon_url") val iconUrl: String,
    @SerializedName("cover_url") val coverUrl: String,
    @SerializedName("create_time") val createTime: String,
    @SerializedName("modify_time") val modifyTime: String,
    @SerializedName("descn") val desc: String,
    val status: Int,
    @SerializedName("is_advert") val isAdvert: Int?,
    @SerializedName("pay_num") val payNum: Int,
    @SerializedName("vip_pay_num") val vipPayNum: Int,
    @SerializedName("pay_type") val payType: Int,
    @SerializedName("tag_id") val tagId: Int,
    @SerializedName("tag_name") val tagName: String?,
    @SerializedName("chapter_num") val chapterNum: Int?,
    @SerializedName("bg_url") val bgUrl: String?,
    val kh: String?,
    @SerializedName("the_end") val theEnd: Int?,
    val link: String?,
    val share: String?,
    @SerializedName("page_count") val pageCount: Int?,
    @SerializedName("my_like") var myLike: Int?,
    var likeNum: Int?,
    @SerializedName("is_pay") var isPay: Int?,
    @SerializedName("is_renew") val isRenew: Int?,
    @SerializedName("gift_num") val giftNum: Int?, // 打赏数目
    @SerializedName("candy_num") val candyNum: Int?,
    @SerializedName("comment_num") val commentNum: Int?, // 评论数

    @SerializedName("userinfo") val user: User?,
    val pages: List<ArticlePage>?,
    val vip: Int

) : Parcelable {
    /**
     * Returns 0 because no field is a file descriptor or other special object.
     */
    override fun describeContents() = 0

    // Nullable values are written as a 0 marker, or a 1 marker followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A Parcel stores values without names, so this write order must match the argument order
        // in createFromParcel exactly. Moving one write shifts every later read.
        dest.writeInt(collId)
        dest.writeInt(userId)
        dest.writeString(name)
        dest.writeString(iconUrl)
        dest.writeString(coverUrl)
        dest.writeString(createTime)
        dest.writeString(modifyTime)
        dest.writeString(desc)
        dest.writeInt(status)
        // Copying the property into a local gives one stable value for both the null check and the
        // write.
        val isAdvert = isAdvert
        if (isAdvert == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isAdvert)
        }
        dest.writeInt(payNum)
        dest.writeInt(vipPayNum)
        dest.writeInt(payType)
        dest.writeInt(tagId)
        // Nullable strings need no marker because writeString and readString carry null
        // themselves. The non-null strings above are read back with !!, so the creator expects
        // them to be present.
        dest.writeString(tagName)
        val chapterNum = chapterNum
        if (chapterNum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(chapterNum)
        }
        dest.writeString(bgUrl)
        dest.writeString(kh)
        val theEnd = theEnd
        if (theEnd == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(theEnd)
        }
        dest.writeString(link)
        dest.writeString(share)
        val pageCount = pageCount
        if (pageCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pageCount)
        }
        // myLike, likeNum and isPay are var properties and cannot be smart-cast, so the local copy
        // is what lets writeInt take an Int here.
        val myLike = myLike
        if (myLike == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(myLike)
        }
        val likeNum = likeNum
        if (likeNum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(likeNum)
        }
        val isPay = isPay
        if (isPay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isPay)
        }
        val isRenew = isRenew
        if (isRenew == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isRenew)
        }
        val giftNum = giftNum
        if (giftNum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(giftNum)
        }
        val candyNum = candyNum
        if (candyNum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(candyNum)
        }
        val commentNum = commentNum
        if (commentNum == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(commentNum)
        }
        // The nested User writes its own fields inline. User.CREATOR must read exactly those
        // bytes, or every field after it is read from the wrong place.
        val user = user
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            user.writeToParcel(dest, flags)
        }
        val pages = pages
        if (pages == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count comes before the elements. Three pages give marker 1, then 3, then three
            // page records. An empty list writes 1 and 0 and comes back as an empty list, which
            // stays distinct from null (a lone 0).
            dest.writeInt(pages.size)
            for (page in pages) {
                page.writeToParcel(dest, flags)
            }
        }
        // vip is written last and is read as the final constructor argument.
        dest.writeInt(vip)
    }

    /**
     * This creator rebuilds an ArticleInfo from the byte order that writeToParcel produces.
     */
    class ArticleInfoCreator : Parcelable.Creator<ArticleInfo> {
        /**
         * Each argument consumes the next values in the Parcel. For a nullable Int, the form "if
         * readInt() == 0 null else readInt()" reads the marker and then the value only when the
         * marker is not 0. An isAdvert of 5, written as 1 and 5, comes back as 5, and a lone 0
         * comes back as null.
         */
        override fun createFromParcel(source: Parcel) = ArticleInfo(
            source.readInt(),
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else User.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) {
                null
            } else {
                // This reads the element count that writeToParcel placed right after the 1 marker.
                val size = source.readInt()
                val list = ArrayList<ArticlePage>(size)
                var i = 0
                // The loop stops when i reaches size. A size of 0 reads no elements.
                while (i != size) {
                    list.add(ArticlePage.CREATOR.createFromParcel(source))
                    i++
                }
                list
            },
            source.readInt()
        )

        /**
         * Gives the framework a typed array of nulls when it unparcels arrays of ArticleInfo.
         */
        override fun newArray(size: Int) = arrayOfNulls<ArticleInfo>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleInfo> = ArticleInfoCreator()
    }
}
