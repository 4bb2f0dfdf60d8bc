/*
 * Shows a club authentication reminder on the rank screen at most once per calendar day, unless
 * "no more hint" was saved earlier. It reads the flags from the data store and compares the
 * current day with the day of the last reminder. It saves the new reminder time before building
 * the dialog. Both buttons pass the checkbox state to coroutines, which save the no-more-hint flag
 * only when the box is ticked.
 */
package app.club

import android.view.View
import android.view.Window
import androidx.lifecycle.lifecycleScope
import app.account.dialog.ConfirmDialog
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import app.flags.FlagStore
import app.flags.SaveLastRemindAuthenticationSuspend
import app.flags.SaveNoMoreHintSuspend
import app.flags.formatDateWithPattern
import kotlinx.coroutines.flow.first
import app.ui.binding.AlertDialogBinding
import kotlinx.coroutines.launch

suspend fun ClubRankFragment.ClubRankAuthenticationCoroutine(clubId: Int) {
    val flags = flagUtils.dataStore.data.first()
    // "No more hint" checked in an earlier reminder ends the reminders.
    val authenticated = flags[booleanPreferencesKey(FlagStore.authenticationNoMoreHintKey)] ?: false
    // The last reminder time is kept per club by adding the club id to the key; a missing value
    // reads as 0L.
    val lastRemindTime = flags[longPreferencesKey(FlagStore.lastRemindAuthenticationDateKey + "_" + clubId)] ?: 0L
    if (authenticated) return

    // Both times become yyyyMMdd numbers, so two times on the same calendar day compare equal
    // whatever their hour.
    val nowText = formatDateWithPattern(System.currentTimeMillis(), "yyyyMMdd")
    var lastDayTime = 0L
    var nowDayTime = 0L
    try {
        nowDayTime = nowText.toLong()
    } catch (e: Exception) {
        // an unparsable date counts as 0
    }
    val lastText = formatDateWithPattern(lastRemindTime, "yyyyMMdd")
    try {
        lastDayTime = lastText.toLong()
    } catch (e: Exception) {
        // an unparsable date counts as 0
    }

    // remind at most once a day
    if (nowDayTime == lastDayTime) return

    // The time is saved before the dialog is shown, so a second call on the same day returns early
    // even if the dialog is never answered.
    flagUtils.SaveLastRemindAuthenticationSuspend(clubId, System.currentTimeMillis())

    val activity = requireActivity()
    // 2132017446: dialog theme style
    val dialog = ConfirmDialog(activity, 2132017446)
    dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    val binding = AlertDialogBinding.inflate(dialog.layoutInflater)
    dialog.setContentView(binding.root)
    // The dialog can't be cancelled by the user, so it closes only through the two buttons, and
    // each reports the checkbox state.
    dialog.setCancelable(false)
    binding.negativeButton.setOnClickListener {
        dialog.onCancelListener?.invoke(binding.checkBox.isChecked)
        dialog.dismiss()
    }
    binding.positiveButton.setOnClickListener {
        dialog.onConfirmListener?.invoke(binding.checkBox.isChecked)
        dialog.dismiss()
    }
    dialog.onConfirmListener = {}
    dialog.onCancelListener = {}
    binding.checkBox.visibility = View.VISIBLE

    // The listener isn't a suspend function, so the save is launched in the fragment's lifecycle
    // scope.
    dialog.onConfirmListener = { noMoreHint ->
        lifecycleScope.launch { ClubRankNotifyCoroutine(noMoreHint) }
    }

    dialog.onCancelListener = { noMoreHint ->
        lifecycleScope.launch { ClubRankDismissCoroutine(noMoreHint) }
    }
    dialog.show()
}

/**
 * When the box is unticked, nothing is stored, and the reminder can show again on a later day.
 */
suspend fun ClubRankFragment.ClubRankNotifyCoroutine(unavailable: Boolean) {
    if (unavailable) {
        flagUtils.SaveNoMoreHintSuspend()
    }
}

suspend fun ClubRankFragment.ClubRankDismissCoroutine(unavailable: Boolean) {
    if (unavailable) {
        flagUtils.SaveNoMoreHintSuspend()
    }
}
