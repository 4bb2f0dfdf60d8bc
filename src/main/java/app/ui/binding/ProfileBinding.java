/*
 * Binds the profile layout, or, through the second constructor, holds an edit text, text view and
 * title bar, in shared fields whose meaning depends on the constructor. bind always uses the
 * three-view form, so inflated bindings have container and root set to the layout, divider set to
 * the avatar and title set to the text view. getRoot returns rootView in both forms.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.view.CommonEditText;
import com.zhy.qianyan.view.CommonTitleBar;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class ProfileBinding {

    public final ViewGroup container;
    public final View divider;
    public final TextView title;
    private final ViewGroup rootView;


    public ProfileBinding(
        ConstraintLayout constraintLayout,
        ShapeableImageView avatarView,
        TextView textView
    ) {
        // container and rootView are the same ConstraintLayout here, and divider holds the avatar
        // image.
        this.container = constraintLayout;
        this.rootView = constraintLayout;
        this.divider = avatarView;
        this.title = textView;
    }

    public ProfileBinding(
        ConstraintLayout constraintLayout,
        CommonEditText commonEditText,
        TextView textView,
        CommonTitleBar commonTitleBar
    ) {
        // In this form, container is the edit text and divider is the title bar. The root is
        // stored separately.
        this.container = commonEditText;
        this.rootView = constraintLayout;
        this.title = textView;
        this.divider = commonTitleBar;
    }

  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached, so the returned view is the profile root; addView attaches it
    // only on request.
    View root = inflater.inflate(R.layout.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View root) {
    int id;
    missingId: {
      // The child with the divider id must be a ShapeableImageView; if it or title is absent, the
      // exception names the first one missing.
      id = R.id.divider;
      ShapeableImageView avatarView = ViewBindings.findChildViewById(root, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView textView = ViewBindings.findChildViewById(root, id);
      if (textView == null) {
        break missingId;
      }

      return new ProfileBinding((ConstraintLayout) root, avatarView, textView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
