package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds a root ConstraintLayout, a shapeable avatar and a separate badge image. All three are
 * final and marked non-null.
 */
public final class AvatarImageBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView avatarView;

    @NonNull
    public final ImageView badgeView;

    public AvatarImageBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ShapeableImageView avatarView,
        @NonNull ImageView badgeView
    ) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
    }
}
