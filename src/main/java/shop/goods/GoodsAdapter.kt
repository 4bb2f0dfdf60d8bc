/*
 * Renders paged Goods into shop cells. PagingDataAdapter diffs pages with diffCallback,
 * onCreateViewHolder gathers a cell's views into a GoodsItemBinding, and onBindViewHolder fills it
 * from one Goods. Binding splits on colId: in columns 6, 7 and 8 an in-use item and an owned item
 * each get a styled primary button, while other columns check only ownership and may show a
 * privilege label. Unowned items show a price chosen by payNewcoinUnit, plus an optional member
 * price row that tries svip first and then vip. Binding also writes the shared selectedGoods
 * field. A tap on the whole cell goes to a new GoodsClickListener, and a tap on the primary button
 * goes to listener.
 */
package shop.goods

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.request.ImageRequest
import androidx.core.content.ContextCompat
import app.syvinex.GoodsSelectListener
import app.signing.DensityUtils
import app.ui.binding.GoodsItemBinding
import com.google.android.material.imageview.ShapeableImageView
import com.zhy.qianyan.core.data.model.Goods
import com.zhy.qianyan.view.radiusview.RadiusTextView
import app.ui.adapter2.ImageLoadHelper
import coil.Coil
import app.util.NumberFormatUtil
import androidx.paging.PagingDataAdapter
import androidx.viewbinding.ViewBindings

