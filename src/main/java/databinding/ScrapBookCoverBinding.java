/*
 * Holds direct references to six child views of an already inflated cover layout, found once by
 * bind so callers avoid repeated lookups. bind walks the ids in a fixed order, and the constructor
 * is private, so every instance has all six views present; the first absent id stops the walk with
 * an exception that names it.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import com.zhy.qianyan.R;

/**
 * The views of view_scrap_book that ScrapBookCoverView sets: cover, name, sheet count and the
 * private, choose and setup icons.
 */
public final class ScrapBookCoverBinding {
    /**
     * The view passed to bind, kept as given with no cast, so a root of any View type is accepted.
     */
    @NonNull
    public final View root;
    @NonNull
    public final ShapeableImageView cover;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView sheetCount;
    @NonNull
    public final ImageView privateIcon;
    @NonNull
    public final ImageView chooseIcon;
    @NonNull
    public final ImageView setupIcon;

    /**
     * Private, so bind is the only way to build one, and each argument has already been
     * null-checked there.
     */
    private ScrapBookCoverBinding(@NonNull View root, @NonNull ShapeableImageView cover, @NonNull TextView name,
            @NonNull TextView sheetCount, @NonNull ImageView privateIcon, @NonNull ImageView chooseIcon,
            @NonNull ImageView setupIcon) {
        this.root = root;
        this.cover = cover;
        this.name = name;
        this.sheetCount = sheetCount;
        this.privateIcon = privateIcon;
        this.chooseIcon = chooseIcon;
        this.setupIcon = setupIcon;
    }

    @NonNull
    public static ScrapBookCoverBinding bind(@NonNull View root) {
        int id;
        // Breaking out of this block skips the return and falls through to the throw; id always
        // holds the last id tried, which is the missing one.
        missingId: {
            id = R.id.cover;
            ShapeableImageView cover = ViewBindings.findChildViewById(root, id);
            if (cover == null) break missingId;
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(root, id);
            if (name == null) break missingId;
            id = R.id.sheetCount;
            TextView sheetCount = ViewBindings.findChildViewById(root, id);
            if (sheetCount == null) break missingId;
            id = R.id.privateIcon;
            ImageView privateIcon = ViewBindings.findChildViewById(root, id);
            if (privateIcon == null) break missingId;
            id = R.id.chooseIcon;
            ImageView chooseIcon = ViewBindings.findChildViewById(root, id);
            if (chooseIcon == null) break missingId;
            id = R.id.setupIcon;
            ImageView setupIcon = ViewBindings.findChildViewById(root, id);
            if (setupIcon == null) break missingId;
            return new ScrapBookCoverBinding(root, cover, name, sheetCount, privateIcon, chooseIcon, setupIcon);
        }
        // For example, if sheetCount is absent, the message ends with the resource name of
        // R.id.sheetCount in package:id/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
