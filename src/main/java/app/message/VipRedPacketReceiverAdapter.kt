/*
 * Shows the receivers of a VIP red packet as a RecyclerView list. setItems replaces the whole
 * backing list and redraws every row, and onBindViewHolder fills one gift-receiver row per entry,
 * showing the reward as a number of member days with the receiverBest label hidden.
 */
package app.message

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.VipRedPacketReceiver
import com.zhy.qianyan.utils.image.GlideImageLoader

/**
 * The receivers of a VIP red packet on its detail screen: avatar, nickname, time taken and the VIP
 * days won, in the gift red packet's receiver row.
 */
class VipRedPacketReceiverAdapter : RecyclerView.Adapter<VipRedPacketReceiverAdapter.ReceiverHolder>() {
    /**
     * setItems copies the entries in, so later changes to the caller's list do not show until
     * setItems runs again.
     */
    private val items = ArrayList<VipRedPacketReceiver>()

    class ReceiverHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.receiverAvatar)
        val name: TextView = view.findViewById(R.id.receiverName)
        val time: TextView = view.findViewById(R.id.receiverTime)
        val amount: TextView = view.findViewById(R.id.receiverGift)
        val best: TextView = view.findViewById(R.id.receiverBest)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<VipRedPacketReceiver>) {
        // Clearing first means an empty list leaves the adapter with no rows.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ReceiverHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_gift_red_packet_receiver, parent, false)
    )

    override fun onBindViewHolder(holder: ReceiverHolder, position: Int) {
        val item = items[position]
        GlideImageLoader.loadImage(holder.avatar, item.avatar, true)
        holder.name.text = item.nickname
        holder.time.text = item.receiverTime
        // The amount is shown with a fixed suffix: an amount of 7 displays as "7天会员".
        holder.amount.text = "${item.amount}天会员"
        // INVISIBLE rather than GONE keeps the label's space in the row, so every row keeps the
        // same layout.
        holder.best.visibility = View.INVISIBLE
    }

    override fun getItemCount() = items.size
}
