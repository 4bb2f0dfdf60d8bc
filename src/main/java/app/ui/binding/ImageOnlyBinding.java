package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageOnlyBinding {

    public final ImageView image;

    /**
     * Only the image view is kept; the root layout is dropped.
     */
    public ImageOnlyBinding(ConstraintLayout constraintLayout, ImageView imageView) {
        this.image = imageView;
    }
}
