/*
 * Shows each InfoCardData as a row with an icon, a title and a subtitle. The list is fixed at
 * construction and the adapter never calls notify. Rows therefore change only if mList is altered
 * and the caller triggers a rebind.
 */
package app.adapter2

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTitleBinding
import app.card.InfoCardData
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater

class ItemListAdapter(val mList: List<InfoCardData>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder makes only ItemViewHolder, so this cast holds for every position.
        val holder = holder as ItemViewHolder
        val item = mList[position]
        holder.binding.apply {
            icon.setImageResource(item.iconRes)
            subtitle.setText(item.subtitle)
            title.setText(item.title)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each child is looked up in turn, and the root must be a ConstraintLayout. missingId
        // tracks the view being checked, so the exception names the first absent view.
        val view = LayoutInflater.from(parent.context).inflate(2131493316, parent, false)
        var missingId = 2131297055
        val firstTextView = ViewBindings.findChildViewById<TextView>(view, 2131297055)
        if (firstTextView != null) {
            missingId = 2131297093
            val iconView = ViewBindings.findChildViewById<ImageView>(view, 2131297093)
            if (iconView != null) {
                missingId = 2131298156
                val secondTextView = ViewBindings.findChildViewById<TextView>(view, 2131298156)
                if (secondTextView != null) {
                    val layout = view as ConstraintLayout
                    val binding = ImageTitleBinding(iconView, firstTextView, secondTextView, layout)
                    return ItemViewHolder(binding)
                }
            }
        }
        // Reached when any lookup returns null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    class ItemViewHolder(val binding: ImageTitleBinding) :
        RecyclerView.ViewHolder(binding.root)
}
