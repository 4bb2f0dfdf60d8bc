/*
 * Holds a FrameLayout and the ShapeableImageView avatar it frames; unlike the
 * ConstraintLayout-based avatar bindings, it has no getRoot, inflate or bind.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

public final class FramedAvatarBinding {
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ShapeableImageView avatarView;

    public FramedAvatarBinding(@NonNull FrameLayout frameLayout, @NonNull ShapeableImageView avatarView) {
        this.frameLayout = frameLayout;
        this.avatarView = avatarView;
    }
}
