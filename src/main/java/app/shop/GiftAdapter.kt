/*
 * Shows GiftInfo items in a RecyclerView through a diffing list adapter, and each row shows the
 * price, a currency icon, the gift image and its name. DIFF_CALLBACK identifies rows by
 * GiftInfo.id and compares their contents with equals. Every item is cast to GiftInfo both there
 * and in bind. Clicks on a row go to a GiftClickListener built from this adapter and the item.
 */
package app.shop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import app.paging2.BaseDiffListAdapter
import app.paging2.BaseViewHolder2
import app.ui.GiftClickListener
import app.ui.adapter2.ImageLoadHelper
import app.ui.binding.GiftItemBinding
import app.util.NumberFormatUtil
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.GiftInfo

class GiftAdapter(diffCallback: DiffUtil.ItemCallback<Any>) :
    BaseDiffListAdapter<Any, BaseViewHolder2<Any>>(diffCallback) {

    var onGiftClick: ((giftInfo: GiftInfo) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder2<Any> {
        // viewType is ignored, so every row is inflated from GiftItemBinding.
        return GiftViewHolder(GiftItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }


    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {

            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Items are cast to GiftInfo without a check, so any other type in the list throws
                // ClassCastException here or in bind.
                return (oldItem as GiftInfo).id == (newItem as GiftInfo).id
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem as GiftInfo == newItem as GiftInfo
            }

        }
    }

    inner class GiftViewHolder(private val binding: GiftItemBinding) :
        BaseViewHolder2<Any>(binding.root) {
        override fun bind(data: Any) {
            (data as GiftInfo).run {
                //支付类型  1星钻  其他钻石   payNum支付金额
                if (payType == 1) {
                    // toInt() truncates any fraction, so 12.9 shows as "12"; the other pay types
                    // go through NumberFormatUtil instead.
                    binding.payNum.text = payNum.toInt().toString()
                    binding.payIcon.setImageResource(R.drawable.icon_xingzuan)
                } else {
                    binding.payNum.text = NumberFormatUtil.format(payNum)
                    binding.payIcon.setImageResource(R.drawable.icon_zuanshi)
                }
                val imageView = binding.icon
                val imageLoader = Coil.imageLoader(imageView.context)
                val request = ImageRequestBuilder(imageView.context)
                request.data(icon)
                // gift_defualt is passed for both drawable arguments of loadImage.
                ImageLoadHelper.loadImage(request, imageView, R.drawable.gift_defualt, R.drawable.gift_defualt, imageLoader)
                binding.giftName.text = giftName
                // Visibility is set in both branches so that a recycled holder never keeps the
                // previous item's state.
                binding.layout.visibility = if (state) View.VISIBLE else View.GONE
                // A new listener is attached on every bind, so it always holds the item currently
                // bound to this holder.
                binding.clickLayout.setOnClickListener(GiftClickListener(this@GiftAdapter, 1, data))
            }
        }

        override fun bindPayloads(data: Any, payloads: MutableList<Any>) {

        }
    }
}
