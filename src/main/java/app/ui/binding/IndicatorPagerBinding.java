/*
 * Holds a tab indicator and a pager passed in by the caller; the root layout argument is accepted
 * but not stored, and no lookup is done here.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class IndicatorPagerBinding {

    public final MagicIndicator indicator;

    public final ViewPager2 pager;

    public IndicatorPagerBinding(ConstraintLayout rootView, MagicIndicator magicIndicator, ViewPager2 viewPager2) {
        this.indicator = magicIndicator;
        this.pager = viewPager2;
    }
}
