package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds a root ConstraintLayout with an avatar and a badge image. All three references are final
 * and marked non-null.
 */
public final class AvatarWithBadgeBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView avatarView;

    @NonNull
    public final ImageView badgeView;

    public AvatarWithBadgeBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ShapeableImageView avatarView,
        @NonNull ImageView badgeView
    ) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
    }
}
