/*
 * Holds a ConstraintLayout root, a nested ConstraintLayout for content and an ImageView, all
 * passed in ready-made; getRoot returns the outer layout.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class NestedLayoutBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView imageView;

    /**
     * The image comes before the content layout in the arguments, the reverse of the field order.
     */
    public NestedLayoutBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView imageView,
        @NonNull ConstraintLayout contentLayout
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
    }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
