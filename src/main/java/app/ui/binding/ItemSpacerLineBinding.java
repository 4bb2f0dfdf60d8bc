/*
 * Wraps the item_spacer_line layout, which binds no child views, only its LinearLayout root.
 * inflate creates the tree against parent, adds it to parent when asked, and bind just casts the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of item_spacer_line.
 */
public final class ItemSpacerLineBinding {
  @NonNull
  public final LinearLayout root;

  public ItemSpacerLineBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @NonNull
  public static ItemSpacerLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach false, parent only sets the root's layout parameters; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_spacer_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpacerLineBinding bind(@NonNull View root) {
    // With no required children there is no id check; the only failure here is a
    // ClassCastException when root is not a LinearLayout.
    return new ItemSpacerLineBinding((LinearLayout) root);
  }
}
