package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.GiftRedPacketReceiver
import com.zhy.qianyan.utils.image.GlideImageLoader

/**
 * The receivers of a gift red packet under its header: avatar, nickname, time taken and the gift
 * won; the best draw (nice 1) is marked.
 */
class RedPacketListItem(private val list: MutableList<GiftRedPacketReceiver>) :
    RecyclerView.Adapter<RedPacketListItem.ReceiverHolder>() {
    class ReceiverHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.receiverAvatar)
        val name: TextView = view.findViewById(R.id.receiverName)
        val time: TextView = view.findViewById(R.id.receiverTime)
        val gift: TextView = view.findViewById(R.id.receiverGift)
        val best: TextView = view.findViewById(R.id.receiverBest)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ReceiverHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_gift_red_packet_receiver, parent, false)
    )

    override fun onBindViewHolder(holder: ReceiverHolder, position: Int) {
        val item = list[position]
        GlideImageLoader.loadImage(holder.avatar, item.avatar, true)
        holder.name.text = item.nickname
        holder.time.text = item.receiverTime
        holder.gift.text = item.giftTitle
        // INVISIBLE keeps the badge's room, so rows line up with or without it.
        holder.best.visibility = if (item.nice == 1) View.VISIBLE else View.INVISIBLE
    }

    override fun getItemCount() = list.size
}
