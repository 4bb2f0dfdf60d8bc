package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zhy.qianyan.view.LikeView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LikeIndicatorPagerBinding {

    public final ImageView image;

    public final LikeView like;

    public final MagicIndicator indicator;

    public final ViewPager2 pager;

    public LikeIndicatorPagerBinding(ConstraintLayout rootView, ImageView imageView, LikeView likeView, MagicIndicator magicIndicator, ViewPager2 viewPager2) {
        this.image = imageView;
        this.like = likeView;
        this.indicator = magicIndicator;
        this.pager = viewPager2;
    }
}
