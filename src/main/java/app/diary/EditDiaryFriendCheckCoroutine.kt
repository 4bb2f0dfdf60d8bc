/*
 * Extension on EditDiaryFragment that marks voice, calls selectMode(0), then opens the friend
 * picker for position 0 or the talk picker otherwise.
 */
package app.diary

import app.diary.selectfriend.AddTalkToDiaryDialogFragment
import app.diary.selectfriend.SelectFriendDialogFragment

internal fun EditDiaryFragment.checkFriendAndShow(position: Int) {
    // Content of 1486 or more characters opens nothing.
    if (binding.contentInput.length() >= 1486) return
    viewModel.hasVoice = true
    if (position == 0) {
        selectMode(0)
        SelectFriendDialogFragment()
            .show(childFragmentManager, "SelectFriendDialogFragment")
    }
    else{
        selectMode(0)
        AddTalkToDiaryDialogFragment()
            .show(childFragmentManager, "AddTalkToDiaryDialogFragment")
    }
}
