/*
 * Binds paged purchase records into three text fields. It reuses CoinHistoryAdapter's view holder
 * and that holder's triple-text binding. Items are matched by id and compared by equals.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.CoinHistoryAdapter
import app.ui.binding.InflatedTripleTextBinding
import com.zhy.qianyan.core.data.model.TeenagerModeDiaryBuyRecordData

/**
 * 青少年模式购买记录列表: one row a record, the amount, the remark and the time.
 */
class TeenagerRecordAdapter : PagingDataAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Any>() {
            // The diff casts assume every paged item is a TeenagerModeDiaryBuyRecordData, while
            // the bind uses a safe cast and skips other types.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                (oldItem as TeenagerModeDiaryBuyRecordData).id == (newItem as TeenagerModeDiaryBuyRecordData).id

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val record = getItem(position) as? TeenagerModeDiaryBuyRecordData ?: return
        (holder as CoinHistoryAdapter.CoinHistoryViewHolder).binding.apply {
            firstText.text = record.buyTotal
            secondText.text = record.remark
            // Turns an ISO-style timestamp into plain text. The T between date and time becomes a
            // space and the trailing Z is dropped, so a value ending T10:20:30Z ends 10:20:30.
            thirdText.text = record.createTime.replace("T", " ").replace("Z", "")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CoinHistoryAdapter.CoinHistoryViewHolder(
            InflatedTripleTextBinding.inflate(LayoutInflater.from(parent.context), parent)
        )
}
