/*
 * Holds a ConstraintLayout root and the ShapeableImageView avatar inside it, both taken as given
 * by the constructor; getRoot returns that same root.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class AvatarBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView avatarView;

    public AvatarBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView avatarView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
    }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
