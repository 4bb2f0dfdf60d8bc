/*
 * Shows a paged list of clubs as rows, each with a club icon, name, declaration, creator avatar
 * and nickname, plus a join-state tag. onCreateViewHolder inflates the row, checks each required
 * child and builds a ClubItemBinding. onBindViewHolder fills that binding from the ClubItem and
 * wires taps to the optional ClubItemListener. Rows are identified by club id, so when a refreshed
 * page keeps the same club, DiffUtil moves or updates its row instead of recreating it. The
 * listener is read when a tap happens, so it may be set or replaced after rows are bound.
 */
package app.club.ui

import androidx.viewbinding.ViewBindings
import androidx.paging.PagingDataAdapter
import coil.Coil
import coil.request.ImageRequest as ImageLoadRequest
import androidx.core.content.ContextCompat
import app.signing.avatarUrl
import app.signing.resolveImageUrl
import app.ui.binding.ClubItemBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ClubItem

class ClubAdapter : PagingDataAdapter<ClubItem, ClubAdapter.ClubViewHolder>(DIFF_CALLBACK) {

    /**
     * Callbacks for the row's tap targets; onMemberAction and onMemberLongClick receive the row's
     * adapter position as their Int argument.
     */
    interface ClubItemListener {
        fun onClubClick(club: ClubItem)
        fun onMemberAction(view: Int, club: ClubItem)
        fun onJoinClick(club: ClubItem)
        fun onMemberLongClick(id: Int, club: ClubItem)
    }

    var listener: ClubItemListener? = null

    class ClubViewHolder(val binding: ClubItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Two ClubItems are the same row when their clubId matches; such a row is redrawn only when
     * equals reports a difference.
     */
    class ClubDiffCallback : DiffUtil.ItemCallback<ClubItem>() {
        override fun areItemsTheSame(oldItem: ClubItem, newItem: ClubItem): Boolean =
            oldItem.clubId == newItem.clubId

        override fun areContentsTheSame(oldItem: ClubItem, newItem: ClubItem): Boolean =
            oldItem == newItem
    }

    companion object {
        /**
         * One stateless callback instance is shared by every adapter instance.
         */
        private val DIFF_CALLBACK = ClubDiffCallback()
    }

    override fun onBindViewHolder(holder: ClubViewHolder, position: Int) {
        // getItem returns null for a position whose page holds a placeholder; such a row is left
        // exactly as it was last bound.
        val data = getItem(position)
        val binding = holder.binding
        if (data != null) {
            binding.nameText.text = data.clubName
            // Icon and avatar load asynchronously through Coil's shared loader, and each shows the
            // same logo while loading and on failure, so a missing or bad URL still leaves an
            // image in place.
            val iconLink = resolveImageUrl(data.icon)
            val iconLoader = Coil.imageLoader(binding.iconView.context)
            val iconRequest = ImageLoadRequest.Builder(binding.iconView.context)
            iconRequest.data(iconLink)
            iconRequest.target(binding.iconView).placeholder(R.drawable.ic_logo_round).error(R.drawable.ic_logo_round)
            iconLoader.enqueue(iconRequest.build())
            val avatarLink = avatarUrl(data.user.avatar)
            val avatarLoader = Coil.imageLoader(binding.avatarView.context)
            val avatarRequest = ImageLoadRequest.Builder(binding.avatarView.context)
            avatarRequest.data(avatarLink)
            avatarRequest.target(binding.avatarView).placeholder(R.drawable.ic_logo_round).error(R.drawable.ic_logo_round)
            avatarLoader.enqueue(avatarRequest.build())

            val id = data.user.nickname
            binding.nicknameText.text = id
            binding.declarationText.text = data.declaration

            // Each lambda captures this bind's ClubItem, while the position for onMemberAction is
            // read from bindingAdapterPosition at tap time, so it follows later moves and is
            // RecyclerView.NO_POSITION (-1) once the row is removed.
            binding.iconView.setOnClickListener { listener?.onClubClick(data) }
            binding.nameText.setOnClickListener {
                listener?.onMemberAction(holder.bindingAdapterPosition, data)
            }
            binding.declarationText.setOnClickListener {
                listener?.onMemberAction(holder.bindingAdapterPosition, data)
            }
            // Avatar and nickname taps both go to onJoinClick.
            binding.avatarView.setOnClickListener { listener?.onJoinClick(data) }
            binding.nicknameText.setOnClickListener { listener?.onJoinClick(data) }

            // Creators (isCreator == 1) get no tag; for anyone else isMember == 0 shows the grey
            // join tag and any other value, e.g. 1, shows the green already-joined tag.
            if (data.isCreator == 1) {
                binding.statusText.visibility = View.GONE
            } else {
                binding.statusText.visibility = View.VISIBLE
                when {
                    data.isMember == 0 -> {
                        binding.statusText.setBackgroundResource(R.drawable.item_tag)
                        binding.statusText.setText(R.string.join)
                        binding.statusText.setTextColor(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.tag_gray
                            )
                        )
                    }

                    else -> {
                        binding.statusText.setBackgroundResource(R.drawable.item_tag_green)
                        binding.statusText.setText(R.string.already_join)
                        binding.statusText.setTextColor(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.item_tag_green
                            )
                        )
                    }
                }
                // The tag's tap handler is attached only on non-creator rows and passes the
                // adapter position read at tap time.
                binding.statusText.setOnClickListener {
                    listener?.onMemberLongClick(holder.bindingAdapterPosition, data)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClubViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(2131493205, parent, false)
        // Look up every required child; the first one missing is reported by its ID
        var missingId = 2131296450
        val avatarView = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131296450)
        if (avatarView != null) {
            missingId = 2131296667
            val iconView = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131296667)
            if (iconView != null) {
                missingId = 2131296668
                // This child is only checked for presence; it is not passed into the binding.
                if (ViewBindings.findChildViewById<View>(view, 2131296668) != null) {
                    missingId = 2131296680
                    val nameText = ViewBindings.findChildViewById<TextView>(view, 2131296680)
                    if (nameText != null) {
                        missingId = 2131296814
                        val declarationText = ViewBindings.findChildViewById<TextView>(view, 2131296814)
                        if (declarationText != null) {
                            missingId = 2131297213
                            val statusText = ViewBindings.findChildViewById<TextView>(view, 2131297213)
                            if (statusText != null) {
                                missingId = 2131297431
                                val nicknameText = ViewBindings.findChildViewById<TextView>(view, 2131297431)
                                if (nicknameText != null) {
                                    // A root of any other type throws ClassCastException here
                                    // rather than the NullPointerException below.
                                    val layout = view as ConstraintLayout
                                    // The binding's arguments are positional, so their order must
                                    // match ClubItemBinding's constructor.
                                    return ClubViewHolder(
                                        ClubItemBinding(
                                            layout,
                                            avatarView,
                                            iconView,
                                            nameText,
                                            declarationText,
                                            statusText,
                                            nicknameText
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric ID into
        // its resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
