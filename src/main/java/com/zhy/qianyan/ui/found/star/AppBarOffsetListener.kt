package com.zhy.qianyan.ui.found.star

import com.google.android.material.appbar.AppBarLayout

/**
 * The star home's header: the pull to refresh works only while the header is fully open (the
 * toolbar slides in with ToolbarBehavior as it closes).
 */
class AppBarOffsetListener(private val activity: StarHomeActivity) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        activity.binding.refreshLayout.isEnabled = verticalOffset == 0
    }
}
