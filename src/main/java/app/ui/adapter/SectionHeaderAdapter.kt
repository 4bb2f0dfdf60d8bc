/*
 * Lists pairs of a number and a label, each row showing the number as whole-number text on the
 * left and the label on the right.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.DualTextBinding
import app.paging2.BaseListAdapter
import app.paging2.BaseViewHolder2

class SectionHeaderAdapter : BaseListAdapter<Pair<Number, CharSequence>, SectionHeaderAdapter.PairViewHolder> {
    constructor() : super(null)
    /**
     * The given list is copied into a new mutable list, so later changes to the caller's list do
     * not reach the adapter.
     */
    constructor(items: List<Pair<Number, CharSequence>>): super(items.toMutableList())
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PairViewHolder {
        val binding =
            DualTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PairViewHolder(binding)
    }

    class PairViewHolder(val binding: DualTextBinding) :
        BaseViewHolder2<Pair<Number, CharSequence>>(binding.root) {
        override fun bind(item: Pair<Number, CharSequence>) {
            binding.apply {
                // toInt drops any fraction, so a first value of 3.7 shows as "3".
                leftText.text = item.first.toInt().toString()
                rightText.text = item.second
            }
        }
    }
}
