/*
 * Makes the same flag updates as applyVipPayResult; it is used by the alert's negative button.
 */
package mireren

import app.dialog2.AlertDialogBuilder

fun MireRenDialogFragment.applyVipPayResultAlt(
    builder: AlertDialogBuilder,
    account: Int
) {
    if (builder.isChecked()) flagStore.setAccountCandyHint(account)
    flagStore.setAccountCandyCheckState(account, builder.isChecked())
}
