/*
 * Groups a brush, a background and a sticker set into one scrap. Each part writes itself in turn
 * into a single Parcel. toJson builds a JSONObject from each part's own toJson output, under the
 * keys brush, background and widgets.
 */
package com.zhy.qianyan.view.scrap.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson
import org.json.JSONObject

@Keep
data class ScrapBean(
    var brushBean: BrushBean = BrushBean(),
    var backgroundBean: BackgroundBean = BackgroundBean(),
    var stickerBeans: StickerBeans = StickerBeans()
)  : Parcelable {
    /**
     * Reads the parts in the order writeToParcel writes them: brush, background, then stickers.
     * All three share one Parcel stream with no markers between them, so changing the order on
     * either side would make a part read another part's data.
     */
    constructor(parcel: Parcel) : this(
        BrushBean.CREATOR.createFromParcel(parcel),
        BackgroundBean.CREATOR.createFromParcel(parcel),
        StickerBeans.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        brushBean.writeToParcel(parcel, flags)
        backgroundBean.writeToParcel(parcel, flags)
        stickerBeans.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Passes the same Gson instance to each part's toJson.
     */
    fun toJson(gson: Gson): JSONObject{
        val json = JSONObject()
        json.put("brush",brushBean.toJson(gson))
        json.put("background",backgroundBean.toJson(gson))
        json.put("widgets",stickerBeans.toJson(gson))
        return  json
    }

    companion object CREATOR : Parcelable.Creator<ScrapBean> {
        override fun createFromParcel(parcel: Parcel): ScrapBean {
            return ScrapBean(parcel)
        }

        override fun newArray(size: Int): Array<ScrapBean?> {
            return arrayOfNulls(size)
        }
    }
}
