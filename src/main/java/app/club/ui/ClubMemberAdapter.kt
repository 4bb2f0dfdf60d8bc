/*
 * Binds club members from a plain list into profile cards showing avatar, nickname, activity count
 * and an optional title tag. Titles are looked up in TeamTitleStore by title id and the adapter's
 * locale, so locale should be set before rows bind.
 */
package app.club.ui

import app.paging2.BaseListAdapter
import app.paging2.BaseViewHolder2
import app.ui.binding.ProfileCardBinding
import app.cache.TeamTitleStore
import com.zhy.qianyan.utils.StringUtil
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.zhy.qianyan.core.data.model.ClubUsers

class ClubMemberAdapter : BaseListAdapter<ClubUsers, ClubMemberAdapter.ClubMemberViewHolder>(null) {

    class ClubMemberViewHolder(val binding: ProfileCardBinding) :
        BaseViewHolder2<ClubUsers>(binding.root)

    var locale = ""

    override fun onBindViewHolder(holder: ClubMemberViewHolder, position: Int) {
        // The base adapter's binding runs before this adapter fills in the card fields.
        super.onBindViewHolder(holder, position)
        val data = items[position]
        val binding = holder.binding
        binding.avatarView.setAvatar(data.member)

        // The tag is hidden first on every bind so a recycled card never keeps another member's
        // title; it reappears only when the store returns a title and enableTitle is 1.
        binding.tagView.visibility = View.GONE
        TeamTitleStore.get(data.member.titleId, locale)?.let { title ->
            binding.tagView.isVisible = data.member.enableTitle == 1
            binding.tagView.text = title.title
            // An unparsable title colour falls back to a transparent background instead of failing
            // the bind.
            try {
                binding.tagView.setTvBackground(Color.parseColor(title.color))
            } catch (e: Exception) {
                binding.tagView.setTvBackground(Color.TRANSPARENT)
            }
        }

        binding.countText.text = data.member.nickname
        // activity is converted to Int before StringUtil formats it.
        binding.timeText.text = StringUtil.getNumFormat(data.member.activity.toInt())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClubMemberViewHolder {
        return ClubMemberViewHolder(
            ProfileCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )
    }
}
