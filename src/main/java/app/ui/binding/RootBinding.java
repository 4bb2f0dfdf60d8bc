/*
 * Wraps a layout whose only bound view is its ConstraintLayout root. inflate creates it and bind
 * casts it, with no child lookups.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class RootBinding {

    public final ConstraintLayout root;

    public RootBinding(ConstraintLayout rootView) {
        this.root = rootView;
    }

  @NonNull
  public static RootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no lookups, nothing is checked beyond the cast; a root of another type throws
   * ClassCastException.
   */
  @NonNull
  public static RootBinding bind(@NonNull View root) {
    return new RootBinding((ConstraintLayout) root);
  }
}
