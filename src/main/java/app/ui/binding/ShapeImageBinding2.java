/*
 * Holds a divider view, a shapeable avatar, a name text and a constraint layout root. The
 * constructor takes them as divider, name, root and then avatar, so callers must follow that
 * order, not the field order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeImageBinding2 {

    public final ConstraintLayout root;

    public final View divider;

    public final ShapeableImageView avatar;

    public final TextView name;

    public ShapeImageBinding2(View view, TextView textView, ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView) {
        this.root = constraintLayout;
        this.divider = view;
        this.avatar = shapeableImageView;
        this.name = textView;
    }
}
