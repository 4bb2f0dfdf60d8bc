/*
 * Shows recommended clubs in cells with icon, name, declaration and a join-state button, with
 * every tap sent to one optional listener. Rows come from the public items list, which the adapter
 * reads directly. Each bind also sets horizontal margins from the position's column within a
 * three-column span.
 */
package app.club.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.club.RecommendClickListener
import app.signing.dp
import app.signing.resolveImageUrl
import app.ui.binding.RecommendItemBinding
import coil.load
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.RecommendClubItem

/**
 * The adapter issues no change notifications itself when items is modified.
 */
class RecommendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Position in this list is the adapter position. onBindViewHolder indexes it directly.
     */
    val items = ArrayList<RecommendClubItem>()

    var listener: RecommendClickListener? = null

    /**
     * Used only to work out the column for margins.
     */
    private val spanCount = 3

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RecommendItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecommendViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder is a RecommendViewHolder because onCreateViewHolder creates only that type.
        holder as RecommendViewHolder

        val item = items[position]

        holder.binding.apply {
            // 设置俱乐部名称
            tvClubName.text = item.clubName
            
            // 设置宣言
            tvInfo.text = item.declaration
            
            // 设置图标
            clubIcon.load(resolveImageUrl(item.clubIcon)) {
                placeholder(R.drawable.qybg)
                error(R.drawable.qybg)
            }

            // 设置图标点击事件
            clubIcon.setOnClickListener {
                // Icon, name, info and button all call onItemClick with the position read at tap
                // time.
                listener?.onItemClick(holder.absoluteAdapterPosition, item)
            }

            tvClubName.setOnClickListener {
                listener?.onItemClick(holder.absoluteAdapterPosition, item)
            }

            tvInfo.setOnClickListener {
                listener?.onItemClick(holder.absoluteAdapterPosition, item)
            }

            // 设置加入状态按钮
            when (item.isMember) {
                // Only 0 shows the join style. Any other value shows the joined style.
                0 -> {
                    // 未加入
                    actionButton.setBackgroundResource(R.drawable.bg_accept)
                    actionButton.setText(R.string.lable_join)
                    actionButton.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.dp_ks_font))
                }
                else -> {
                    // 已加入
                    actionButton.setBackgroundResource(R.drawable.bg_joined)
                    actionButton.setText(R.string.lable_joined)
                    actionButton.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.font_gray))
                }
            }

            actionButton.setOnClickListener {
                listener?.onItemClick(holder.absoluteAdapterPosition, item)
            }
        }

        // 设置边距
        val marginParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // The gap in dp on each inner edge between neighbouring columns. The cast above requires
        // the parent to supply MarginLayoutParams.
        val itemSpacing = 5
        
        // Position 0 gets 0 left and 5dp right, position 2 gets 5dp left and 0 right, and position
        // 4 (4 % 3 = 1) is a middle column with 5dp on both sides.
        when (position % spanCount) {
            0 -> {
                // 第一列
                marginParams.leftMargin = 0.dp
                marginParams.rightMargin = itemSpacing.dp
            }
            spanCount - 1 -> {
                // 最后一列
                marginParams.leftMargin = itemSpacing.dp
                marginParams.rightMargin = 0.dp
            }
            else -> {
                // 中间列
                marginParams.leftMargin = itemSpacing.dp
                marginParams.rightMargin = itemSpacing.dp
            }
        }
    }

    /**
     * Keeps the whole binding, so onBindViewHolder reaches views through it.
     */
    class RecommendViewHolder(val binding: RecommendItemBinding) : RecyclerView.ViewHolder(binding.root)
}
