package app.diary

/**
 * Enables both buttons only while position is below 1486.
 */
internal fun EditDiaryFragment.updateSwitchState(position: Int) {
    binding!!.friendButton.isEnabled = position < 1486
    binding!!.talkButton.isEnabled = position < 1486
}
