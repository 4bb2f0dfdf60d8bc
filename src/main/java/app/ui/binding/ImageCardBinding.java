/*
 * Holds an avatar, two icons and a title for one card, with no root view or inflate method.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImageCardBinding {
    public final ShapeableImageView avatarView;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView titleView;

    /**
     * The second image argument becomes leftIcon and the third becomes rightIcon.
     */
    public ImageCardBinding(
        ShapeableImageView imageView,
        ImageView imageView2,
        ImageView imageView3,
        TextView textView
    ) {
        this.avatarView = imageView;
        this.leftIcon = imageView2;
        this.rightIcon = imageView3;
        this.titleView = textView;
    }
}
