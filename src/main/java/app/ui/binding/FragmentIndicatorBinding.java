package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentIndicatorBinding {

    public final FragmentContainerView fragmentContainer;

    public final MagicIndicator indicator;

    public final ViewPager2 pager;

    /**
     * Keeps the fragment container, indicator and pager as passed. The root constraint layout is
     * accepted but not stored on this binding.
     */
    public FragmentIndicatorBinding(ConstraintLayout constraintLayout, FragmentContainerView fragmentContainerView, MagicIndicator magicIndicator, ViewPager2 viewPager2) {
        this.fragmentContainer = fragmentContainerView;
        this.indicator = magicIndicator;
        this.pager = viewPager2;
    }
}
