package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RootIndicatorPagerBinding {

    public final ConstraintLayout root;

    public final MagicIndicator indicator;

    public final ViewPager2 pager;

    public RootIndicatorPagerBinding(ConstraintLayout rootView, ConstraintLayout constraintLayout, MagicIndicator magicIndicator, ViewPager2 viewPager2) {
        this.root = rootView;
        this.indicator = magicIndicator;
        this.pager = viewPager2;
    }
}
