/*
 * Wraps an ordered list of StickerBean so the whole set can become a JSONArray or pass through a
 * Parcel, handing each element's work to StickerBean.
 */
package com.zhy.qianyan.view.scrap.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.Gson

import org.json.JSONArray

@Keep
data class StickerBeans(
    var list: List<StickerBean> = listOf()
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    fun toJson(gson: Gson): JSONArray{
        val json = JSONArray()
        list.forEach {
            json.put(it.toJson(gson))
        }
        return json
    }

    /**
     * The count goes first so createFromParcel knows how many records follow; an empty list writes
     * only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        val writer = list.iterator()
        while (writer.hasNext())
            writer.next().writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<StickerBeans> {
        /**
         * Reads the count, then that many StickerBean records in their written order.
         */
        override fun createFromParcel(parcel: Parcel): StickerBeans {
            val size = parcel.readInt()
            val list = ArrayList<StickerBean>(size)
            for (i in 0 until size) {
                list.add(StickerBean.CREATOR.createFromParcel(parcel))
            }
            return StickerBeans(list)
        }

        override fun newArray(size: Int): Array<StickerBeans?> {
            return arrayOfNulls(size)
        }

    }
}
