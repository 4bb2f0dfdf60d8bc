/*
 * Inflates the diary editor layout from a literal resource id and binds five required children:
 * the bottom action view, content view, header view, and left and right images. Lookups are
 * nested, so each runs only after the previous one succeeded, and the first missing child ends the
 * chain with a NullPointerException naming it.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.R;
import com.zhy.qianyan.view.BottomActionView;
import com.zhy.qianyan.view.DiaryContentView;
import com.zhy.qianyan.view.DiaryHeaderView;

public final class DiaryEditorBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BottomActionView actionView;

    @NonNull
    public final DiaryContentView contentView;

    @NonNull
    public final DiaryHeaderView headerView;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    /**
     * Parameters follow the order in which inflate finds the views, and all are stored as given.
     */
    public DiaryEditorBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull BottomActionView actionView,
        @NonNull DiaryContentView contentView,
        @NonNull DiaryHeaderView headerView,
        @NonNull ImageView leftImage,
        @NonNull ImageView rightImage
    ) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.contentView = contentView;
        this.headerView = headerView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    @NonNull
    public static DiaryEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so the parent only shapes the root's layout params and the caller
        // attaches the view.
        View root = inflater.inflate(2131493225, parent, false);
        // id always holds the view being looked up; e.g. when the header view is missing, the
        // chain stops with id equal to header_view and the left and right images are never
        // searched.
        int id = R.id.action_view;
        BottomActionView actionView = (BottomActionView) ViewBindings.findChildViewById(root, R.id.action_view);
        if (actionView != null) {
            id = R.id.content_view;
            DiaryContentView contentView = (DiaryContentView) ViewBindings.findChildViewById(root, R.id.content_view);
            if (contentView != null) {
                id = R.id.header_view;
                DiaryHeaderView headerView = (DiaryHeaderView) ViewBindings.findChildViewById(root, R.id.header_view);
                if (headerView != null) {
                    id = R.id.leftImage;
                    ImageView leftImage = (ImageView) ViewBindings.findChildViewById(root, R.id.leftImage);
                    if (leftImage != null) {
                        id = R.id.rightImage;
                        ImageView rightImage = (ImageView) ViewBindings.findChildViewById(root, R.id.rightImage);
                        if (rightImage != null) {
                            // Only reached with all five views present; the cast assumes a
                            // ConstraintLayout root.
                            return new DiaryEditorBinding((ConstraintLayout) root, actionView, contentView, headerView, leftImage, rightImage);
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
