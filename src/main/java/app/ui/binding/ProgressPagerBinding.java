/*
 * Holds the ProgressBar and ViewPager of a layout with a ConstraintLayout root; the root argument
 * is not stored, and with no inflate here callers pass views they have already found.
 */
package app.ui.binding;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

public final class ProgressPagerBinding {
  public final ProgressBar progressBar;

  public final ViewPager viewPager;

  public ProgressPagerBinding(ConstraintLayout rootView,
      ProgressBar progressBar, ViewPager viewPager) {
    this.progressBar = progressBar;
    this.viewPager = viewPager;
  }
}