class GoodsAdapter(private val context: Context) :
    PagingDataAdapter<Goods, GoodsAdapter.GoodsViewHolder>(diffCallback) {

    companion object {
        /**
         * Two items are the same entry when their ids match. Their contents are unchanged only
         * when Goods.equals holds, so any difference that equals sees makes that cell rebind.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Goods>() {
            override fun areItemsTheSame(oldItem: Goods, newItem: Goods): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Goods, newItem: Goods): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Invoked with the bound Goods when the primary button is tapped; while null, those taps do
     * nothing. It is read at tap time, so it can be assigned after cells are bound.
     */
    var listener: GoodsSelectListener? = null
    /**
     * Assigned while binding a column 6, 7 or 8 item whose inUse is 1. Binding other items does
     * not reset it, so it holds the last such item bound, which follows scroll order rather than
     * list order.
     */
    var selectedGoods: Goods? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131493228, parent, false)
        // missingId always holds the id about to be looked up, so a null lookup falls through the
        // nested checks to the throw with that id. For example, if the price view is absent, the
        // first two views were found and missingId holds the third id.
        var missingId = 2131297055
        val privilegeView = ViewBindings.findChildViewById(view, 2131297055) as TextView?
        if (privilegeView != null) {
            missingId = 2131297121
            val imageView = ViewBindings.findChildViewById(view, 2131297121) as ShapeableImageView?
            if (imageView != null) {
                missingId = 2131297632
                val priceView = ViewBindings.findChildViewById(view, 2131297632) as TextView?
                if (priceView != null) {
                    missingId = 2131298007
                    val primaryButton = ViewBindings.findChildViewById(view, 2131298007) as RadiusTextView?
                    if (primaryButton != null) {
                        missingId = 2131298156
                        val nameView = ViewBindings.findChildViewById(view, 2131298156) as TextView?
                        if (nameView != null) {
                            missingId = 2131298338
                            // This view must exist, but only its presence is checked; it is not
                            // passed into GoodsItemBinding.
                            if (ViewBindings.findChildViewById<View>(view, 2131298338) != null) {
                                missingId = 2131298361
                                val secondaryButton = ViewBindings.findChildViewById(view, 2131298361) as RadiusTextView?
                                if (secondaryButton != null) {
                                    missingId = 2131298373
                                    val subPriceView = ViewBindings.findChildViewById(view, 2131298373) as TextView?
                                    if (subPriceView != null) {
                                        missingId = 2131298374
                                        val priceGroup = ViewBindings.findChildViewById(view, 2131298374) as Group?
                                        if (priceGroup != null) {
                                            // The root must be a ConstraintLayout, or this cast
                                            // throws ClassCastException instead of the
                                            // NullPointerException below.
                                            val binding = GoodsItemBinding(
                                                view as ConstraintLayout,
                                                privilegeView,
                                                imageView,
                                                priceView,
                                                primaryButton,
                                                nameView,
                                                secondaryButton,
                                                subPriceView,
                                                priceGroup
                                            )
                                            return GoodsViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
        // getItem returns null for a placeholder that Paging has not loaded yet. The whole bind is
        // then skipped, so a recycled holder keeps its previous image, texts, click handlers and
        // margins. Inside apply, bare names such as colId, icon, name and my read the Goods.
        getItem(position)?.apply {
            val binding = holder.binding
            // Both scale types are assigned explicitly because holders are recycled; column 13
            // fits the whole image, and every other column crops it to fill.
            if (colId == 13) {
                binding.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            } else {
                binding.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            }
            val imageView = binding.imageView
            val imageLoader = Coil.imageLoader(imageView.context)
            val requestBuilder = ImageRequest.Builder(imageView.context)
            // Here icon is the goods' own image field. The local icon values declared inside the
            // when branches below shadow it and hold drawables instead.
            requestBuilder.data(icon)
            ImageLoadHelper.loadImage(requestBuilder, imageView, 2131231788, 2131231788, imageLoader)
            binding.nameView.text = name
            // Hidden on every bind so a recycled cell does not carry a label over; only the column
            // 13 check in the other branch shows it again.
            binding.privilegeView.visibility = View.GONE

            // 6、7、8 栏显示使用中 / 已拥有状态
            if (colId == 6 ||
                colId == 7 ||
                colId == 8
            ) {
                // inUse is tested before my, so an item that is both in use and owned shows the
                // in-use button.
                if (inUse == 1) {
                    selectedGoods = this
                    // The button replaces the price, so both price views are hidden and the button
                    // gets the in-use text and colours.
                    binding.primaryButton.visibility = View.VISIBLE
                    binding.priceView.visibility = View.GONE
                    binding.priceGroup.visibility = View.GONE
                    binding.primaryButton.setText(2131952033)
                    binding.primaryButton.setTextColor(Color.parseColor("#FFFFFF"))
                    binding.primaryButton.setTvBackground(Color.parseColor("#B89AFF"))
                } else if (my == 1) {
                    // Same layout as the in-use case, with the owned text and a different
                    // background colour.
                    binding.primaryButton.visibility = View.VISIBLE
                    binding.priceView.visibility = View.GONE
                    binding.priceGroup.visibility = View.GONE
                    binding.primaryButton.setText(2131952162)
                    binding.primaryButton.setTextColor(Color.parseColor("#FFFFFF"))
                    binding.primaryButton.setTvBackground(Color.parseColor("#FFA3C9"))
                } else {
                    // Neither in use nor owned, so the price is shown. priceGroup starts hidden
                    // and becomes visible only when a member price applies.
                    binding.primaryButton.visibility = View.GONE
                    binding.priceView.visibility = View.VISIBLE
                    binding.priceGroup.visibility = View.GONE
                    // 0 显示 "0"，1 按整数显示，2 按格式化数值显示
                    binding.priceView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    binding.priceView.text = ""
                    when (payNewcoinUnit) {
                        0 -> {
                            // Unit 0 shows no icon and never opens the member price row, even when
                            // svip or vip values exist.
                            binding.priceView.text = "0"
                        }

                        1 -> {
                            // The same icon goes on the main price and on the member price view,
                            // even when the member row stays hidden.
                            val icon = ContextCompat.getDrawable(
                                context,
                                2131231294
                            )
                            binding.priceView.setCompoundDrawablesWithIntrinsicBounds(
                                icon, null, null, null
                            )
                            binding.subPriceView.setCompoundDrawablesWithIntrinsicBounds(
                                icon, null, null, null
                            )
                            // toInt truncates toward zero, so 12.9 shows as 12.
                            binding.priceView.text = payNewcoinVal.toInt().toString()
                            // A null member price counts as -1.0, so a null or negative value
                            // leaves the row hidden. svip is tried first, so when both are 0 or
                            // more only the svip price shows. Example: svip null and vip 80.0 give
                            // a member price of 80 with the second button style.
                            if ((svipNewcoinVal ?: -1.0) >= 0.0) {
                                binding.priceGroup.visibility = View.VISIBLE
                                binding.subPriceView.text = svipNewcoinVal?.toInt()?.toString()
                                binding.secondaryButton.setText(2131952741)
                                binding.secondaryButton.setTextColor(Color.parseColor("#81511C"))
                                binding.secondaryButton.setTvBackground(Color.parseColor("#EBD5AF"))
                            } else if ((vipNewcoinVal ?: -1.0) >= 0.0) {
                                binding.priceGroup.visibility = View.VISIBLE
                                binding.subPriceView.text = vipNewcoinVal?.toInt()?.toString()
                                binding.secondaryButton.setText(2131952889)
                                binding.secondaryButton.setTextColor(Color.WHITE)
                                binding.secondaryButton.setTvBackground(Color.parseColor("#EEAC3F"))
                            }
                        }

                        // Unit 2 uses another icon and NumberFormatUtil.format instead of
                        // truncation; the svip-then-vip member price rules are the same as for
                        // unit 1.
                        2 -> {
                            val icon = ContextCompat.getDrawable(
                                context,
                                2131231397
                            )
                            binding.priceView.setCompoundDrawablesWithIntrinsicBounds(
                                icon, null, null, null
                            )
                            binding.subPriceView.setCompoundDrawablesWithIntrinsicBounds(
                                icon, null, null, null
                            )
                            binding.priceView.text = NumberFormatUtil.format(payNewcoinVal)
                            if ((svipNewcoinVal ?: -1.0) >= 0.0) {
                                binding.priceGroup.visibility = View.VISIBLE
                                binding.subPriceView.text = svipNewcoinVal?.let { NumberFormatUtil.format(it) }
                                binding.secondaryButton.setText(2131952741)
                                binding.secondaryButton.setTextColor(Color.parseColor("#81511C"))
                                binding.secondaryButton.setTvBackground(Color.parseColor("#EBD5AF"))
                            } else if ((vipNewcoinVal ?: -1.0) >= 0.0) {
                                binding.priceGroup.visibility = View.VISIBLE
                                binding.subPriceView.text = vipNewcoinVal?.let { NumberFormatUtil.format(it) }
                                binding.secondaryButton.setText(2131952889)
                                binding.secondaryButton.setTextColor(Color.WHITE)
                                binding.secondaryButton.setTvBackground(Color.parseColor("#EEAC3F"))
                            }
                        }
                    }
                }
            } else {
                // All three conditions are needed: column 13, a non-empty privilegeTypeDesc and
                // mode 3. Otherwise the label stays hidden by the reset above.
                if (colId == 13 && privilegeTypeDesc.isNotEmpty() && mode == 3) {
                    binding.privilegeView.text = this.privilegeTypeDesc
                    binding.privilegeView.visibility = View.VISIBLE
                }
                // Outside columns 6 to 8, inUse is not consulted. An owned item gets a grey
                // button, and an unowned one gets the price layout below.
                if (my == 1) {
                    binding.primaryButton.visibility = View.VISIBLE
                    binding.priceView.visibility = View.GONE
                    binding.priceGroup.visibility = View.GONE
                    binding.primaryButton.setText(2131952080)
                    binding.primaryButton.setTextColor(Color.parseColor("#CCCCCC"))
                    binding.primaryButton.setTvBackground(Color.parseColor("#EEEEEE"))
                } else {
                    // The price layout here repeats the column 6 to 8 branch step for step, so a
                    // change to one needs the same change in the other.
                    binding.primaryButton.visibility = View.GONE
                    binding.priceView.visibility = View.VISIBLE
                    binding.priceGroup.visibility = View.GONE
                    binding.priceView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    binding.priceView.text = ""
                    // Same units as above: 0 shows "0", 1 shows a truncated price and 2 a
                    // formatted one. Any other value leaves the price empty, and the member row
                    // follows the same svip-before-vip order.
                    when (payNewcoinUnit) {
                        0 -> {
                            binding.priceView.text = "0"
                        }

                        1 -> {
                            val icon = ContextCompat.getDrawable(
                                context,
                                2131231294
                            )
                            binding.priceView.setCompoundDrawablesWithIntrinsicBounds(
                                icon, null, null, null
                            )
                            binding.subPriceView.setCompoundDrawablesWithIntrinsicBounds(
                                icon, null, null, null
                            )
                            binding.priceView.text = payNewcoinVal.toInt().toString()
                            if ((svipNewcoinVal ?: -1.0) >= 0.0) {
                                binding.priceGroup.visibility = View.VISIBLE
                                binding.subPriceView.text = svipNewcoinVal?.toInt()?.toString()
                                binding.secondaryButton.setText(2131952741)
                                binding.secondaryButton.setTextColor(Color.parseColor("#81511C"))
                                binding.secondaryButton.setTvBackground(Color.parseColor("#EBD5AF"))
                            } else if ((vipNewcoinVal ?: -1.0) >= 0.0) {
                                binding.priceGroup.visibility = View.VISIBLE
                                binding.subPriceView.text = vipNewcoinVal?.toInt()?.toString()
                                binding.secondaryButton.setText(2131952889)
                                binding.secondaryButton.setTextColor(Color.WHITE)
                                binding.secondaryButton.setTvBackground(Color.parseColor("#EEAC3F"))
                            }
                        }

                        2 -> {
                            val icon = ContextCompat.getDrawable(
                                context,
                                2131231397
                            )
                            binding.priceView.setCompoundDrawablesWithIntrinsicBounds(
                                icon, null, null, null
                            )
                            binding.subPriceView.setCompoundDrawablesWithIntrinsicBounds(
                                icon, null, null, null
                            )
                            binding.priceView.text = NumberFormatUtil.format(payNewcoinVal)
                            if ((svipNewcoinVal ?: -1.0) >= 0.0) {
                                binding.priceGroup.visibility = View.VISIBLE
                                binding.subPriceView.text = svipNewcoinVal?.let { NumberFormatUtil.format(it) }
                                binding.secondaryButton.setText(2131952741)
                                binding.secondaryButton.setTextColor(Color.parseColor("#81511C"))
                                binding.secondaryButton.setTvBackground(Color.parseColor("#EBD5AF"))
                            } else if ((vipNewcoinVal ?: -1.0) >= 0.0) {
                                binding.priceGroup.visibility = View.VISIBLE
                                binding.subPriceView.text = vipNewcoinVal?.let { NumberFormatUtil.format(it) }
                                binding.secondaryButton.setText(2131952889)
                                binding.secondaryButton.setTextColor(Color.WHITE)
                                binding.secondaryButton.setTvBackground(Color.parseColor("#EEAC3F"))
                            }
                        }
                    }
                }
            }
            // 监听
            holder.itemView.setOnClickListener {
                // A new GoodsClickListener is made on each tap and given the adapter's context and
                // the Goods captured at bind time; this inside the lambda is still the Goods from
                // apply.
                GoodsClickListener().onItemClick(
                    context,
                    this
                )
            }
            // The primary button is visible only for in-use or owned items, so only those cells
            // can pass a tap to listener; the secondary button gets no handler here.
            binding.primaryButton.setOnClickListener {
                listener?.invoke(this)
            }
            // The root's layout params must be MarginLayoutParams, or this cast throws.
            val layoutParams =
                holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            // Both margins are written on every bind because a recycled holder can move between
            // even and odd positions. Example: position 4 gets a right margin of
            // DensityUtils.dp2px(6) and a left margin of 0, and position 5 gets the reverse.
            if (position % 2 == 0) {
                layoutParams.rightMargin = DensityUtils.dp2px(6)
                layoutParams.leftMargin = 0
            } else {
                layoutParams.leftMargin = DensityUtils.dp2px(6)
                layoutParams.rightMargin = 0
            }
        }
    }

    /**
     * Keeps the binding so onBindViewHolder reaches every view without looking it up again.
     */
    class GoodsViewHolder(val binding: GoodsItemBinding) : RecyclerView.ViewHolder(binding.root)
}
