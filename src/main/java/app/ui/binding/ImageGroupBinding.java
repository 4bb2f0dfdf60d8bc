/*
 * Holds an image and a constraint layout. container and root are both set from the third argument,
 * so they are one object, and the first layout argument is not stored.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageGroupBinding {
  public final ConstraintLayout container;


    public final ImageView image;

    public final ConstraintLayout root;

    public ImageGroupBinding(ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2) {
    this.container = constraintLayout2;
        this.image = imageView;
        this.root = constraintLayout2;
    }
}
