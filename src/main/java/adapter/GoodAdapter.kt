/*
 * Shows purchasable goods as selectable tiles. Each tile has an icon, a selection border and a
 * price or status label. Selection is shared adapter state: a tap clears the old choice in the
 * current snapshot, marks the tapped item and notifies both rows with a payload. That payload
 * routes them to bindPayloads, which only updates the border. The label is built in priority
 * order: VIP-only, then owned (free or purchased), then a price adjusted for the account's VIP
 * level. After that, position 0 and a good whose id equals selectedGoodId each overwrite the
 * label, and the last match wins.
 */
package adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.paging2.BaseDiffListAdapter
import app.paging2.BaseViewHolder2
import app.signing.DensityUtils
import app.signing.RequestSigner
import app.ui.binding.ItemGoodBinding
import coil.load
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.Good
import app.message.PersonalDressGoodSelector
import app.util.NumberFormatUtil

class GoodAdapter :
    BaseDiffListAdapter<ChooseBean<Good>, BaseViewHolder2<ChooseBean<Good>>>(DIFF_CALLBACK) {
    /**
     * Index of the currently chosen row, starting at 0. The click handler uses it to know which
     * row to clear.
     */
    var selectedPosition = 0
    /**
     * Id of a good whose label is replaced with a fixed string. At -1 it matches no good unless a
     * good's id is itself -1.
     */
    var selectedGoodId = -1

    var clickListener: PersonalDressGoodSelector? = null

    /**
     * The eight values are x/y radius pairs for top-left, top-right, bottom-right and bottom-left.
     * Top-left and bottom-right get 4dp, and the other two corners stay square.
     */
    val cornerRadii=floatArrayOf( DensityUtils.dp2px(4f), DensityUtils.dp2px(4f), 0f, 0f, DensityUtils.dp2px(4f), DensityUtils.dp2px(4f), 0f, 0f)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<ChooseBean<Good>> {
        // 在方法里动态加载布局文件
        val view = ItemGoodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GoodHolder(view)
    }

    /**
     * inner is required so the holder can read and write selectedPosition and call snapshot and
     * notifyItemChanged on the adapter.
     */
    inner class GoodHolder(val binding: ItemGoodBinding) :
        BaseViewHolder2<ChooseBean<Good>>(binding.root) {


        override fun bind(
            item: ChooseBean<Good>,
        ) {
            binding.border.visibility = if (item.isChoose) View.VISIBLE else View.GONE
            binding.shapeImage.load(item.data.icon) {
                placeholder(2131231676)
                error(2131231676)
            }
            // The listener is set again on every bind, so it always captures the item currently
            // shown in this holder.
            binding.shapeImage.setOnClickListener {
                // The previous choice is cleared and both rows rebind only their border.
                val previous = selectedPosition
                // getOrNull skips clearing when the old position is past the end of the current
                // snapshot, for example after the list shrank.
                snapshot().getOrNull(previous)?.isChoose = false
                item.isChoose = true
                selectedPosition = bindingAdapterPosition
                // Passing payload 0 sends both rows to bindPayloads instead of a full bind. If the
                // same row is tapped again, it is notified twice and stays chosen.
                notifyItemChanged(previous, 0)
                notifyItemChanged(selectedPosition, 0)
                // The listener receives the previous position and the newly chosen good.
                clickListener?.invoke(previous, item.data)
            }
            // mode 3 takes priority over ownership and price.
            if (item.data.mode == 3) {
                binding.textView.text = "VIP专享"
                val drawable = GradientDrawable()
                drawable.cornerRadii=cornerRadii
                drawable.setColor(Color.parseColor("#EEC136"))
                binding.textView.background=drawable
            }else if (item.data.my == 1) {
                // An owned good is labelled free only when its price is exactly 0.0; any other
                // owned good is labelled as purchased.
                if (item.data.newCoinValue == 0.0){
                    binding.textView.text = "免费"
                    val drawable = GradientDrawable()
                    drawable.cornerRadii=cornerRadii
                    drawable.setColor(Color.parseColor("#999999"))
                    binding.textView.background=drawable
                }else{
                    binding.textView.text = "已购买"
                    val drawable = GradientDrawable()
                    drawable.cornerRadii=cornerRadii
                    drawable.setColor(Color.parseColor("#999999"))
                    binding.textView.background=drawable
                }
            } else {
var price=item.data.newCoinValue
                // A null VIP price becomes -1.0, and the checks below treat any negative value as
                // "no discount price".
                var vipPrice=item.data.vipPrice?:-1.0
                var sVipPrice=item.data.sVipPrice?:-1.0
                // Level 1 uses vipPrice if present. Level 2 prefers sVipPrice and falls back to
                // vipPrice. Any other level, or no account, keeps newCoinValue. For example, with
                // newCoinValue 30, vipPrice 20, sVipPrice null and level 2, sVipPrice becomes
                // -1.0, so the price is 20.
                when(RequestSigner.currentAccount?.vip){
                    1->{
                        if(vipPrice>=0){
                            price=vipPrice
                        }
                    }
                    2->{
                        if(sVipPrice>=0){
                            price=sVipPrice
                        }else if(vipPrice>=0){
                            price=vipPrice
                        }
                    }
                }

                binding.textView.text =
                    if(item.data.newCoinPayUnit==1)"${price.toInt()}糖豆" else "${NumberFormatUtil.format(price)}浅币"
                val drawable = GradientDrawable()
                drawable.cornerRadii=cornerRadii
                drawable.setColor(Color.parseColor("#B89AFF"))
                binding.textView.background=drawable            }
            // This override runs after the price logic, so the first row always shows this string
            // resource on grey, whatever the good's price.
            if (bindingAdapterPosition == 0){
                binding.textView.setText(2131952036)
                val drawable = GradientDrawable()
                drawable.cornerRadii=cornerRadii
                drawable.setColor(Color.parseColor("#999999"))
                binding.textView.background=drawable            }

            // Checked last, so it replaces both the price label and the first-row label.
            if (item.data.id == selectedGoodId){
                binding.textView.setText(2131952033)
                val drawable = GradientDrawable()
                drawable.cornerRadii=cornerRadii
                drawable.setColor(Color.parseColor("#999999"))
                binding.textView.background=drawable
            }
        }

        /**
         * Handles the payload notifications from the click handler, refreshing only the border and
         * leaving the label and click listener as they were.
         */
        override fun bindPayloads(item: ChooseBean<Good>, payloads: MutableList<Any>) {
            binding.border.visibility = if (item.isChoose) View.VISIBLE else View.GONE
        }
    }

    class GoodDiffCallback : DiffUtil.ItemCallback<ChooseBean<Good>>() {
        /**
         * Rows are matched by the good's id. Contents are compared with ChooseBean equality.
         */
        override fun areItemsTheSame(oldItem: ChooseBean<Good>, newItem: ChooseBean<Good>): Boolean {
            return oldItem.data.id == newItem.data.id
        }

        override fun areContentsTheSame(oldItem: ChooseBean<Good>, newItem: ChooseBean<Good>): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        // 创建一个 DiffUtil.ItemCallback 对象，用于比较两个数据项是否相同
        val DIFF_CALLBACK = GoodDiffCallback()
    }
}
