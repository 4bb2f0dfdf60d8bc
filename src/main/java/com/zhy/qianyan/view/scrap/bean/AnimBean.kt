/*
 * Wraps one MaterialDataBean for animation data. It is made Parcelable by handing off to the
 * material's own parcel format, and it is exported to JSON under a material key.
 */
package com.zhy.qianyan.view.scrap.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson
import org.json.JSONObject

@Keep
data class AnimBean(
    var material: MaterialDataBean = MaterialDataBean(),
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        material.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnimBean> {
        override fun createFromParcel(parcel: Parcel): AnimBean {
            // Reads exactly what writeToParcel wrote, so it must stay in step with the
            // MaterialDataBean layout.
            return AnimBean(MaterialDataBean.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<AnimBean?> {
            return arrayOfNulls(size)
        }
    }

    fun toJson(gson: Gson): JSONObject {
        val o = JSONObject()
        try {
            // The Gson output is parsed again into a JSONObject; if that fails, the error is
            // printed and the object is returned without the key.
            o.put("material", JSONObject(gson.toJson(material)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return o
    }
}
