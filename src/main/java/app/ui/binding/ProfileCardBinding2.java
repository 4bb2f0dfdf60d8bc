package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileCardBinding2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView avatarView;

    @NonNull
    public final ImageView imageView;

    public final TextView titleView;

    /**
     * The image comes first and the root third in the argument list. titleView alone carries no
     * non-null annotation.
     */
    public ProfileCardBinding2(
        @NonNull ImageView imageView,
        TextView titleView,
        @NonNull ConstraintLayout rootView,
        @NonNull ShapeableImageView avatarView
    ) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imageView = imageView;
        this.titleView = titleView;
    }

}
