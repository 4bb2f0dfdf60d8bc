/*
 * Stores the alert's checkbox state for the user, marking the hint only when checked.
 */
package mireren

import app.dialog2.AlertDialogBuilder

fun MireRenDialogFragment.applyVipPayResult(
    it: AlertDialogBuilder,
    uid: Int
) {
    if (it.isChecked()) flagStore.setAccountCandyHint(uid)
    flagStore.setAccountCandyCheckState(uid, it.isChecked())
}
