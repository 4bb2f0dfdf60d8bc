/*
 * Paging adapter that shows coin history entries in three text fields: an amount with an icon, the
 * description, and a reformatted timestamp. Entries count as the same item when their content text
 * matches, so two entries with identical text are diffed as one item that moved or changed.
 * Contents are compared with full equality.
 */
package app.adapter2

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.InflatedTripleTextBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.CoinInfo
import androidx.core.content.ContextCompat
import app.util.NumberFormatUtil
import androidx.paging.PagingDataAdapter

class CoinHistoryAdapter(val context: Context) :
    PagingDataAdapter<CoinInfo, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<CoinInfo>() {
            override fun areItemsTheSame(oldItem: CoinInfo, newItem: CoinInfo): Boolean =
                oldItem.content == newItem.content

            override fun areContentsTheSame(oldItem: CoinInfo, newItem: CoinInfo): Boolean =
                oldItem == newItem
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null items, such as paging placeholders, leave the holder as it was last bound.
        val coin = getItem(position) ?: return
        val holder = holder as CoinHistoryViewHolder
        holder.binding.apply {
            secondText.text = coin.content
            // Replaces every T with a space and removes every Z from the timestamp string.
            thirdText.text = coin.createTime.replace("T", " ").replace("Z", "")
            // payUnit 1 uses the candy icon and shows the amount truncated to an Int. Any other
            // unit uses the coin icon and formats the amount with NumberFormatUtil.
            if (coin.payUnit == 1) {
                firstText.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.mipmap.ic_candy),
                    null,
                    null,
                    null
                )
                // type 1 marks a credit, shown with a plus sign in green. Any other type shows the
                // number as stored, with no sign added, in a fixed color.
                if (coin.type == 1) {
                    firstText.text = "+${coin.newcoinNum.toInt()}"
                    firstText.setTextColor(ContextCompat.getColor(context, R.color.green))
                } else {
                    firstText.text = "${coin.newcoinNum.toInt()}"
                    firstText.setTextColor(Color.parseColor("#F46A97"))
                }
            } else {
                firstText.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.mipmap.ic_coin),
                    null,
                    null,
                    null
                )
                if (coin.type == 1) {
                    firstText.text = "+${NumberFormatUtil.format(coin.newcoinNum)}"
                    firstText.setTextColor(ContextCompat.getColor(context, R.color.green))
                } else {
                    firstText.text = NumberFormatUtil.format(coin.newcoinNum)
                    firstText.setTextColor(Color.parseColor("#F46A97"))
                }
            }


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses the same three-text layout, so the adapter has one view type.
        return CoinHistoryViewHolder(
            InflatedTripleTextBinding.inflate(LayoutInflater.from(parent.context), parent)
        )
    }

    class CoinHistoryViewHolder(val binding: InflatedTripleTextBinding) :
        RecyclerView.ViewHolder(binding.rootView)
}
