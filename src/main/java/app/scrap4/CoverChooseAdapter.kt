/*
 * Shows a paged grid of selectable covers, each cell loading its image with Coil and showing a
 * tick when its ChooseBean is marked chosen. onCreateViewHolder checks the inflated cell for its
 * three child views. The full bind sizes and fills the cell, while the payload bind only refreshes
 * the tick. selectedCoverId and selectedPosition are public, and the full bind uses them to
 * preselect one cover.
 */
package app.scrap4

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.message.FocusOrCoverCallback
import app.signing.DensityUtils
import app.ui.binding.IconLabelCardBinding
import androidx.paging.PagingDataAdapter
import com.google.android.material.imageview.ShapeableImageView
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.Cover
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import app.util.EditTextUtils
import androidx.viewbinding.ViewBindings
import coil.imageLoader
import coil.request.ImageRequest
import android.view.LayoutInflater

class CoverChooseAdapter : PagingDataAdapter<ChooseBean<Cover>, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Holds the cover image, the name label and the selection tick taken from the binding.
     */
    class CoverViewHolder(binding: IconLabelCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val image = binding.avatar
        val name = binding.label
        val selectedIcon = binding.icon
    }

    var selectionListener: FocusOrCoverCallback? = null

    /**
     * -1 means nothing is selected yet; once it holds a position, no later bind preselects again.
     */
    var selectedPosition = -1
    /**
     * Id of the cover to mark as chosen when it is first bound.
     */
    var selectedCoverId = -1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CoverViewHolder
        getItem(position)?.let { cover ->
            val width = DeviceInfoUtils.getScreenWidthInPx()
            // The size comes from the screen width: with a 1080 px screen and dp2px(72) returning
            // 216, (1080 - 216) / 4.78 is about 180.75, which toInt truncates to 180.
            EditTextUtils.setSize(holder.itemView, ((width - DensityUtils.dp2px(72)) / 4.78f).toInt())
            holder.selectedIcon.isVisible = cover.isChoose
            holder.name.text = cover.data.name
            val imageLoader = holder.image.context.imageLoader
            val request = ImageRequest.Builder(holder.image.context)
            request.data(cover.data.img)
            request.target(holder.image)
            request.placeholder(R.drawable.avatar)
            request.error(R.drawable.avatar)
            imageLoader.enqueue(request.build())
            // Clicks on the image go to CoverChooseClickListener, which is given the adapter, the
            // holder and this item.
            holder.image.setOnClickListener(CoverChooseClickListener(this,holder,cover))
            // Only the first bound item whose id matches is preselected, and only while
            // selectedPosition is -1. The flag is stored on the item itself, so later payload
            // binds keep showing the tick.
            if (selectedCoverId == cover.data.id && selectedPosition == -1) {
                cover.isChoose = true
                holder.selectedIcon.visibility = View.VISIBLE
                selectedPosition = holder.bindingAdapterPosition
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.icon_label_card, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.icon
        val icon = ViewBindings.findChildViewById(itemView, R.id.icon) as ImageView?
        if (icon != null) {
            missingId = R.id.avatar
            val avatar = ViewBindings.findChildViewById(itemView, R.id.avatar) as ShapeableImageView?
            if (avatar != null) {
                missingId = R.id.label
                val label = ViewBindings.findChildViewById(itemView, R.id.label) as TextView?
                if (label != null) {
                    val layout = itemView as ConstraintLayout
                    return CoverViewHolder(IconLabelCardBinding(icon, label, layout, avatar))
                }
            }
        }
        // Names the first child view that was not found, checked in the order icon, avatar, label.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder as CoverViewHolder
        // With no payloads this is a full rebind. Any payload refreshes only the tick visibility
        // and leaves the image, name and size as they were.
        if (payloads.isNullOrEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            getItem(position)?.let { cover ->
                holder.selectedIcon.isVisible = cover.isChoose
            }
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ChooseBean<Cover>>() {
            // Items are matched by cover id, so a cover keeps its cell when only its chosen flag
            // changes.
            override fun areItemsTheSame(oldItem: ChooseBean<Cover>, newItem: ChooseBean<Cover>): Boolean {
                return oldItem.data.id == newItem.data.id
            }

            // Contents compare the whole ChooseBean with ==, so the cell rebinds whenever equals
            // reports a difference.
            override fun areContentsTheSame(oldItem: ChooseBean<Cover>, newItem: ChooseBean<Cover>): Boolean {
                return oldItem == newItem
            }
        }
    }
}
