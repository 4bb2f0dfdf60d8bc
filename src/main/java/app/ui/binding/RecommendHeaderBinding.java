/*
 * Holds an indicator, a title text, a recommend header view and a ViewPager2 of one layout. The
 * constructor receives the root constraint layout first but stores only the four child views, in
 * the order passed.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zhy.qianyan.view.RecommendHeaderView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RecommendHeaderBinding {

    public final MagicIndicator indicator;

    public final TextView title;

    public final RecommendHeaderView header;

    public final ViewPager2 pager;

    public RecommendHeaderBinding(ConstraintLayout constraintLayout, MagicIndicator magicIndicator, TextView textView, RecommendHeaderView recommendHeaderView, ViewPager2 viewPager2) {
        this.indicator = magicIndicator;
        this.title = textView;
        this.header = recommendHeaderView;
        this.pager = viewPager2;
    }
}
