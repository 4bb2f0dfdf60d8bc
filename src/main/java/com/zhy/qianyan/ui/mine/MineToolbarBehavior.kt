/*
 * Slides a view in step with an AppBarLayout inside a CoordinatorLayout. The view starts hidden
 * one toolbar height (status bar plus 48 dp) above its place and moves down as the app bar scrolls
 * away.
 */
package com.zhy.qianyan.ui.mine

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import app.signing.DensityUtils

class MineToolbarBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<V>(context, attrs) {

    val toolbarHeight: Int

    init {
        val statusBarHeightResourceId = context.resources.getIdentifier(
            "status_bar_height", "dimen", "android"
        )
        val statusBarHeight = context.resources.getDimensionPixelSize(statusBarHeightResourceId)
        val customToolbarHeight = DensityUtils.dp2px(48)
        toolbarHeight = statusBarHeight + customToolbarHeight
    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: V,
        dependency: View
    ): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: V,
        dependency: View
    ): Boolean {
        when {
            // With toolbarHeight 200, an app bar top of -100 or higher gives -200 (hidden), -300
            // or lower gives 0 (shown), and -150 gives -150, a linear slide between the two.
            dependency.top >= -100 -> child.translationY = -toolbarHeight.toFloat()
            dependency.top <= -100 - toolbarHeight -> child.translationY = 0f
            else -> child.translationY = (-100 - toolbarHeight - dependency.top).toFloat()
        }
        return false
    }
}
