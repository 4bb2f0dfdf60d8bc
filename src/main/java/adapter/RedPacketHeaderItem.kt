package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zhy.qianyan.R
import com.zhy.qianyan.utils.image.GlideImageLoader

/**
 * The one header row of a gift red packet's detail page: who sent it, the gift, and how many of the
 * packets are taken (finished once all are gone, status 2). imType is the chat type the page was
 * opened from.
 */
class RedPacketHeaderItem(
    val owner: String,
    val ownerImg: String,
    val giftImg: String,
    val receiverRed: Int,
    val redNum: Int,
    val times: Int,
    val totalPrice: Int,
    val finished: Boolean,
    val imType: Int,
) : RecyclerView.Adapter<RedPacketHeaderItem.HeaderHolder>() {
    class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ownerAvatar: ImageView = view.findViewById(R.id.ownerAvatar)
        val ownerName: TextView = view.findViewById(R.id.ownerName)
        val giftImage: ImageView = view.findViewById(R.id.giftImage)
        val summaryText: TextView = view.findViewById(R.id.summaryText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HeaderHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_gift_red_packet_header, parent, false)
    )

    override fun onBindViewHolder(holder: HeaderHolder, position: Int) {
        GlideImageLoader.loadImage(holder.ownerAvatar, ownerImg, true)
        holder.ownerName.text =
            holder.itemView.context.getString(R.string.chat_red_packet_label_who_send, owner)
        GlideImageLoader.loadImage(holder.giftImage, giftImg, false)
        // Taken / all packets and the total worth; once finished, how long they lasted.
        holder.summaryText.text = if (finished) "${redNum}个红包共${totalPrice}糖豆，${times}秒被领完"
        else "已领取${receiverRed}/${redNum}个，共${totalPrice}糖豆"
    }

    override fun getItemCount() = 1
}
