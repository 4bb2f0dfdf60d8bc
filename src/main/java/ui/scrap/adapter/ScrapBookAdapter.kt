/*
 * Displays scrap book covers as a single-choice list. A click clears the flag on the item at
 * selectedPosition, sets it on the clicked item, and refreshes both rows with a Unit payload.
 * Because of that payload, only the chosen mark is redrawn through bindPayloads rather than by a
 * full bind. Items are diffed by book id, and their contents are compared with equals.
 */
package ui.scrap.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.paging2.BaseDiffListAdapter
import app.paging2.BaseViewHolder2
import app.ui.binding.ScrapBookCoverItemBinding
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.ScrapBook

class ScrapBookAdapter : BaseDiffListAdapter<ChooseBean<ScrapBook>, BaseViewHolder2<ChooseBean<ScrapBook>>>(diffCallback) {

    /**
     * Starts at 0, so the first click clears item 0's flag whether or not it was chosen. It must
     * hold the chosen item's index so the next click clears the right row.
     */
    var selectedPosition: Int = 0

    override fun dispatchItemClick(viewHolder: BaseViewHolder2<ChooseBean<ScrapBook>>, position: Int, item: ChooseBean<ScrapBook>) {
        val chooseBean = item
        // When getItem returns null for this index, no previous row is cleared.
        getItem(selectedPosition)?.let {
            it.isChoose = false
            notifyItemChanged(selectedPosition, Unit)
        }

        chooseBean.isChoose = true
        // Clicking the row that is already chosen clears and then sets the same item: for example,
        // clicking index 2 twice leaves item 2 chosen, and its row is refreshed twice.
        notifyItemChanged(position, Unit)

        selectedPosition = position

        // Called last, after selectedPosition has moved to the clicked index.
        super.dispatchItemClick(viewHolder, position, chooseBean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<ChooseBean<ScrapBook>> {
        val binding = ScrapBookCoverItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ScrapBookViewHolder(binding)
    }

    class ScrapBookViewHolder(private val binding: ScrapBookCoverItemBinding) :
        BaseViewHolder2<ChooseBean<ScrapBook>>(binding.root) {

        override fun bind(item: ChooseBean<ScrapBook>) {
            val chooseBean = item

            binding.coverView.run {
                bind(chooseBean.data, true)
                setSmallStyle(true)
                setSetupIconVisible(false)
                setChooseImageVisible(chooseBean.isChoose)
            }
        }

        /**
         * Any payload, such as the Unit sent on a selection change, only toggles the chosen mark
         * and leaves the rest of the cover as bound.
         */
        override fun bindPayloads(item: ChooseBean<ScrapBook>, payloads: MutableList<Any>) {
            val chooseBean = item

            binding.coverView.run {
                setChooseImageVisible(chooseBean.isChoose)
            }
        }

    }


    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ChooseBean<ScrapBook>>() {
            override fun areItemsTheSame(
                oldItem: ChooseBean<ScrapBook>,
                newItem: ChooseBean<ScrapBook>
            ): Boolean {
                // Rows are matched by book id, so a book whose other fields change is rebound in
                // place rather than removed and reinserted.
                return oldItem.data.bookId == newItem.data.bookId
            }

            override fun areContentsTheSame(
                oldItem: ChooseBean<ScrapBook>,
                newItem: ChooseBean<ScrapBook>
            ): Boolean {
                // Relies on ChooseBean's equals to decide whether a matched row needs rebinding.
                return oldItem == newItem
            }
        }
    }

}
