/*
 * Inflates one item from a literal resource id into a HorizontalScrollView, adds it there and
 * wraps its LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public final class HorizontalItemBinding {
    public final Object inflated;

    public HorizontalItemBinding(Object obj) {
        this.inflated = obj;
    }

    public static HorizontalItemBinding inflate(LayoutInflater inflater, HorizontalScrollView horizontalScrollView) {
        View inflate = inflater.inflate(2131493491, horizontalScrollView, false);
        // A HorizontalScrollView takes only one direct child, so a second call on the same scroll
        // view throws IllegalStateException.
        horizontalScrollView.addView(inflate);
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        LinearLayout layout = (LinearLayout) inflate;
        return new HorizontalItemBinding(layout);
    }
}
