/*
 * Shows SelectUser items as rows with an avatar and nickname, and reports the tapped row's user to
 * clickListener. onCreateViewHolder inflates each row and wraps its two views in a
 * PagerContainerBinding. onBindViewHolder then fills that binding from the item at the row's
 * position.
 */
package select.user

import app.talk.SelectUserClickListener
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PagerContainerBinding
import com.zhy.qianyan.core.data.model.SelectUser
import com.zhy.qianyan.view.AvatarView
import androidx.viewbinding.ViewBindings

class SelectUserAdapter(private val items: List<SelectUser>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only when a row is tapped, so it can be assigned after rows are bound; while null, taps
     * do nothing.
     */
    var clickListener: SelectUserClickListener? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131493292, parent, false)
        // missingId always holds the id being looked up, so the exception names the first view
        // that is absent.
        var missingId = 2131296478
        val avatarView = ViewBindings.findChildViewById(view, 2131296478) as AvatarView?
        if (avatarView != null) {
            missingId = 2131297431
            val nameView = ViewBindings.findChildViewById(view, 2131297431) as TextView?
            if (nameView != null) {
                val binding = PagerContainerBinding(view as ConstraintLayout, avatarView, nameView)
                return SelectUserViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SelectUserViewHolder.
        val selectUserViewHolder: SelectUserViewHolder = holder as SelectUserViewHolder
        val item = items[position]
        // These casts assume contentContainer holds the AvatarView and spacerView the TextView; if
        // the binding is built differently, they throw ClassCastException.
        with(selectUserViewHolder.binding) {
            (contentContainer as AvatarView).setAvatar(item)
            (spacerView as TextView).text = item.nickname
        }
        // The click handler is replaced on every bind, so a recycled row reports the item it shows
        // now, not an earlier one.
        holder.itemView.setOnClickListener {
            clickListener?.onSelect(item)
        }
    }

    class SelectUserViewHolder(
        val binding: PagerContainerBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
