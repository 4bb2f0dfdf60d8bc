/*
 * Inflates a layout whose constraint layout root holds a single privacy item view, then binds it.
 * inflate creates the tree and optionally attaches it, and bind requires the item child before
 * casting the root.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.PrivacyItemView;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class PrivacyItemBinding {
  @NonNull
  public final ConstraintLayout root;


    public final PrivacyItemView item;

    /**
     * Stores the root layout and the privacy item view.
     */
    public PrivacyItemBinding(ConstraintLayout constraintLayout, PrivacyItemView privacyItemView) {
    this.root = constraintLayout;
        this.item = privacyItemView;
    }


  @NonNull
  public static PrivacyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating into parent with attachToRoot false gives the root layout params from parent while
    // still returning the root itself, which bind needs rather than the parent.
    View root = inflater.inflate(R.layout.view_privacy_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyItemBinding bind(@NonNull View root) {
    int id;
    // If the item is absent, id stays R.id.item and the exception names that resource.
    missingId: {
      id = R.id.item;
      PrivacyItemView privacyItemView = ViewBindings.findChildViewById(root, id);
      if (privacyItemView == null) {
        break missingId;
      }

      return new PrivacyItemBinding((ConstraintLayout) root, privacyItemView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
