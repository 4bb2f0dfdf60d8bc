package com.zhy.qianyan.ui.found.star

import android.view.View

/**
 * The star home's title bar: its back closes the page.
 */
class TitleBarListener(private val activity: StarHomeActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.finish()
    }
}
