package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ImageIndicatorBinding {

    public final ImageView image;

    public final MagicIndicator indicator;

    public final ViewPager2 pager;

    /**
     * The root layout is accepted but not kept. Only the image, the indicator and the pager are
     * stored.
     */
    public ImageIndicatorBinding(ConstraintLayout constraintLayout, ImageView imageView, MagicIndicator magicIndicator, ViewPager2 viewPager2) {
        this.image = imageView;
        this.indicator = magicIndicator;
        this.pager = viewPager2;
    }
}
