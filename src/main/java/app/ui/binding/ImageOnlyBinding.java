/*
 * Inflates a layout with a constraint layout root holding an image, and wraps both. The image is
 * found with findViewById without a presence check, so image is null when no view has that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.R;

public final class ImageOnlyBinding {

    public final ConstraintLayout root;

    public final ImageView image;

    public ImageOnlyBinding(ConstraintLayout constraintLayout, ImageView imageView) {
        this.root = constraintLayout;
        this.image = imageView;
    }

    public static ImageOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_only, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return new ImageOnlyBinding((ConstraintLayout) root, root.findViewById(R.id.image));
    }
}
