/*
 * A CoordinatorLayout behavior that moves its view in step with an AppBarLayout. The view stays
 * shifted up by the status bar height plus 48dp while the bar is near its rest position. As the
 * bar scrolls away, the view slides down into place.
 */
package com.zhy.qianyan.ui.found.talk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.signing.dp
import com.google.android.material.appbar.AppBarLayout

class ToolbarBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<V>(context, attrs) {

    private val toolbarOffset: Int

    init {
        // 状态栏高度 + 标题栏高度
        toolbarOffset = context.resources.getDimensionPixelSize(
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        ) + 48.dp
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: V,
        dependency: View
    ): Boolean {
        // If toolbarOffset is 200px, a top of -10 or more gives -200 and a top of -210 or less
        // gives 0. A top of -110 gives -10-200+110 = -100, so the view moves one pixel for each
        // pixel the bar scrolls.
        if (dependency.top >= -10) {
            child.translationY = -toolbarOffset.toFloat()
        } else if (dependency.top <= -10 - toolbarOffset) {
            child.translationY = 0f
        } else {
            child.translationY = (-10 - toolbarOffset - dependency.top).toFloat()
        }
        // Returns false because the child's size and layout position are unchanged; only
        // translationY is set.
        return false
    }
}
