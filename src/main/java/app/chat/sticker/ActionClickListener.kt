/*
 * Turns one click into one of four actions chosen by the integer type, reading everything it needs
 * from target. Each branch casts target to the screen it serves, so a type paired with the wrong
 * target throws ClassCastException. Type 0 opens a report dialog, 1 opens the system notification
 * settings, 2 calls revoke on the screen's view model, and any other value copies the shown text
 * to the clipboard.
 */
package app.chat.sticker

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import app.dialog2.ReportDialog
import app.toast.showToast
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.setting.NotificationSettingActivity
import com.zhy.qianyan.ui.setting.cancellation.AccountCancellationStatusActivity
import invite.share.InviteShareDialogFragment

class ActionClickListener(private val type: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // report
                val reportDialog = target as ChatSessionOptionsFragment
                val bundle = Bundle()
                // Removes every "group_" substring, so a session named "group_123" is reported as
                // id "123".
                val uid = reportDialog.sessionName.replace("group_", "")
                bundle.putString("obj_id", uid)
                bundle.putInt("obj_type", 5)
                bundle.putBoolean("is_defender", false)
                bundle.putInt("operate", 0)
                val reportDialogFragment = ReportDialog()
                reportDialogFragment.arguments = bundle
                // The report dialog goes on the options fragment's parent manager and is shown
                // before that fragment is dismissed, so closing the options sheet does not take
                // the report dialog with it.
                reportDialogFragment.show(reportDialog.parentFragmentManager, "ReportDialogFragment")
                reportDialog.dismiss()
            }
            1 -> {
                // open setting
                (target as NotificationSettingActivity).apply {
                    val intent = Intent().apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // API 26 and above use the platform constants; older versions use a
                        // literal action and extras for the package name and uid. Both branches
                        // start the intent inside its own apply block.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                            startActivity(this)
                        } else {
                            action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            putExtra("app_package", packageName)
                            putExtra("app_uid", applicationInfo.uid)
                            startActivity(this)
                        }
                    }
                }
            }
            2 -> {
                // viewModel is created on first access.
                val viewModel = (target as AccountCancellationStatusActivity).viewModel
                viewModel.revoke()
            }

            else -> {
                // copy the shown text to the clipboard
                val copyDialog = (target as InviteShareDialogFragment)
                // binding!! throws if the dialog's view has already been destroyed.
                val content = copyDialog.binding!!.contentView.text.toString()
                val clipboard = copyDialog.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("commentText", content)
                clipboard.setPrimaryClip(clipData)
                copyDialog.showToast(R.string.app_action_copy_content_toast)
            }
        }
    }
}
