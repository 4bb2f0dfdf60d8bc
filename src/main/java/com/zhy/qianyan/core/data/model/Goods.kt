package com.zhy.qianyan.core.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import T4.b_2

@Keep
data class Goods(
    val id: Int,
    val name: String,
    val icon: String,
    @b_2("img")
    val image: String,
    @b_2("val")
    val qyVal: Int,
    val cost: Int,
    val num: Int,
    val desc: String,
    val type: Int,
    val mode: Int,
    @b_2("privilege_type")
    val privilegeType: Int,
    @b_2("privilege_type_desc")
    val privilegeTypeDesc: String,
    @b_2("col_id")
    val colId: Int,
    @b_2("create_time")
    val createTime: String?, // 可能为 null
    var my: Int,
    val discount: Int,
    @b_2("skin_id")
    val skinId: Int,
    @b_2("theme_id")
    val themeId: Int,
    @b_2("in_use")
    var inUse: Int,
    val skin: Skin?,
    val worldSkin: WorldSkin?,

    @b_2("market_price")
    val marketPrice: Int,
    @b_2("corner_marker")
    val cornerMarker: String,
    @b_2("vip_price")
    val vipPrice: Int,
    val recommendation: String,
    @b_2("expire_param")
    val expireParam: Int,
    @b_2("pay_newcoin_unit")
    val payNewcoinUnit: Int,
    @b_2("pay_newcoin_val")
    val payNewcoinVal: Double,
    @b_2("vip_newcoin_val")
    val vipNewcoinVal: Double?,  // 可为 null
    @b_2("svip_newcoin_val")
    val svipNewcoinVal: Double?  // 可为 null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Field order here is the parcel format. createFromParcel reads in exactly this sequence, so
     * adding, removing or reordering a field means changing both methods together.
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
        // createTime is the only String written here that may be null. The reader takes it back
        // without a non-null assertion.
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

        // Uses the same 0/1 marker as skin, so a null value writes only the int 0 and no double.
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
         * Each readString()!! throws NullPointerException if that slot holds null. A mismatch with
         * the write order would surface here or as shifted values.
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
                // Any nonzero marker counts as present. Skin.CREATOR must consume exactly what
                // Skin's writeToParcel wrote, or every later field is misread.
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
         * Every slot starts as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<Goods?>(size)
    }

}
