/*
 * Shows a paged grid of clubs as cards with an icon, club name, creator avatar and nickname, and a
 * category tag coloured from the tags list. onCreateViewHolder verifies the card's children and
 * builds a ClubTagBinding. onBindViewHolder fills that binding, colours the tag, forwards taps to
 * the optional ClubTagListener and sets side margins by whether the position is even or odd. tags
 * and listener are read at bind or tap time, so a change to tags affects only rows bound
 * afterwards.
 */
package app.club.ui

import androidx.viewbinding.ViewBindings
import androidx.paging.PagingDataAdapter
import coil.Coil
import coil.request.ImageRequest as ImageLoadRequest
import app.signing.avatarUrl
import app.signing.dp
import app.signing.screenWidth
import app.signing.thumbnailUrl
import app.ui.binding.ClubTagBinding
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ClubItem
import com.zhy.qianyan.core.data.model.Tag
import com.zhy.qianyan.view.radiusview.RadiusTextView

class ClubTagAdapter : PagingDataAdapter<ClubItem, ClubTagAdapter.ClubTagViewHolder>(DIFF_CALLBACK) {

    interface ClubTagListener {
        fun onTagClick(club: ClubItem)
        fun onClubClick(club: ClubItem)
        fun onJoinClick(club: ClubItem)
    }

    class ClubTagViewHolder(val binding: ClubTagBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * Rows are the same club when clubId matches; a matched row is redrawn only when equals
     * reports a difference.
     */
    class ClubTagDiffCallback : DiffUtil.ItemCallback<ClubItem>() {
        override fun areItemsTheSame(oldItem: ClubItem, newItem: ClubItem): Boolean {
            return oldItem.clubId == newItem.clubId
        }

        override fun areContentsTheSame(oldItem: ClubItem, newItem: ClubItem): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        private val DIFF_CALLBACK = ClubTagDiffCallback()
    }

    /**
     * Colour definitions per tag name; each card uses the first entry whose tagName equals the
     * club's tagName.
     */
    var tags: List<Tag> = emptyList()
    var listener: ClubTagListener? = null

    override fun onBindViewHolder(holder: ClubTagViewHolder, position: Int) {
        // A null item is a paging placeholder, and its row is left as it was last bound.
        val data = getItem(position)
        val binding = holder.binding
        if (data != null) {
            binding.clubNameText.text = data.clubName
            binding.nicknameText.text = data.user.nickname
            // The label prefers subTag and falls back to tagName, but the colour lookup below
            // always matches on tagName, so a sub-tag takes its parent tag's colours.
            val tn = data.subTag ?: data.tagName
            binding.tagText.text = tn
            // The icon is requested at half the screen width, e.g. 540 for a width of 1080, sized
            // for a card that fills one of two columns.
            val iconLink = thumbnailUrl(screenWidth() / 2, data.icon, null)
            val iconLoader = Coil.imageLoader(binding.iconView.context)
            val iconRequest = ImageLoadRequest.Builder(binding.iconView.context)
            iconRequest.data(iconLink)
            // The logo stands in both while loading and when the load fails.
            iconRequest.target(binding.iconView).placeholder(R.drawable.ic_logo_round).error(R.drawable.ic_logo_round)
            iconLoader.enqueue(iconRequest.build())
            val avatarLink = avatarUrl(data.user.avatar)
            val avatarLoader = Coil.imageLoader(binding.avatarView.context)
            val avatarRequest = ImageLoadRequest.Builder(binding.avatarView.context)
            avatarRequest.data(avatarLink)
            avatarRequest.target(binding.avatarView).placeholder(R.drawable.ic_logo_round).error(R.drawable.ic_logo_round)
            avatarLoader.enqueue(avatarRequest.build())

            // Each colour is parsed separately and a parse failure is swallowed, so a bad bg
            // leaves the previous background while a valid font colour still applies; break stops
            // at the first matching tag.
            for (tag in tags) {
                if (tag.tagName == data.tagName) {
                    try {
                        binding.tagView.setTvBackground(Color.parseColor(tag.bg))
                    } catch (e: Exception) {
                    }
                    try {
                        binding.tagText.setTextColor(Color.parseColor(tag.font))
                    } catch (e: Exception) {
                    }
                    break
                }
            }

            // Icon and club name taps go to onTagClick and avatar and nickname taps go to
            // onClubClick, each with the item captured at this bind.
            binding.iconView.setOnClickListener { listener?.onTagClick(data) }
            binding.avatarView.setOnClickListener { listener?.onClubClick(data) }
            binding.clubNameText.setOnClickListener { listener?.onTagClick(data) }
            binding.nicknameText.setOnClickListener { listener?.onClubClick(data) }

            // The cast requires the parent to give its children margin-capable layout params.
            val param = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            //first left second right
            if (position % 2 == 0) {
                param.rightMargin = 5.dp
                param.leftMargin = 0
            } else {
                param.leftMargin = 5.dp
                param.rightMargin = 0
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClubTagViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the card itself.
        val view = LayoutInflater.from(parent.context).inflate(2131493207, parent, false)
        // Look up every required child; the first one missing is reported by its ID
        var missingId = 2131296450
        val avatarView = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131296450)
        if (avatarView != null) {
            missingId = 2131296526
            // This child is only checked for presence and is not kept in the binding.
            if (ViewBindings.findChildViewById<View>(view, 2131296526) != null) {
                missingId = 2131296814
                val nicknameText = ViewBindings.findChildViewById<TextView>(view, 2131296814)
                if (nicknameText != null) {
                    missingId = 2131297093
                    val iconView = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131297093)
                    if (iconView != null) {
                        missingId = 2131297217
                        val tagText = ViewBindings.findChildViewById<TextView>(view, 2131297217)
                        if (tagText != null) {
                            missingId = 2131297222
                            val tagView = ViewBindings.findChildViewById<RadiusTextView>(view, 2131297222)
                            if (tagView != null) {
                                missingId = 2131297225
                                // The animation view is likewise required to exist but is not
                                // passed to the binding.
                                if (ViewBindings.findChildViewById<LottieAnimationView>(view, 2131297225) != null) {
                                    missingId = 2131297431
                                    val clubNameText = ViewBindings.findChildViewById<TextView>(view, 2131297431)
                                    if (clubNameText != null) {
                                        // A root of any other type throws ClassCastException here.
                                        val layout = view as ConstraintLayout
                                        // The arguments are positional and must follow
                                        // ClubTagBinding's constructor order.
                                        return ClubTagViewHolder(
                                            ClubTagBinding(
                                                layout,
                                                avatarView,
                                                nicknameText,
                                                iconView,
                                                tagText,
                                                tagView,
                                                clubNameText
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message shows the resource name of that
        // ID.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
