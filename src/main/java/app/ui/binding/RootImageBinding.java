/*
 * Holds a ConstraintLayout root and one image view, both supplied by the caller; no lookup is done
 * here.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootImageBinding {

    public final ConstraintLayout root;

    public final ImageView image;

    public RootImageBinding(ConstraintLayout rootView, ImageView imageView) {
        this.root = rootView;
        this.image = imageView;
    }
}
