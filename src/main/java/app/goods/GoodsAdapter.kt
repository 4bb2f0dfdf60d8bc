/*
 * Shows each paged Goods item as an image tile with one label badge. onBindViewHolder loads the
 * icon through Coil with a placeholder, then picks the label in a fixed priority: mode 3, then my
 * == 1, then a positive coin price tiered by the account's VIP level, otherwise the label is
 * hidden; position 0 and inUse then override that choice. Clicks go through a GoodsClickListener
 * built at click time, which passes the holder's current position and the bound item to the
 * optional listener. DIFF_CALLBACK lets paging match rows by id and redraw a row only when Goods
 * equality differs.
 */
package app.goods

import app.ui.adapter2.ImageLoadHelper
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.dialog.personal.GoodsPreviewBinder
import app.signing.RequestSigner
import app.ui.binding.ShapeImageBinding
import app.util.NumberFormatUtil
import coil.Coil
import coil.request.ImageRequest
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.Goods

class GoodsAdapter(val context: Context) :
    PagingDataAdapter<Goods, GoodsAdapter.GoodsViewHolder>(DIFF_CALLBACK) {
    /**
     * Read once when the adapter is built, so later account changes do not reach the labels until
     * a new adapter exists; a null account gives 0, which takes the base-price branches.
     */
    private val vipLevel: Int = RequestSigner.currentAccount?.vip ?: 0
    /**
     * Null means clicks are ignored.
     */
    var listener: GoodsPreviewBinder? = null
    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
        // A null item, such as a paging placeholder, binds nothing, so the recycled view keeps its
        // old image and label.
        getItem(position)?.let { item ->
            val imageView = holder.binding.avatarImage
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context).data(item.icon)
            // The same drawable is passed to both drawable arguments.
            ImageLoadHelper.loadImage(request, imageView, R.drawable.ic_goods_placeholder, R.drawable.ic_goods_placeholder, imageLoader)
            holder.binding.apply {
                // Recycled views may have been hidden by a previous bind
                labelText.visibility = View.VISIBLE
                // The first matching branch wins, so an item with mode 3 and my == 1 shows the rmb
                // label.
                when {
                    item.mode == 3 -> {
                        labelText.text = context.getText(R.string.rmb)
                        labelText.setTvBackground(Color.parseColor("#EEC136"))
                    }
                    item.my == 1 -> {
                        // A qyVal of 0 selects the packs text and any other value selects power;
                        // both use the main color.
                        if (item.qyVal == 0) {
                            labelText.text = context.getText(R.string.packs)
                            labelText.setTvBackground(
                                ContextCompat.getColor(context, R.color.main)
                            )
                        } else {
                            labelText.text = context.getText(R.string.power)
                            labelText.setTvBackground(
                                ContextCompat.getColor(context, R.color.main)
                            )
                        }
                    }
                    // Only a strictly positive price shows a coin label; a price of 0.0 that
                    // matches no earlier branch hides the label.
                    item.payNewcoinVal > 0.0 -> {
                        // Unit 1 truncates to an integer with coin_label, so 12.9 shows "12".
                        // Every other unit formats through NumberFormatUtil with coin_label2.
                        when (item.payNewcoinUnit) {
                            1 -> {
                                when (vipLevel) {
                                    1 -> {
                                        // A null VIP price becomes -1.0 and falls back to
                                        // payNewcoinVal, but a VIP price of 0.0 passes the check
                                        // and shows "0".
                                        if ((item.vipNewcoinVal ?: -1.0) >= 0.0) {
                                            labelText.text = context.getString(
                                                R.string.coin_label,
                                                item.vipNewcoinVal?.toInt()?.toString()
                                            )
                                        } else {
                                            labelText.text = context.getString(
                                                R.string.coin_label,
                                                item.payNewcoinVal.toInt().toString()
                                            )
                                        }
                                    }
                                    2 -> {
                                        // Level 2 uses the same rule with svipNewcoinVal; any
                                        // other level, 0 included, always shows the base price.
                                        if ((item.svipNewcoinVal ?: -1.0) >= 0.0) {
                                            labelText.text = context.getString(
                                                R.string.coin_label,
                                                item.svipNewcoinVal?.toInt()?.toString()
                                            )
                                        } else {
                                            labelText.text = context.getString(
                                                R.string.coin_label,
                                                item.payNewcoinVal.toInt().toString()
                                            )
                                        }
                                    }
                                    else -> labelText.text = context.getString(
                                        R.string.coin_label,
                                        item.payNewcoinVal.toInt().toString()
                                    )
                                }
                            }
                            else -> {
                                // Same tiering as unit 1, with formatted prices instead of
                                // truncated ones.
                                when (vipLevel) {
                                    1 -> {
                                        if ((item.vipNewcoinVal ?: -1.0) >= 0.0) {
                                            labelText.text = context.getString(
                                                R.string.coin_label2,
                                                item.vipNewcoinVal?.let { NumberFormatUtil.format(it) }
                                            )
                                        } else {
                                            labelText.text = context.getString(
                                                R.string.coin_label2,
                                                NumberFormatUtil.format(item.payNewcoinVal)
                                            )
                                        }
                                    }
                                    2 -> {
                                        if ((item.svipNewcoinVal ?: -1.0) >= 0.0) {
                                            labelText.text = context.getString(
                                                R.string.coin_label2,
                                                item.svipNewcoinVal?.let { NumberFormatUtil.format(it) }
                                            )
                                        } else {
                                            labelText.text = context.getString(
                                                R.string.coin_label2,
                                                NumberFormatUtil.format(item.payNewcoinVal)
                                            )
                                        }
                                    }
                                    else -> labelText.text = context.getString(
                                        R.string.coin_label2,
                                        NumberFormatUtil.format(item.payNewcoinVal)
                                    )
                                }
                            }
                        }
                        // Set once after the price text, so every price branch gets the qy
                        // background.
                        labelText.setTvBackground(ContextCompat.getColor(context, R.color.qy))
                    }
                    else -> {
                        labelText.visibility = View.GONE
                    }
                }

                // Runs after the when, so row 0 always shows the using label, even where the
                // branches above hid the label.
                if (position == 0) {
                    labelText.visibility = View.VISIBLE
                    labelText.setText(R.string.using)
                    labelText.setTvBackground(
                        ContextCompat.getColor(context, R.color.main)
                    )
                }
                // Applied last, so when row 0 is also in use, own replaces using.
                if (item.inUse == 1) {
                    labelText.visibility = View.VISIBLE
                    labelText.setText(R.string.own)
                    labelText.setTvBackground(
                        ContextCompat.getColor(context, R.color.main)
                    )
                }
            }
            // A new listener is built on every bind; it captures this bind's item and reads the
            // holder's current position at click time.
            holder.itemView.setOnClickListener { v ->
                val currentPosition = holder.bindingAdapterPosition
                // NO_POSITION means the holder is no longer tied to an adapter row, for example
                // while it is being removed, so the click is dropped.
                if (currentPosition != RecyclerView.NO_POSITION) {
                    GoodsClickListener(
                        this, currentPosition, item
                    ).onClick(v)
                }
            }
        }
    }

    /**
     * Captures the position and item at click time; onClick reads adapter.listener each time, so
     * swapping the listener takes effect on the next click.
     */
    class GoodsClickListener(
        private val adapter: GoodsAdapter,
        private val position: Int,
        private val goods: Goods
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            adapter.listener?.invoke(position, goods)
        }
    }

    /**
     * Holds only the inflated binding; all state is set in onBindViewHolder.
     */
    class GoodsViewHolder(
        val binding: ShapeImageBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
        /**
         * Inflated without attaching, because RecyclerView adds the view itself.
         */
        val binding = ShapeImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GoodsViewHolder(binding)
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Goods> = object : DiffUtil.ItemCallback<Goods>() {
            override fun areItemsTheSame(oldItem: Goods, newItem: Goods): Boolean {
                // Identity is the id alone, so an item whose fields changed but keeps its id is
                // treated as the same row and only checked for content.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Goods, newItem: Goods): Boolean {
                // Any difference under Goods equality rebinds the row.
                return oldItem == newItem
            }

        }
    }
}
