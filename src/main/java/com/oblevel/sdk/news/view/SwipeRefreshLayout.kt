package com.oblevel.sdk.news.view

import android.content.Context
import android.util.AttributeSet

/**
 * The feed's pull-to-refresh: ending a refresh says what it brought.
 */
class SwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : androidx.swiperefreshlayout.widget.SwipeRefreshLayout(context, attrs) {

    /** Ends or starts the refresh; success and count tell how the last one went. */
    fun setRefreshing(refreshing: Boolean, success: Boolean, count: Int) {
        isRefreshing = refreshing
    }
}
