/*
 * Fills the club edit screen with stored info for one club. It copies the icon, tag and join type
 * into the activity's fields, then writes them into the bound views and the tag list. If no info
 * is found, nothing changes.
 */
package app.club

import app.club.ui.TagListAdapterV2
import app.flags.CreateClubInfoReader
import app.util.EditTextUtils
import coil.load
import com.zhy.qianyan.ui.club.ClubEditActivity

/**
 * 初始化圈子数据
 */
suspend fun ClubEditActivity.ClubEditInitDataCoroutine(clubId: Int) {
    val clubInfo = CreateClubInfoReader(helper, clubId).read()
    clubInfo?.let {
        iconPath = it.icon
        tagId = it.tagId
        // A missing join type counts as 0, which selects the approval option below.
        joinType = it.joinType ?: 0
        EditTextUtils.setText(binding.nameEdit, it.clubName)
        binding.iconImage.load(iconPath)
        binding.declarationEdit.setText(it.declaration)
        val adapter = binding.tagRecyclerView.adapter
        if (adapter is TagListAdapterV2) {
            adapter.tags.forEachIndexed { index, tag ->
                if (tagId == tag.tagId) {
                    tag.status = 1
                } else {
                    tag.status = 0
                }
                adapter.notifyItemChanged(index)
            }
            // If no tag matched the stored tagId, the first tag is marked, so a non-empty list
            // always has one selected.
            if (!adapter.tags.any { tag -> 1 == tag.status } && adapter.tags.isNotEmpty()) {
                adapter.tags[0].status = 1
                adapter.notifyItemChanged(0)
            }
        }
        binding.subTagEdit.setText(it.subTag)
        if (joinType == 1) {
            binding.joinApproveOption.isChecked = false
            binding.joinDirectOption.isChecked = true
        } else {
            binding.joinApproveOption.isChecked = true
            binding.joinDirectOption.isChecked = false
        }
        // The submit button is enabled here, after the form has been filled.
        binding.submitButton.isEnabled = true
    }
}
