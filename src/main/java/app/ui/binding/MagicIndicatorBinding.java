package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Two constructors fill the same three View slots with different kinds of views, so callers must
 * know which one built the instance.
 */
public final class MagicIndicatorBinding {
  public final View firstView;

  public final View secondView;

  public final View thirdView;

  /**
   * The layout argument is not stored.
   */
  public MagicIndicatorBinding(ConstraintLayout rootView, ConstraintLayout layout, MagicIndicator indicator, ViewPager2 viewPager) {
    this.firstView = rootView;
    this.secondView = indicator;
    this.thirdView = viewPager;
  }
  /**
   * The layout argument is not stored.
   */
  public MagicIndicatorBinding(ImageView imageView, TextView titleText, TextView subtitleText, ConstraintLayout layout) {
    this.firstView = imageView;
    this.secondView = titleText;
    this.thirdView = subtitleText;
  }

}
