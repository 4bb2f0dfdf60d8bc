/*
 * Shows schedule cards in a list; each row displays a title and an icon chosen by whether the item
 * is finished. Tapping a row's left icon removes that row from the adapter and then calls
 * itemCallback so the owner can react to the shorter list.
 */
package ui.scrap.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.paging2.BaseListAdapter
import app.paging2.BaseViewHolder2
import app.ui.binding.DualIconCardBinding
import app.ui.listener.PopupSupplier
import com.zhy.qianyan.R
import com.zhy.qianyan.view.scrap.bean.SchedulesCardBean

class SchedulesCardAdapter : BaseListAdapter<SchedulesCardBean, BaseViewHolder2<SchedulesCardBean>>(null) {


    inner class SchedulesCardViewHolder(private val binding: DualIconCardBinding) :
        BaseViewHolder2<SchedulesCardBean>(binding.root) {

        override fun bind(item: SchedulesCardBean) {
            val cardBean = item

            binding.apply {
                label.text = cardBean.title
                rightIcon.setImageResource(if (cardBean.finished) R.drawable.ic_done_circle else R.drawable.ic_go)
                // The position is read at click time, not bind time, so it stays correct after
                // items move. The row is removed and the host recounts its schedules.
                leftIcon.setOnClickListener {
                    removeAt(bindingAdapterPosition)
                    itemCallback?.invoke()
                }
            }

        }

    }

    /**
     * Optional; while it is null, rows are still removed but no one is notified.
     */
    var itemCallback: PopupSupplier? = null

    /**
     * There is only one view type, so viewType is ignored. Each row inflates the same card without
     * attaching it to parent, leaving attachment to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<SchedulesCardBean> {
        val binding = DualIconCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SchedulesCardViewHolder(binding)
    }


}
