/*
 * Wraps the picker_layout root as a LinearLayout with no child lookups, so bind cannot fail on
 * absent ids; it only casts whatever view it receives.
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
 * The views of picker_layout.
 */
public final class PickerLayoutBinding {
  @NonNull
  public final LinearLayout root;

  public PickerLayoutBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @NonNull
  public static PickerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerLayoutBinding bind(@NonNull View root) {
    // Throws ClassCastException if root is not a LinearLayout; no other check is made.
    return new PickerLayoutBinding((LinearLayout) root);
  }
}
