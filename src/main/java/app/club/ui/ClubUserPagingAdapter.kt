/*
 * Shows a paged list of club members as profile cards with a title tag, a group badge and an
 * action button. Title text and colour come from the titles list when it is non-empty, and
 * otherwise from TeamTitleStore keyed by keyword; memberRole chooses the action label. These
 * settings are read at bind time, so changing them affects only rows bound afterwards. Taps on the
 * action button and on the whole card go to the optional lambdas.
 */
package app.club.ui

import app.ui.binding.ProfileCardBinding
import androidx.paging.PagingDataAdapter
import app.cache.TeamTitleStore
import com.zhy.qianyan.utils.StringUtil
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ClubUsers
import com.zhy.qianyan.core.data.model.UserTitle

class ClubUserPagingAdapter : PagingDataAdapter<ClubUsers, ClubUserPagingAdapter.ClubUserViewHolder>(DIFF_CALLBACK) {

    /**
     * Matched by id against each member's titleId; the first match wins.
     */
    var titles: List<UserTitle> = emptyList()
    /**
     * Passed to TeamTitleStore along with the title id; when empty, the store is skipped and no
     * tag is shown.
     */
    var keyword = ""

    /** The member order the list was last loaded in. */
    @JvmField
    var chooseIndex = 1
    /**
     * Receives only the tapped action view, not the member it belongs to.
     */
    var onActionClick: ((View) -> Unit)? = null
    var onUserClick: ((Int, ClubUsers) -> Unit)? = null

    /**
     * A value of 2 labels the action button delete, 3 labels it quit, and any other value labels
     * it add.
     */
    var memberRole = 1

    class ClubUserViewHolder(val binding: ProfileCardBinding) : RecyclerView.ViewHolder(binding.root)

    class ClubUserDiffCallback : DiffUtil.ItemCallback<ClubUsers>() {
        /**
         * Rows are the same member when member.userId matches, so a refresh that reorders members
         * moves rows rather than rebinding them all.
         */
        override fun areItemsTheSame(oldItem: ClubUsers, newItem: ClubUsers): Boolean {
            return oldItem.member.userId == newItem.member.userId
        }

        override fun areContentsTheSame(oldItem: ClubUsers, newItem: ClubUsers): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        private val DIFF_CALLBACK = ClubUserDiffCallback()
    }

    override fun onBindViewHolder(holder: ClubUserViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            val binding = holder.binding
            binding.countText.text = item.member.nickname
            // Hidden first so a recycled card drops any earlier title; it is shown only for a
            // matching title whose enableTitle is 1.
            binding.tagView.visibility = View.GONE
            // The adapter's own titles take precedence; otherwise look the title up by key
            if (titles.isNotEmpty()) {
                // If titles is non-empty but has no entry for this titleId, the store is not
                // consulted and the tag stays hidden.
                for (t in titles) {
                    if (t.id == item.member.titleId) {
                        binding.tagView.isVisible = item.member.enableTitle == 1
                        binding.tagView.text = t.title
                        try {
                            binding.tagView.setTvBackground(Color.parseColor(t.color))
                        } catch (e: Exception) {
                            binding.tagView.setTvBackground(Color.TRANSPARENT)
                        }
                        break
                    }
                }
            } else if (keyword.isNotEmpty()) {
                TeamTitleStore.get(item.member.titleId, keyword)?.let { title ->
                    binding.tagView.isVisible = item.member.enableTitle == 1
                    binding.tagView.text = title.title
                    try {
                        binding.tagView.setTvBackground(Color.parseColor(title.color))
                    } catch (e: Exception) {
                        binding.tagView.setTvBackground(Color.TRANSPARENT)
                    }
                }
            }
            // groupType 1 and 2 both show the badge with different labels, and only 2 also shows
            // the action button; any other value hides the badge and leaves the name and action
            // visibility as they were.
            when (item.member.groupType) {
                1 -> {
                    binding.badgeLayout.isVisible = true
                    binding.nameText.isVisible = true
                    binding.statusText.isVisible = false
                    binding.nameText.setText(R.string.first_member)
                }

                2 -> {
                    binding.badgeLayout.isVisible = true
                    binding.nameText.isVisible = true
                    binding.statusText.isVisible = true
                    binding.nameText.setText(R.string.second_member)
                }

                else -> {
                    binding.badgeLayout.isVisible = false
                }
            }
            binding.timeText.text = StringUtil.getNumFormat(item.member.activity.toInt())
            binding.avatarView.setAvatar(item.member)
            binding.statusText.setText(
                when (memberRole) {
                    2 -> R.string.delete
                    3 -> R.string.quit
                    else -> R.string.add
                }
            )
            binding.statusText.setOnClickListener { v -> onActionClick?.invoke(v) }
            // The position passed on is the one captured when this row was bound.
            holder.itemView.setOnClickListener { onUserClick?.invoke(position, item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClubUserViewHolder {
        return ClubUserViewHolder(
            ProfileCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )
    }
}
