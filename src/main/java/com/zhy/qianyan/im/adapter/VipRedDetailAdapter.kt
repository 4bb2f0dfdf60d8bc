/*
 * Lists who received a VIP red packet: avatar, nickname, time and what they got, built from the
 * list handed to setData.
 */
package com.zhy.qianyan.im.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.VipRedPacketResult
import com.zhy.qianyan.utils.image.GlideImageLoader

class VipRedDetailAdapter(private val context: Context) :
    RecyclerView.Adapter<VipRedDetailAdapter.MyViewHolder>() {
    private var list: List<VipRedPacketResult.Result>? = null

    /**
     * Only replaces the list; it does not notify the adapter, so callers refresh the view
     * themselves.
     */
    fun setData(list: List<VipRedPacketResult.Result>?) {
        this.list = list
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.vip_red_detail_item, viewGroup, false
            )
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The !! holds because getItemCount reports 0 while the list is null, so no row is bound
        // then.
        val info: VipRedPacketResult.Result = list!![position]
        GlideImageLoader.loadCircleAvatar(holder.ivAvatar, info.avtar)
        holder.tvName.text = info.nickname
        holder.tvTime.text = info.create_time
        // num_units picks the unit: 1 means years of SVIP, 2 months of VIP, any other value days
        // of VIP; e.g. get_num 3 with num_units 2 gives "3个月VIP".
        when (info.num_units) {
            1 -> holder.tvVipName.text =  info.get_num.toString() + "年SVIP"
            2 -> holder.tvVipName.text =  info.get_num.toString() + "个月VIP"
            else -> holder.tvVipName.text =  info.get_num.toString() + "天VIP"
        }

    }

    override fun getItemCount(): Int {
        return if (list == null) 0 else list!!.size
    }

    /**
     * Ids are just positions, so a row's id changes whenever the list order changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivAvatar: ImageView = view.findViewById(R.id.ivAvatar)
        var tvName: TextView = view.findViewById(R.id.tvName)
        var tvTime: TextView = view.findViewById(R.id.tvTime)
        var tvVipName: TextView = view.findViewById(R.id.tvVipName)
    }
}
