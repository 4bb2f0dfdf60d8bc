/*
 * Adds pull-down drag, release and reset-listener hooks to an IActionView.
 */
package com.oblevel.sdk.news.view.recyclerview2

interface IHeaderView : IActionView {

    fun onPullingDown(dy: Float): Boolean

    fun onEndPullDown()

    fun setOnHeaderViewResetListener(listener: (() -> Unit)?)

}
