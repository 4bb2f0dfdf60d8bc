/*
 * Holds a scrap layout (a list of ScrapBean entries, each with brush strokes, a background and
 * stickers) plus a title, an animation and an optional book and scrap record, and moves it between
 * three forms. toJson builds a JSON object, writeToParcel and CREATOR carry it through a Parcel,
 * and fromJson2 rebuilds it from a JSON string. toJson and writeToParcel hand each element to
 * ScrapBean and AnimBean, while fromJson2 fills every nested bean itself, field by field.
 * fromJson2 rescales stored positions from a 750px wide canvas to the current screen width. The
 * Parcel writer and reader must keep the same field order.
 */
package com.zhy.qianyan.view.scrap.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson
import com.zhy.qianyan.core.data.model.Scrap
import com.zhy.qianyan.core.data.model.ScrapBook
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import org.json.JSONArray
import org.json.JSONObject

@Keep
data class ScrapBeans(
    var list: List<ScrapBean> = emptyList(),
    var title: String = "",
    var animBean: AnimBean = AnimBean(),
    var book: ScrapBook? = null,
    var scrap: Scrap? = null
) : Parcelable {

    /**
     * Builds a JSONObject with the keys scraps, title and anim, plus book and scrap when set;
     * these are the same top-level keys fromJson2 reads. Each ScrapBean and the AnimBean serialize
     * themselves. Book and scrap go through Gson to a string and are parsed again, so they nest as
     * objects rather than as quoted strings. A null book or scrap is left out, not written as
     * null.
     */
    fun toJson(gson: Gson): JSONObject {
        val jsonObject = JSONObject()
        val scraps = JSONArray()
        list.forEach {
            scraps.put(it.toJson(gson))
        }
        // A failure inside this block is logged and the keys already put are kept, so the caller
        // gets a partial object rather than an exception.
        try {
            jsonObject.put("scraps", scraps)
            jsonObject.put("title", title)
            jsonObject.put("anim", animBean.toJson(gson))
            book?.let {
                jsonObject.put("book", JSONObject(gson.toJson(it)))
            }
            scrap?.let {
                jsonObject.put("scrap", JSONObject(gson.toJson(it)))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jsonObject
    }

    /**
     * The field order here is the wire format: count, each ScrapBean, title, AnimBean, book,
     * scrap. createFromParcel reads in exactly this order, so adding or reordering a field needs
     * the same change in both places. ScrapBean and AnimBean are written without a class name, so
     * the reader must call their CREATORs directly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(list.size)
        list.forEach {
            it.writeToParcel(dest, flags)
        }
        // title is a non-null String, and the reader's !! depends on a non-null value having been
        // written here.
        dest.writeString(title)
        animBean.writeToParcel(dest, flags)
        // writeParcelable stores the class name and accepts null, so an absent book or scrap
        // round-trips as null.
        dest.writeParcelable(book, flags)
        dest.writeParcelable(scrap, flags)
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScrapBeans> = object : Parcelable.Creator<ScrapBeans> {
            override fun createFromParcel(parcel: Parcel): ScrapBeans {
                // The count comes first so the list can be presized and exactly that many
                // ScrapBean records are consumed before title is read; for example, size 3 reads
                // three ScrapBean bodies and then the title string.
                val size = parcel.readInt()
                val list = ArrayList<ScrapBean>(size)
                for (i in 0 until size) {
                    list.add(ScrapBean.CREATOR.createFromParcel(parcel))
                }
                val title = parcel.readString()!!
                val animBean = AnimBean.CREATOR.createFromParcel(parcel)
                // The class loader lets the Parcel resolve ScrapBook from the class name that
                // writeParcelable stored.
                val book = parcel.readParcelable<ScrapBook>(ScrapBeans::class.java.classLoader)
                val scrap = parcel.readParcelable<Scrap>(ScrapBeans::class.java.classLoader)
                return ScrapBeans(list, title, animBean, book, scrap)
            }

            override fun newArray(size: Int): Array<ScrapBeans?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Parses a JSON string into a new ScrapBeans, building nested beans by hand rather than
         * through Gson, so that coordinates can be rescaled and fields chosen by stroke type.
         * Missing keys leave the defaults of ScrapBeans() in place. A string that is not valid
         * JSON returns a fully default instance.
         */
        fun fromJson2(gson: Gson, jsonString: String): ScrapBeans {
            val scrapBeans = ScrapBeans()
            var jsonObject: JSONObject
            try {
                jsonObject = JSONObject(jsonString)
            } catch (e: Exception) {
                e.printStackTrace()
                return scrapBeans
            }
            // Entries in scraps that are not objects are skipped, so the resulting list can be
            // shorter than the array.
            jsonObject.optJSONArray("scraps")?.let { scraps ->
                scrapBeans.list = mutableListOf<ScrapBean>().also { list ->
                    for (i in 0 until scraps.length()) {
                        scraps.optJSONObject(i)?.let { scrapObject ->
                            val scrapBean: ScrapBean = ScrapBean()
                            scrapObject.optJSONArray("brush")?.let { brush ->
                                val brushBean: BrushBean = BrushBean()
                                brushBean.list = mutableListOf<BrushPointBeans>().also { list ->
                                    for (j in 0 until brush.length()) {
                                        // Unlike the other arrays, a brush entry that is not an
                                        // object is not skipped: the !! throws, and the exception
                                        // leaves fromJson2.
                                        val brushBeans = brush.optJSONObject(j)!!
                                        // Stored coordinates refer to a 750px wide canvas
                                        val scale = DeviceInfoUtils.getScreenWidthInPx() / 750.0F
                                        val brushPointBeans: BrushPointBeans = BrushPointBeans()
                                        brushPointBeans.type = brushBeans.optString("type")
                                        brushBeans.optJSONArray("dots")?.let { dots ->
                                            brushPointBeans.list = mutableListOf<BrushPointBean>().also { dotList ->
                                                for (k in 0 until dots.length()) {
                                                    dots.optJSONObject(k)?.let { dot ->
                                                        val brushPointBean: BrushPointBean = BrushPointBean()
                                                        // Example: on a 1080px wide screen the scale is 1080
                                                        // / 750 = 1.44, so a stored x of "100" becomes 144.
                                                        // A missing or non-numeric x or y makes toFloat
                                                        // throw, and nothing here catches it.
                                                        brushPointBean.x = dot.optString("x").toFloat() * scale
                                                        brushPointBean.y = dot.optString("y").toFloat() * scale
                                                        dotList.add(brushPointBean)
                                                    }
                                                }
                                            }
                                        }
                                        // A material that Gson cannot map is logged and left
                                        // unset, and the stroke is still added to the list.
                                        brushBeans.optJSONObject("material")?.let { material ->
                                            try {
                                                brushPointBeans.material =
                                                        gson.fromJson(
                                                                material.toString(),
                                                                MaterialDataBean::class.java
                                                        )
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                        // Only nitepen and tape strokes get type-specific fields;
                                        // any other type keeps just its dots and material. dia
                                        // uses optDouble, so a missing dia gives NaN instead of an
                                        // error, and a missing alpha gives 0.
                                        when (brushPointBeans.type) {
                                            "nitepen" -> {
                                                brushPointBeans.color = brushBeans.optString("color")
                                                brushPointBeans.dia = brushBeans.optDouble("dia").toFloat()
                                                brushPointBeans.alpha = brushBeans.optInt("alpha")
                                            }
                                            "tape" -> {
                                                // Tape endpoints use the same screen-width scaling
                                                // as dots, so startX "375" on a 1080px screen
                                                // becomes 540.
                                                val startX = brushBeans.optString("startX").toFloat()
                                                brushPointBeans.startX =
                                                        DeviceInfoUtils.getScreenWidthInPx() / 750.0F * startX
                                                val startY = brushBeans.optString("startY").toFloat()
                                                brushPointBeans.startY =
                                                        DeviceInfoUtils.getScreenWidthInPx() / 750.0F * startY
                                                val endX = brushBeans.optString("endX").toFloat()
                                                brushPointBeans.endX =
                                                        DeviceInfoUtils.getScreenWidthInPx() / 750.0F * endX
                                                val endY = brushBeans.optString("endY").toFloat()
                                                brushPointBeans.endY =
                                                        DeviceInfoUtils.getScreenWidthInPx() / 750.0F * endY
                                            }
                                        }
                                        list.add(brushPointBeans)
                                    }
                                }
                                scrapBean.brushBean = brushBean
                            }
                            // The background bean is assigned even when its material is absent or
                            // fails to parse, so a present background key still yields a
                            // backgroundBean.
                            scrapObject.optJSONObject("background")?.let { background ->
                                val backgroundBean: BackgroundBean = BackgroundBean()
                                try {
                                    background.optJSONObject("material")?.let { material ->
                                        backgroundBean.material =
                                                gson.fromJson(
                                                        material.toString(),
                                                        MaterialDataBean::class.java
                                                )
                                    }
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                                scrapBean.backgroundBean = backgroundBean
                            }
                            scrapObject.optJSONArray("widgets")?.let { widgets ->
                                val stickerBeans: StickerBeans = StickerBeans()
                                stickerBeans.list = mutableListOf<StickerBean>().also { list ->
                                    for (j in 0 until widgets.length()) {
                                        // Widget entries that are not objects are skipped, like
                                        // non-object scraps.
                                        widgets.optJSONObject(j)?.let { widget ->
                                            // Stored sizes and positions refer to a 750px wide canvas
                                            val scale = DeviceInfoUtils.getScreenWidthInPx() / 750.0F
                                            val stickerBean: StickerBean = StickerBean()
                                            stickerBean.type = widget.optString("type")
                                            stickerBean.text = widget.optString("text")
                                            stickerBean.photoPath = widget.optString("photo_path")
                                            stickerBean.textColor = widget.optString("text_color")
                                            // Position and size are stored already multiplied by
                                            // scale; for example, width "200" on a 1080px screen
                                            // becomes 288.
                                            stickerBean.xRate = widget.optString("x").toFloat() * scale
                                            stickerBean.yRate = widget.optString("y").toFloat() * scale
                                            // degree is an angle, so it is not scaled like
                                            // position and size. mirror and alignment fall back to
                                            // 0 when absent.
                                            stickerBean.degree = widget.optString("degree").toFloat()
                                            stickerBean.height = widget.optString("height").toFloat() * scale
                                            stickerBean.width = widget.optString("width").toFloat() * scale
                                            stickerBean.mirror = widget.optInt("mirror")
                                            stickerBean.alignment = widget.optInt("alignment")
                                            stickerBean.subType = widget.optString("sub_type")
                                            widget.optJSONObject("material")?.let { material ->
                                                try {
                                                    stickerBean.material =
                                                            gson.fromJson(
                                                                    material.toString(),
                                                                    MaterialDataBean::class.java
                                                            )
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                            }
                                            // A card that Gson cannot map is logged, and the
                                            // sticker is still added without it.
                                            widget.optJSONObject("card")?.let { card ->
                                                try {
                                                    stickerBean.card =
                                                            gson.fromJson(
                                                                    card.toString(),
                                                                    CardBean::class.java
                                                            )
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                            }
                                            list.add(stickerBean)
                                        }
                                    }
                                }
                                scrapBean.stickerBeans = stickerBeans
                            }
                            list.add(scrapBean)
                        }
                    }
                }
            }
            // A missing title falls back to an empty string through optString.
            scrapBeans.title = jsonObject.optString("title")

            // Without an anim object, the default AnimBean from the constructor stays in place.
            jsonObject.optJSONObject("anim")?.let { anim ->
                val animBean: AnimBean = AnimBean()
                anim.optJSONObject("material")?.let { material ->
                    try {
                        animBean.material =
                                gson.fromJson(
                                        material.toString(),
                                        MaterialDataBean::class.java
                                )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                scrapBeans.animBean = animBean
            }

            // A book object that Gson cannot map is logged, and book stays null.
            jsonObject.optJSONObject("book")?.let { book ->
                try {
                    scrapBeans.book = gson.fromJson(book.toString(), ScrapBook::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A scrap object that Gson cannot map is logged, and scrap stays null.
            jsonObject.optJSONObject("scrap")?.let { scrap ->
                try {
                    scrapBeans.scrap = gson.fromJson(scrap.toString(), Scrap::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            return scrapBeans
        }
    }
}
