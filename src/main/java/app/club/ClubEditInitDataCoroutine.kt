package app.club

import app.club.ui.TagListAdapterV2
import app.util.EditTextUtils
import coil.load
import com.zhy.qianyan.ui.club.ClubEditActivity

/**
 * 初始化圈子数据
 */
suspend fun ClubEditActivity.ClubEditInitDataCoroutine(clubId: Int) {
    val clubInfo = mFlagUtils.loadClubInfo(clubId)
    // With no stored club info the form and submit button are left unchanged.
    clubInfo?.let {
        iconPath = it.icon
        groupTagId = it.tagId
        // A null join type counts as 0, which checks the first join option.
        groupStatus = it.joinType ?: 0
        EditTextUtils.setText(mBinding.clubNameEdit, it.clubName)
        mBinding.iconImage.load(iconPath)
        mBinding.declarationText.text = it.declaration
        val adapter = mBinding.tagRecycler.adapter
        if (adapter is TagListAdapterV2) {
            adapter.tags.forEachIndexed { index, tag ->
                if (groupTagId == tag.tagId) {
                    tag.status = 1
                } else {
                    tag.status = 0
                }
                adapter.notifyItemChanged(index)
            }
            // When no tag matches the club's tag id, the first tag is selected instead.
            if (!adapter.tags.any { tag -> 1 == tag.status } && adapter.tags.isNotEmpty()) {
                adapter.tags[0].status = 1
                adapter.notifyItemChanged(0)
            }
        }
        mBinding.subTagText.text = it.subTag
        // Only join type 1 selects the second option.
        if (groupStatus == 1) {
            mBinding.joinTypeFirst.isChecked = false
            mBinding.joinTypeSecond.isChecked = true
        } else {
            mBinding.joinTypeFirst.isChecked = true
            mBinding.joinTypeSecond.isChecked = false
        }
        mBinding.submitButton.isEnabled = true
    }
}
