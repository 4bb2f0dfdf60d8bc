/*
 * When the nickname argument is non-blank, fills the edit field with defaultName, which requires a
 * live binding.
 */
package app.dialog.personal

import app.util.EditTextUtils

/**
 * 设置初始昵称
 */
internal suspend fun ModifyNameDialogFragment.prefillName() {
    if (!nameArgument.isNullOrBlank()) {
        EditTextUtils.setText(binding!!.nameEdit, defaultName)
    }
}
