/*
 * Binds dice rules to rows of an icon and a text, choosing the icon from the rule's dice id.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.paging2.BaseListAdapter
import app.paging2.BaseViewHolder2
import app.ui.binding.ImageTextBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.DiceRule

class DiceRuleAdapter: BaseListAdapter<DiceRule, BaseViewHolder2<DiceRule>>(null) {
    /**
     * Indexed by diceId - 1: diceId 3 maps to dice_3 at index 2.
     */
    private val diceIcons = arrayListOf(
        R.drawable.dice_1,
        R.drawable.dice_2,
        R.drawable.dice_3,
        R.drawable.dice_4,
        R.drawable.dice_5,
        R.drawable.dice_6
    )

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder2<DiceRule> {
        return DiceRuleViewHolder(ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Holds the binding so onBindViewHolder can reach the image and text views.
     */
    class DiceRuleViewHolder(val binding: ImageTextBinding): BaseViewHolder2<DiceRule>(binding.root)

    override fun onBindViewHolder(
        holder: BaseViewHolder2<DiceRule>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val item = items[position]
        /**
         * The cast holds because onCreateViewHolder creates only DiceRuleViewHolder.
         */
        val viewHolder = holder as DiceRuleViewHolder
        val diceId = item.diceId
        viewHolder.binding.run {
            // Only dice faces 1 to 6 have an icon
            if (diceId in 1..6) {
                // Ids outside 1..6 skip this call, so the image view keeps whatever drawable it
                // already had, while the text is always set.
                imageView.setImageResource(diceIcons[item.diceId - 1])
            }
            textView.text = item.rule
        }
    }
}
