/*
 * CoordinatorLayout behavior that slides its view up as an AppBarLayout's bottom edge moves. The
 * view moves by at most one toolbar height. That height is 48dp plus the system status bar height,
 * measured once when the behavior is created.
 */
package com.zhy.qianyan.ui.found.star

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import app.signing.DensityUtils

import com.google.android.material.appbar.AppBarLayout

class ToolbarBehavior<V : View>(context: Context, attrs: AttributeSet?) :
  CoordinatorLayout.Behavior<V>(context ,attrs) {
  /**
   * Looks up the platform's status_bar_height dimension by name.
   */
  private val statusBarHeight: Int = context.run {
    val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
    resources.getDimensionPixelSize(resId)
  }
  private val toolbarHeight = DensityUtils.dp2px(48) + statusBarHeight

  /**
   * Only an AppBarLayout dependency triggers onDependentViewChanged.
   */
  override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
    return if (dependency is AppBarLayout) true else super.layoutDependsOn(parent, child, dependency)
  }

  override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
    // With toolbarHeight 200px: a bottom of 400 or more gives -200, 200 or less gives 0, and 300
    // gives -100, moving linearly in between.
    if (dependency.bottom >= toolbarHeight * 2) {
      child.translationY = -toolbarHeight.toFloat()
    } else if (dependency.bottom <= toolbarHeight * 1) {
      child.translationY = 0f
    } else {
      child.translationY = -dependency.bottom.toFloat() + toolbarHeight * 1
    }
    return super.onDependentViewChanged(parent, child, dependency)
  }
}
