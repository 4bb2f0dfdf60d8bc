package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds a root ConstraintLayout, a shapeable avatar and a plain image view. All references are
 * final and marked non-null.
 */
public final class AvatarCardBinding2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView avatarView;

    @NonNull
    public final ImageView imageView;

    public AvatarCardBinding2(
        @NonNull ConstraintLayout rootView,
        @NonNull ShapeableImageView avatarView,
        @NonNull ImageView imageView
    ) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imageView = imageView;
    }
}
