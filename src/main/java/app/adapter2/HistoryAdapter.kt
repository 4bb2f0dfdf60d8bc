/*
 * Paging adapter for a history list. The constructor's type chooses which amount to show: type 1
 * shows charge with the coin icon, and any other type shows num with the candy icon. Items are
 * matched by id for diffing and compared by full equality for content changes.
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
import com.zhy.qianyan.core.data.model.HistoryInfo
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter

class HistoryAdapter(val context: Context, val type: Int) :
    PagingDataAdapter<HistoryInfo, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<HistoryInfo>() {
            override fun areItemsTheSame(oldItem: HistoryInfo, newItem: HistoryInfo): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: HistoryInfo, newItem: HistoryInfo): Boolean =
                oldItem == newItem
        }

    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null items, such as paging placeholders, leave the row as it was last bound.
        val history = getItem(position) ?: return
        val holder = holder as HistoryViewHolder
        holder.binding.apply {
            secondText.text = history.content
            // createTime is shown as received, unlike CoinHistoryAdapter, which reformats it.
            thirdText.text = history.createTime
            if (type == 1) {
                firstText.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.mipmap.ic_coin),
                    null,
                    null,
                    null
                )
                // history.type 1 is a credit, shown with a plus sign in green. Otherwise charge is
                // negated, so a charge of 5 shows as -5 in a fixed color.
                if (history.type == 1) {
                    firstText.text = "+${history.charge}"
                    firstText.setTextColor(ContextCompat.getColor(context, R.color.green))
                } else {
                    firstText.text = "${-history.charge}"
                    firstText.setTextColor(Color.parseColor("#F46A97"))
                }
            } else {
                firstText.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.mipmap.ic_candy),
                    null,
                    null,
                    null
                )
                if (history.type == 1) {
                    // A missing num counts as 0, so a credit shows +0 and a debit shows 0, because
                    // negating 0 gives 0.
                    val num = history.num ?: 0
                    firstText.text = "+$num"
                    firstText.setTextColor(ContextCompat.getColor(context, R.color.green))
                } else {
                    val num = history.num ?: 0
                    firstText.text = "${-num}"
                    firstText.setTextColor(Color.parseColor("#F46A97"))
                }
            }


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // All rows share one layout, so there is a single view type and a single holder class.
        return HistoryViewHolder(
            InflatedTripleTextBinding.inflate(LayoutInflater.from(parent.context), parent)
        )
    }

    class HistoryViewHolder(val binding: InflatedTripleTextBinding) :
        RecyclerView.ViewHolder(binding.rootView)
}
