/*
 * Holds a root layout with a label, a seek bar and a pager, all passed in by the caller. The pager
 * is a ViewPager, not the ViewPager2 used by the other pager bindings here.
 */
package app.ui.binding;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

public final class SeekBarPagerBinding {

    public final ConstraintLayout root;

    public final TextView label;

    public final SeekBar seekBar;

    public final ViewPager pager;

    public SeekBarPagerBinding(ConstraintLayout rootView, TextView textView, SeekBar seekBar, ViewPager viewPager) {
        this.root = rootView;
        this.label = textView;
        this.seekBar = seekBar;
        this.pager = viewPager;
    }
}
