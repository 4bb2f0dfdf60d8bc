/*
 * Shows a single-choice list of integer options as labels, and the chosen item gets a highlighted
 * background and text color. A click clears the previously chosen bean, marks the clicked one and
 * asks RecyclerView to rebind both. The rebind of the chosen item is what records its index in
 * selectedPosition.
 */
package app.article.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.paging2.BaseListAdapter
import app.paging2.BaseViewHolder2
import app.ui.binding.RootLabelBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.bean.ChooseBean

class ChooseAdapter : BaseListAdapter<ChooseBean<Int>, BaseViewHolder2<ChooseBean<Int>>>(null) {
    /**
     * A value of -1 means nothing is chosen yet. The field is written in onBindViewHolder rather
     * than on click, so it follows whichever chosen item was bound last.
     */
    @JvmField var selectedPosition: Int = -1
    class ChooseViewHolder(val binding: RootLabelBinding) : BaseViewHolder2<ChooseBean<Int>>(binding.root)

    override fun dispatchItemClick(
        viewHolder: BaseViewHolder2<ChooseBean<Int>>,
        position: Int,
        data: ChooseBean<Int>
    ) {
        /**
         * Clicking the item that is already chosen clears and then re-sets the same bean, so it
         * stays chosen.
         */
        if (selectedPosition != -1) {
            items[selectedPosition].isChoose = false
            notifyItemChanged(this@ChooseAdapter.selectedPosition)
        }
        data.isChoose = true
        notifyItemChanged(position)
        super.dispatchItemClick(viewHolder, position, data)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder2<ChooseBean<Int>>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val item = items[position]
        val binding = (holder as ChooseViewHolder).binding
        val label = binding.label
        // Maps the value to label text: -1 and 0 get fixed labels, and any other number is shown
        // followed by a unit suffix, so 30 becomes 30糖豆.
        when (item.data) {
            -1 -> {
                label.text = "自定义数量"
            }
            0 -> {
                label.text = "免费"
            }
            else -> {
                label.text = "${item.data}糖豆"
            }
        }
        if (item.isChoose) {
            label.setBackgroundResource(R.drawable.bg_f1e9e2_stroke_1_corner_50)
            label.setTextColor(ContextCompat.getColor(getAttachedContext(), R.color.color_5a413d))
            selectedPosition = position
        } else {
            label.setBackgroundResource(R.drawable.bg_ffffff_stroke_eff2f6_corner_50)
            label.setTextColor(ContextCompat.getColor(getAttachedContext(), R.color.text_color))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder2<ChooseBean<Int>> {
        val binding = RootLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChooseViewHolder(binding)
    }
}
