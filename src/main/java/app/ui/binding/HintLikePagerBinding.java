/*
 * Inflates a layout with a hint view, a like view, a tab indicator and a pager, and binds the four
 * by id inside inflate. The lookups run in that order and stop at the first null, throwing with
 * that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zhy.qianyan.view.HintView;
import com.zhy.qianyan.view.LikeView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBindings;

public final class HintLikePagerBinding {

    public final ConstraintLayout root;

    public final HintView hint;

    public final LikeView like;

    public final MagicIndicator indicator;

    public final ViewPager2 pager;

    public HintLikePagerBinding(ConstraintLayout rootView, HintView hintView, LikeView likeView, MagicIndicator magicIndicator, ViewPager2 viewPager2) {
        this.root = rootView;
        this.hint = hintView;
        this.like = likeView;
        this.indicator = magicIndicator;
        this.pager = viewPager2;
    }

    /**
     * Inflates with a null parent, so nothing is attached and the caller must add or set the
     * returned root itself.
     */
    public static HintLikePagerBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(2131492900, null, false);
        // i is set before each lookup. If the hint and like views are found but the indicator is
        // not, the message names the indicator's id.
        int i = 2131297067;
        HintView hintView = (HintView) ViewBindings.findChildViewById(view, 2131297067);
        if (hintView != null) {
            i = 2131297260;
            LikeView likeView = (LikeView) ViewBindings.findChildViewById(view, 2131297260);
            if (likeView != null) {
                i = 2131297310;
                MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(view, 2131297310);
                if (magicIndicator != null) {
                    i = 2131298353;
                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, 2131298353);
                    if (viewPager2 != null) {
                        // The root cast requires the inflated layout's top view to be a
                        // ConstraintLayout.
                        return new HintLikePagerBinding((ConstraintLayout) view, hintView, likeView, magicIndicator, viewPager2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
