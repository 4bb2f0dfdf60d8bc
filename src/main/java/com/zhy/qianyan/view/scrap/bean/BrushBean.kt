/*
 * Holds a list of BrushPointBeans. Parceling writes a count followed by each entry, and reading
 * rebuilds the list from that count; toJson gives one array element per entry.
 */
package com.zhy.qianyan.view.scrap.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson
import org.json.JSONArray

@Keep
data class BrushBean(
    var list: List<BrushPointBeans> = emptyList(),
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Item count first, then each item in order
        parcel.writeInt(list.size)
        for (beans in list) {
            beans.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrushBean> {
        override fun createFromParcel(parcel: Parcel): BrushBean {
            // This count sizes the list and sets how many entries are read; for example, 3 means
            // three BrushPointBeans.CREATOR calls, made in order.
            val size = parcel.readInt()
            val list = ArrayList<BrushPointBeans>(size)
            repeat(size) {
                list.add(BrushPointBeans.CREATOR.createFromParcel(parcel))
            }
            return BrushBean(list)
        }

        override fun newArray(size: Int): Array<BrushBean?> {
            return arrayOfNulls(size)
        }
    }

    fun toJson(gson: Gson): JSONArray {
        // Entry order is kept, and an empty list yields an empty array.
        val a = JSONArray()
        list.forEach {
            a.put(it.toJson(gson))
        }
        return a
    }
}
