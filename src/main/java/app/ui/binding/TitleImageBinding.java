package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.view.CommonTitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TitleImageBinding {

    public final ShapeableImageView avatar;

    public final MagicIndicator indicator;

    public final CommonTitleBar titleBar;

    public final ViewPager2 pager;

    /**
     * The root layout argument is dropped. The avatar, indicator, title bar and pager that follow
     * it are kept in the order passed.
     */
    public TitleImageBinding(ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView, MagicIndicator magicIndicator, CommonTitleBar commonTitleBar, ViewPager2 viewPager2) {
        this.avatar = shapeableImageView;
        this.indicator = magicIndicator;
        this.titleBar = commonTitleBar;
        this.pager = viewPager2;
    }
}
