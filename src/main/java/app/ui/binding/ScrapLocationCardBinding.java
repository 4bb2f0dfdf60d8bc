/*
 * Gives typed access to scrap_location_card, a LinearLayout root holding one EditText; inflate
 * builds the tree and bind checks that edit_text exists below the root before wrapping both.
 */
package app.ui.binding;

import android.widget.EditText;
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
 * The views of scrap_location_card.
 */
public final class ScrapLocationCardBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EditText editText;

  public ScrapLocationCardBinding(@NonNull LinearLayout root, @NonNull EditText editText) {
    this.root = root;
    this.editText = editText;
  }

  @NonNull
  public static ScrapLocationCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrapLocationCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added with
    // addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.scrap_location_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrapLocationCardBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(root, id);
      if (editText == null) {
        break missingId;
      }

      // Throws ClassCastException rather than the missing-view error if the inflated or passed
      // root is not a LinearLayout.
      return new ScrapLocationCardBinding((LinearLayout) root, editText);
    }
    // With a single lookup, this message can only name edit_text.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
