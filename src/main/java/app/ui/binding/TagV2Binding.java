/*
 * Binds the single tag_text child of a tag_v2 tree, inflating the layout first when inflate is
 * used. bind throws a NullPointerException naming tag_text when it is absent and casts the root to
 * LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of tag_v2.
 */
public final class TagV2Binding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tagText;

  public TagV2Binding(@NonNull LinearLayout root, @NonNull TextView tagText) {
    this.root = root;
    this.tagText = tagText;
  }

  @NonNull
  public static TagV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is added through parent.addView after inflating with attach false, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.tag_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagV2Binding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(root, id);
      if (tagText == null) {
        break missingId;
      }

      return new TagV2Binding((LinearLayout) root, tagText);
    }
    // Reached only through the break above, so id is R.id.tag_text here.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
