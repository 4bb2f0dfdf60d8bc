package com.zhy.qianyan.dialog.callback

import android.content.Intent

/**
 * A screen that its sheets hand a result to: code 1 with the sheet's extras ("click_type" from the
 * star's task sheet, "star_is_fans" from its action sheet).
 */
interface ActivityRefreshCallback {
    fun onResult(code: Int, data: Intent)
}
