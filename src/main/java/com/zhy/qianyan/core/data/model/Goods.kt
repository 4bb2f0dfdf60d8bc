/*
 * Goods models one store item that Gson fills from JSON, where @SerializedName maps the server's
 * snake_case keys onto these properties and @Keep stops shrinking from removing or renaming them.
 * It also implements Parcelable by hand so it can be passed through an Android Parcel.
 * writeToParcel and GoodsCreator.createFromParcel read and write the same fields in the same order
 * and with the same types. Each nullable object or Double is preceded by an int flag so the reader
 * knows whether a value follows.
 */
package com.zhy.qianyan.core.data.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
@Keep
data class Goods(
    val id: Int,
    val name: String,
    val icon: String,
    @SerializedName("img")
    val image: String,
    @SerializedName("val")
    val qyVal: Int,
    val cost: Int,
    val num: Int,
    val desc: String,
    val type: Int,
    val mode: Int,
    @SerializedName("privilege_type")
    val privilegeType: Int,
    @SerializedName("privilege_type_desc")
    val privilegeTypeDesc: String,
    @SerializedName("col_id")
    val colId: Int,
    @SerializedName("create_time")
    val createTime: String?, // 可能为 null
    var my: Int,
    val discount: Int,
    @SerializedName("skin_id")
    val skinId: Int,
    @SerializedName("theme_id")
    val themeId: Int,
    @SerializedName("in_use")
    var inUse: Int,
    val skin: Skin?,
    val worldSkin: WorldSkin?,

    @SerializedName("market_price")
    val marketPrice: Int,
    @SerializedName("corner_marker")
    val cornerMarker: String,
    @SerializedName("vip_price")
    val vipPrice: Int,
    val recommendation: String,
    @SerializedName("expire_param")
    val expireParam: Int,
    @SerializedName("pay_newcoin_unit")
    val payNewcoinUnit: Int,
    @SerializedName("pay_newcoin_val")
    val payNewcoinVal: Double,
    @SerializedName("vip_newcoin_val")
    val vipNewcoinVal: Double?,  // 可为 null
    @SerializedName("svip_newcoin_val")
    val svipNewcoinVal: Double?  // 可为 null
) : Parcelable {

    /**
     * Returning 0 declares that the contents hold no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Fields are written in constructor order because createFromParcel passes its reads
     * positionally to the constructor, so a new field must go into the same slot on both sides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(icon)
        dest.writeString(image)
        dest.writeInt(qyVal)
        dest.writeInt(cost)
        dest.writeInt(num)
        dest.writeString(desc)
        dest.writeInt(type)
        dest.writeInt(mode)
        dest.writeInt(privilegeType)
        dest.writeString(privilegeTypeDesc)
        dest.writeInt(colId)
        // writeString accepts null and readString returns it, so the nullable createTime needs no
        // flag.
        dest.writeString(createTime)
        dest.writeInt(my)
        dest.writeInt(discount)
        dest.writeInt(skinId)
        dest.writeInt(themeId)
        dest.writeInt(inUse)
        // 可空字段先写标记：0 为 null，1 为有值
        skin?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        worldSkin?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        dest.writeInt(marketPrice)
        dest.writeString(cornerMarker)
        dest.writeInt(vipPrice)
        dest.writeString(recommendation)
        dest.writeInt(expireParam)
        dest.writeInt(payNewcoinUnit)
        dest.writeDouble(payNewcoinVal)

        // A Parcel has no null Double, so the flag records absence and the double is written only
        // when it is present.
        vipNewcoinVal?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)

        svipNewcoinVal?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)

    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Goods> = GoodsCreator()

    }

    class GoodsCreator : Parcelable.Creator<Goods> {
        /**
         * Non-null string fields use !!, so a null read at that slot throws, for example when
         * reads drift out of step with the writer.
         */
        override fun createFromParcel(parcel: Parcel) = Goods(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            kotlin.run {
                // Only 0 means null; any other flag value makes the reader consume a Skin.
                val flag = parcel.readInt()
                if (flag == 0) {
                    null
                } else {
                    Skin.CREATOR.createFromParcel(parcel)
                }
            },
            kotlin.run {
                val flag = parcel.readInt()
                if (flag == 0) {
                    null
                } else {
                    WorldSkin.CREATOR.createFromParcel(parcel)
                }
            },
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readDouble(),
            kotlin.run {
                // The double is read only after a non-zero flag, which matches the writer's
                // 1-then-value pair.
                val flag = parcel.readInt()
                if (flag == 0) {
                    null
                } else {
                    parcel.readDouble()
                }
            },
            kotlin.run {
                val flag = parcel.readInt()
                if (flag == 0) {
                    null
                } else {
                    parcel.readDouble()
                }
            }
        )

        /**
         * Creates an array of the requested size with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<Goods?>(size)
    }

}
