/*
 * Lists ChooseBean rows whose pair's second value is the label text. Each bind styles the label
 * from isChoose. A click flips isChoose on the item itself, rebinds that row and then calls
 * onItemClick, so callers read the selection back from the items.
 */
package app.choose

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.paging2.BaseListAdapter
import app.paging2.BaseViewHolder2
import app.ui.binding.RootLabelBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.bean.ChooseBean

/**
 * Multiple-choice list of labelled keys (the account cancellation reasons): a tap toggles the row
 * and then tells onItemClick.
 */
class ChooseAdapter : BaseListAdapter<ChooseBean<Pair<Int, String>>, BaseViewHolder2<ChooseBean<Pair<Int, String>>>>(null) {
    /**
     * The callback gets no arguments; a listener must scan the items to see what is chosen.
     */
    var onItemClick: (() -> Any?)? = null

    class ChooseViewHolder(val binding: RootLabelBinding) : BaseViewHolder2<ChooseBean<Pair<Int, String>>>(binding.root)

    override fun onBindViewHolder(holder: BaseViewHolder2<ChooseBean<Pair<Int, String>>>, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = items[position]
        /**
         * The cast holds because onCreateViewHolder creates only ChooseViewHolder.
         */
        val label = (holder as ChooseViewHolder).binding.label
        label.text = item.data.second
        /**
         * Both branches set the background and the text colour, so a recycled holder never keeps
         * the previous row's style.
         */
        if (item.isChoose) {
            label.setBackgroundResource(R.drawable.bg_f1e9e2_stroke_1_corner_50)
            label.setTextColor(ContextCompat.getColor(label.context, R.color.color_5a413d))
        } else {
            label.setBackgroundResource(R.drawable.bg_ffffff_stroke_eff2f6_corner_50)
            label.setTextColor(ContextCompat.getColor(label.context, R.color.text_color))
        }
        holder.itemView.setOnClickListener {
            item.isChoose = !item.isChoose
            // bindingAdapterPosition is read at click time rather than the bound position, which
            // can be stale after the list changes.
            notifyItemChanged(holder.bindingAdapterPosition)
            onItemClick?.invoke()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<ChooseBean<Pair<Int, String>>> =
        ChooseViewHolder(RootLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
