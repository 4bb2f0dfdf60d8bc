/*
 * Carries three ranked article lists, ranked by likes, candy and comments, and makes them
 * Parcelable by hand. writeToParcel writes each list as a count followed by its items. The creator
 * reads them back in the same order, handing each item to ArticleInfo's own parcel code.
 */
package com.zhy.qianyan.core.data.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zhy.qianyan.core.data.model.ArticleInfo

@Keep
data class ArticleRankBean(
    // 点赞榜
    val rankByLikeCollList: List<ArticleInfo>,

    // 糖果榜
    val rankByGainCandyCollList: List<ArticleInfo>,

    // 评论数榜
    val rankByCommentCollList: List<ArticleInfo>
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ArticleRankBean> = ArticleRankParcelCreator()
    }

    override fun describeContents(): Int = 0
    // Each list is written as its size followed by its items
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // The creator reads the like, candy and comment lists in this same sequence, so reordering
        // either side misreads the parcel.
        writeInt(rankByLikeCollList.size)
        rankByLikeCollList.forEach {
            it.writeToParcel(dest, flags)
        }
        writeInt(rankByGainCandyCollList.size)
        rankByGainCandyCollList.forEach {
            it.writeToParcel(dest, flags)
        }
        writeInt(rankByCommentCollList.size)
        rankByCommentCollList.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    class ArticleRankParcelCreator : Parcelable.Creator<ArticleRankBean> {
        override fun createFromParcel(parcel: Parcel): ArticleRankBean = parcel.run {
            ArticleRankBean(
                arrayListOf<ArticleInfo>().apply {
                    // The count read here sets how many items follow; a count of 0 makes repeat
                    // run zero times and yields an empty list.
                    repeat(parcel.readInt()) {
                        add(ArticleInfo.CREATOR.createFromParcel(parcel))
                    }
                },
                arrayListOf<ArticleInfo>().apply {
                    repeat(parcel.readInt()) {
                        add(ArticleInfo.CREATOR.createFromParcel(parcel))
                    }
                },
                arrayListOf<ArticleInfo>().apply {
                    repeat(parcel.readInt()) {
                        add(ArticleInfo.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ArticleRankBean?> = arrayOfNulls(size)
    }
}
