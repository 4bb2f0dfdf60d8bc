package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zhy.qianyan.view.CommonTitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TitleIndicatorPagerBinding {

    public final MagicIndicator indicator;

    public final CommonTitleBar titleBar;

    public final ViewPager2 pager;

    public TitleIndicatorPagerBinding(ConstraintLayout rootView, MagicIndicator magicIndicator, CommonTitleBar commonTitleBar, ViewPager2 viewPager2) {
        this.indicator = magicIndicator;
        this.titleBar = commonTitleBar;
        this.pager = viewPager2;
    }
}
