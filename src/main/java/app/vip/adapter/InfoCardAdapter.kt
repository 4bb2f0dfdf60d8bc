/*
 * Shows a fixed list of InfoCardData rows. onCreateViewHolder inflates info_row and binds its
 * three child views by hand into an InfoRowBinding. onBindViewHolder copies each item's icon and
 * two string resources into those views. The adapter only reads mList and never changes it.
 */
package app.vip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.card.InfoCardData
import app.ui.binding.InfoRowBinding
import com.zhy.qianyan.R

class InfoCardAdapter(
    val mList: List<InfoCardData>,
) : RecyclerView.Adapter<InfoCardAdapter.InfoCardViewHolder>() {
    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(
        holder: InfoCardViewHolder,
        position: Int,
    ) {
        val infoCardData = mList[position]
        // iconRes goes to setImageResource, so it must be a drawable resource id; the texts are string ids.
        holder.bind.iconView.setImageResource(infoCardData.iconRes)
        holder.bind.subtitleView.setText(infoCardData.subtitle)
        holder.bind.titleView.setText(infoCardData.title)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): InfoCardViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.info_row, parent, false)
        // Binds the row views by id and reports the first one missing
        var missingId = 2131296814
        // missingId is set to each id just before that id is looked up, so the thrown message
        // names exactly the lookup that failed.
        val firstTextView = ViewBindings.findChildViewById<TextView>(view, 2131296814)
        if (firstTextView != null) {
            missingId = 2131297093
            val iconView = ViewBindings.findChildViewById<ImageView>(view, 2131297093)
            if (iconView != null) {
                missingId = 2131298156
                val secondTextView = ViewBindings.findChildViewById<TextView>(view, 2131298156)
                if (secondTextView != null) {
                    // The inflated root must be a ConstraintLayout, otherwise this cast throws
                    // ClassCastException.
                    val layout = view as ConstraintLayout
                    val binding = InfoRowBinding(iconView, firstTextView, secondTextView, layout)
                    return InfoCardViewHolder(binding)
                }
            }
        }
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }

    /**
     * Declared inner, so each holder keeps a reference to its adapter; the row's itemView is the
     * binding's rootView.
     */
    inner class InfoCardViewHolder(
        val bind: InfoRowBinding,
    ) : RecyclerView.ViewHolder(bind.rootView)
}
