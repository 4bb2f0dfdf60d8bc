/*
 * Holds a root layout with an image and a RadiusTextView badge, all passed in by the caller;
 * nothing is inflated or looked up here.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.radiusview.RadiusTextView;

public final class RootImageTextBinding {

    public final ConstraintLayout root;

    public final ImageView image;

    public final RadiusTextView badge;

    public RootImageTextBinding(ConstraintLayout rootView, ImageView imageView, RadiusTextView radiusTextView) {
        this.root = rootView;
        this.image = imageView;
        this.badge = radiusTextView;
    }
}
