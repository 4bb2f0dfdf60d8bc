/*
 * Supplies a list with exactly one cell, an image button inflated from simple_list. Its click is
 * handed to SwitchClickListener with the value 1 and this adapter. The bind casts the holder to
 * ButtonViewHolder, so it relies on onCreateViewHolder having built that type.
 */
package app.scrap4

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.article.collection.SwitchClickListener
import app.callbacks.ClickCallback
import app.ui.binding.SimpleListBinding
import com.zhy.qianyan.R
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater

class ImageButtonAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ButtonViewHolder(val binding: SimpleListBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Not read within this class.
     */
    var callback: ClickCallback? = null

    override fun getItemCount(): Int {
        // Always one cell, so the bind never uses its position.
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ButtonViewHolder
        val button = holder.binding.ivList
        button.setOnClickListener(SwitchClickListener(1,this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.simple_list, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.iv_list
        val ivList = ViewBindings.findChildViewById(itemView, R.id.iv_list) as ImageView?
        if (ivList != null) {
            missingId = R.id.tv_list
            // tv_list must exist for the layout to be accepted, though only iv_list is kept in the
            // binding.
            if (ViewBindings.findChildViewById(itemView, R.id.tv_list) as TextView? != null) {
                val layout = itemView as ConstraintLayout
                return ButtonViewHolder(SimpleListBinding(layout, ivList))
            }
        }
        // Reports iv_list if it is missing, otherwise tv_list.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }
}
