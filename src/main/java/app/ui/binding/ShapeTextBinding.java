package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeTextBinding {

    public final ConstraintLayout root;

    public final ShapeableImageView avatar;

    public final TextView title;

    public final TextView subtitle;

    /**
     * The first text view becomes title and the second subtitle. Root and avatar are stored as
     * passed.
     */
    public ShapeTextBinding(ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView, TextView textView, TextView textView2) {
        this.root = constraintLayout;
        this.avatar = shapeableImageView;
        this.title = textView;
        this.subtitle = textView2;
    }
}
