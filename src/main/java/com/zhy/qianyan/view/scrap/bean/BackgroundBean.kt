/*
 * Holds the MaterialDataBean chosen as a background. It is parcelled only through the material's
 * writeToParcel and CREATOR, and toJson nests the Gson form of the material under a material key.
 */
package com.zhy.qianyan.view.scrap.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson
import org.json.JSONObject

@Keep
data class BackgroundBean(
    var material: MaterialDataBean = MaterialDataBean(),
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        material.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BackgroundBean> {
        override fun createFromParcel(parcel: Parcel): BackgroundBean {
            // This must consume exactly the bytes that MaterialDataBean.writeToParcel produced,
            // since nothing else is written.
            return BackgroundBean(MaterialDataBean.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<BackgroundBean?> {
            return arrayOfNulls(size)
        }
    }

    fun toJson(gson: Gson): JSONObject {
        val o = JSONObject()
        try {
            o.put("material", JSONObject(gson.toJson(material)))
        } catch (e: Exception) {
            // Any serialization or parse error leaves o empty instead of being passed to the
            // caller.
            e.printStackTrace()
        }
        return o
    }
}
