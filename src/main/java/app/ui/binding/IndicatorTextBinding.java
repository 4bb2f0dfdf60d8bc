/*
 * Groups a magic indicator, a title text and a ViewPager2 with no root view, each stored as
 * passed.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class IndicatorTextBinding {

    public final MagicIndicator indicator;

    public final TextView title;

    public final ViewPager2 pager;

    public IndicatorTextBinding(MagicIndicator magicIndicator, TextView textView, ViewPager2 viewPager2) {
        this.indicator = magicIndicator;
        this.title = textView;
        this.pager = viewPager2;
    }
}
